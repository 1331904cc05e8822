/*
 * Wraps the WeChat Open SDK for login, payment, mini-program launch and sharing of webpages,
 * images and mini-program cards. A lazily created singleton holds one IWXAPI, which the
 * constructor sets up through initApi with the application context. Most public entry points first
 * call isWechatInstalled, which also makes sure the API exists, then build a request object and
 * pass it to api.sendReq. Sharing paths with a thumbnail scale the bitmap, turn it into JPEG bytes
 * with compressToJpeg and attach them. shareWebpageFromUrl first downloads the thumbnail through
 * Retrofit off the main thread and continues sharing on the main thread.
 */
package com.dalriro.health.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalriro.health.app.App;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.net.ApiService;
import com.dalriro.health.app.net.ResultObserver;
import com.dalriro.health.app.net.RetrofitHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

public class WxUtil {
    /**
     * 微信常量
     */
    private static final String APP_ID = EnvConfig.Companion.getInstance().getWx().getAppId();
    /**
     * The one SDK handle used by every method; it is null only until initApi has run, which the
     * constructor triggers.
     */
    private IWXAPI api;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile WxUtil instance;

    private WxUtil() {
        // api is always null at this point, so every new instance registers with WeChat through
        // initApi.
        if (api == null) {
            initApi(App.getContext());
        }
    }

    /**
     * Encodes the bitmap as JPEG at the given quality (0-100) and returns the bytes. When recycle
     * is true the bitmap is recycled after encoding, so callers must not draw or reuse it
     * afterwards.
     */
    private byte[] compressToJpeg(Bitmap scaledBitmap, boolean recycle, int quality) {
        // convert Bitmap to ByteArray
        ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, tempStream);
        if (recycle) {
            scaledBitmap.recycle();
        }
        byte[] thumbData = tempStream.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on its data, so the bytes already
            // taken stay valid even if this fails.
            tempStream.close();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return thumbData;
    }

    /**
     * Builds the SDK transaction tag as the type prefix followed by the current time in
     * milliseconds, for example "image" plus the clock digits; a null type gives only the digits.
     */
    private static String createTransactionId(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static WxUtil getInstance() {
        if (instance == null) { // 如果存在，就不需要获取锁 锁定class。
            synchronized (WxUtil.class) {
                if (instance == null) { // 如果存在，就不需要初始化
                    instance = new WxUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Fallback used when no downloaded thumbnail is available. Type 0 shares the link with the
     * launcher icon as its thumbnail, type 1 shows the unknown-error toast, and any other type
     * does nothing.
     */
    private void shareWebpageOrToast(int type, String url, String title, String description, int shareType) {
        Bitmap image = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(App.getContext(),
                R.mipmap.ic_launcher));
        switch (type) {
            case 0:
                shareWebpage(url, title, description, image, shareType);
                break;
            case 1:
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Sends the bitmap as an image message with a 50x50 JPEG thumbnail. The source bitmap is
     * recycled right after the thumbnail is scaled from it, and the scaled copy is recycled by
     * compressToJpeg. Returns silently, with no toast, when WeChat is not installed.
     */
    private void shareImage(Bitmap bitmap, int shareType) {
        if (!isWechatInstalled()) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        bitmap.recycle();
        byte[] thumbData = compressToJpeg(scaledBitmap, true, 100);
        msg.thumbData = thumbData;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("image");
        req.message = msg;
        req.scene = shareType;
        api.sendReq(req);
    }

    /**
     * Shares a link card. Nothing is thrown to the caller: any failure while building or sending
     * the card is logged under this class's name.
     */
    private void shareWebpage(String url, String title, String description, Bitmap image, int shareType) {
        if (!isWechatInstalled()) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = title;
            // Null or empty descriptions become "" first, so stripHtmlTags always receives a
            // non-null string.
            description = TextUtils.isEmpty(description) ? "" : description;
            description = StringUtils.stripHtmlTags(description);
            if (!TextUtils.isEmpty(description)) {
                // Only long text is cut, and then hard: after tag stripping, a 2000-character
                // description keeps its first 60 characters, while one of 1024 or fewer is sent
                // whole.
                if (description.length() > 1024) {
                    description = description.substring(0, 60);
                }
                msg.description = description;
            }
            // A null image leaves thumbData unset, so the card goes out without a thumbnail. The
            // 100x100 copy is recycled after encoding, and that copy can be the caller's own image
            // if it is already 100x100.
            if (image != null) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, 100, 100, true);
                byte[] thumbData = compressToJpeg(scaledBitmap, true, 100);
                msg.thumbData = thumbData;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = createTransactionId("webpage");
            req.message = msg;
            req.scene = shareType;
            api.sendReq(req);
        } catch (Exception e) {
            LogUtils.tagError(WxUtil.class.getSimpleName(), e.toString());
        }
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Starts WeChat authorization with the user-info scope. The request is handed to the WeChat
     * app, and this method returns nothing of the outcome.
     */
    public void loginWechat() {
        if (!isWechatInstalled()) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    public boolean isWechatInstalled() {
        initApi(App.getContext());
        // Also yields true when api is still null after initApi.
        return api == null || api.isWXAppInstalled();
    }

    public void launchMiniProgram(String url, String userName) {
        if (!isWechatInstalled()) {
            ToastUtils.showToast(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序 原始id
        req.path = url;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Production always opens the release build (0). Other environments use the stored
        // "mini_program_config" value, which defaults to 0 when nothing is stored.
        req.miniprogramType = EnvConfig.Companion.getInstance().getEnv().equals("prod") ? 0 : SharePreferenceUtils.getInt("mini_program_config", 0);//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 跳转小程序 传递参数
     *
     * @param url
     * @param userName
     * @param extData
     */
    public void launchMiniProgramWithData(String url, String userName, String extData) {
        if (!isWechatInstalled()) {
            ToastUtils.showToast(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序 原始id
        req.path = url;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // When extData is null the request field is left untouched, so no extra string is passed.
        if (extData != null) {
            req.extData = extData;//可以携带字符串
        }
        req.miniprogramType = EnvConfig.Companion.getInstance().getEnv().equals("prod") ? 0 : SharePreferenceUtils.getInt("mini_program_config", 0);//可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Parses the payment JSON as a flat string map with the keys partnerid, prepayid, package,
     * noncestr, timestamp and sign, and copies them into a PayReq under the configured app id. A
     * key missing from the JSON leaves that field null.
     */
    public void payWechat(String json) {
        // This branch only shows a toast; execution still continues to the parse and send below.
        if (!isWechatInstalled()) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
        }
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> extraData = new Gson().fromJson(json, type);
        // If Gson yields null (as it does for empty input) or an empty map, nothing is sent. The
        // send result is only logged.
        if (extraData != null && !extraData.isEmpty()) {
            // This is a no-op when the API already exists.
            initApi(App.getContext());
            PayReq request = new PayReq();
            request.appId = EnvConfig.Companion.getInstance().getWx().getAppId();
            request.partnerId = extraData.get("partnerid");
            request.prepayId = extraData.get("prepayid");
            request.packageValue = extraData.get("package");
            request.nonceStr = extraData.get("noncestr");
            request.timeStamp = extraData.get("timestamp");
            request.sign = extraData.get("sign");
            boolean result = api.sendReq(request);
            LogUtils.debug("payWechat: result:" + result);
        }
    }

    /**
     * Builds the same request as payWechat but from explicit values, and returns the SDK's send
     * result. It does no installed check and relies on api having been created by the constructor.
     */
    public boolean sendPayRequest(String partnerId, String prepayId, String packageValue, String noncestr,
                                  String timeStamp, String sign) {
        PayReq request = new PayReq();
        request.appId = EnvConfig.Companion.getInstance().getWx().getAppId();
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        return api.sendReq(request);
    }

    /**
     * Returns at once when the API already exists, so any caller can invoke it repeatedly. The
     * third argument to createWXAPI asks the SDK to check the app signature.
     */
    public void initApi(Context appContext) {
        if (api != null) {
            return;
        }
        // 通过WXAPIFactory工厂获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(appContext, EnvConfig.Companion.getInstance().getWx().getAppId(), true);
        // 将APP_ID注册到microMsg
        api.registerApp(EnvConfig.Companion.getInstance().getWx().getAppId());
        // 注册广播接受者  注册到微信
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //将AppID注册到微信客户端
                api.registerApp(EnvConfig.Companion.getInstance().getWx().getAppId());
            }
        };
        // The receiver is bound to the passed context; with the application context it stays
        // registered for the life of the process.
        appContext.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Shares using a thumbnail downloaded from thumbUrl. An empty thumbUrl skips the download and
     * goes straight to the launcher-icon fallback. Otherwise a loading dialog covers the download,
     * which runs on the IO scheduler and delivers its result on the main thread, where the toasts
     * and SDK calls happen.
     */
    public void shareWebpageFromUrl(int type, String url, String title, String description, String thumbUrl, int shareType) {
        if (TextUtils.isEmpty(thumbUrl)) {
            shareWebpageOrToast(type, url, title, description, shareType);
        } else {
            LoadingDialog.getInstance().showDefault();
            RetrofitHelper.getInstance().createService(ApiService.class).downloadStreamRaw(thumbUrl)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResponseBody>() {
                        @Override
                        public void onFailure(Throwable t) {
                            LoadingDialog.getInstance().dismiss();
                            // A failed download still ends in a share: type 0 sends the link with
                            // the launcher icon, and type 1 shows the error toast.
                            shareWebpageOrToast(type, url, title, description, shareType);
                            LogUtils.tagError("getImage", t.getMessage());
                        }

                        @Override
                        public void onData(ResponseBody responseBody) {
                            LoadingDialog.getInstance().dismiss();
                            Bitmap bitmap;
                            try {
                                // decodeStream returns null for data it cannot decode. The finally
                                // block closes the body whether or not decoding succeeds.
                                bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                            } finally {
                                responseBody.close();
                            }
                            switch (type) {
                                case 0:
                                    // If the bitmap is null here, the link is sent without a
                                    // thumbnail.
                                    shareWebpage(url, title, description, bitmap, shareType);
                                    break;
                                case 1:
                                    if (bitmap != null) {
                                        shareImage(bitmap, shareType);
                                    } else {
                                        // With type 1 this always ends in the error toast, since
                                        // shareWebpageOrToast maps 1 to it.
                                        shareWebpageOrToast(type, url, title, description, shareType);
                                    }
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * Falls back to the launcher icon when resId gives no drawable. The card is shared without a
     * thumbnail only if that icon also cannot be loaded.
     */
    public void shareMiniProgramFromResource(String url, String title, String description, int resId) {
        Drawable drawable = ContextCompat.getDrawable(App.getContext(), resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(App.getContext(), R.mipmap.ic_launcher);
        }
        shareMiniProgram(url, title, description, drawable == null ? null : BitmapUtils.drawableToBitmap(drawable));
    }

    /**
     * 小程序分享
     *
     * @param url         页面内容的路径，如：pages/index/index
     * @param title       标题
     * @param description 描述
     * @param bitmap      缩略图
     */
    public void shareMiniProgram(String url, String title, String description, Bitmap bitmap) {
        if (!isWechatInstalled()) {
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // 兜底网页链接
        miniProgramObj.webpageUrl = "https://www.clinic.example";
        String env = EnvConfig.Companion.getInstance().getEnv();
        // dev, fat and uat open the test build (1). Every other env value, including null, opens
        // the release build (0).
        if (TextUtils.equals(env, "dev") || TextUtils.equals(env, "fat") || TextUtils.equals(env, "uat")) {
            miniProgramObj.miniprogramType = 1; // 正式版:0，测试版:1，体验版:2
        } else {
            miniProgramObj.miniprogramType = 0;
        }
        miniProgramObj.userName = EnvConfig.Companion.getInstance().getWx().getMiniUserName();     // 小程序原始id
        miniProgramObj.path = url;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // Each side is capped at 400 on its own, so the aspect ratio can change: 800x600
            // becomes 400x400, 300x500 becomes 300x400, and 200x150 keeps its size. When no side
            // exceeds 400, createScaledBitmap may return the caller's own bitmap, which
            // compressToJpeg then recycles.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.min(bitmapWidth, 400), Math.min(bitmapHeight, 400), true);
            byte[] thumbData = compressToJpeg(scaledBitmap, true, 90);
            msg.thumbData = thumbData;                      // 小程序消息thumbData
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("mini");
        req.message = msg;
        // The scene is fixed to chat sessions here, unlike the webpage and image shares, which use
        // the scene the caller passes.
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 支持分享给好友、朋友圈、收藏
        api.sendReq(req);
    }
}
