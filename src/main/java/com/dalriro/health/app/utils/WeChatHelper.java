/*
 * Wraps the WeChat Open SDK's IWXAPI for login, launching mini programs, payment and sharing of
 * web pages, images and mini programs. One lazily created instance holds the api; registerApi
 * creates and registers it once, and isWeChatInstalled calls it before most requests, so api
 * exists by the time sendReq is reached. The app id, environment name and mini program user name
 * come from EnvConfig. Sharing with a remote image downloads it through HttpManager on an IO
 * thread, decodes it on the main thread, and falls back to the launcher icon or an error toast
 * when no image can be used.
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
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.net.SimpleObserver;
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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * <p>
 * 微信工具类
 * </p>
 */
public class WeChatHelper {
    /**
     * Created lazily by getInstance; volatile so the double-checked creation there publishes a
     * fully built object.
     */
    private static volatile WeChatHelper instance = null;
    /**
     * 用于向微信注册应用程序
     */
    private IWXAPI api;

    static {
        // Reads the configured app id when the class is initialised; the value is not kept.
        EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId();
    }

    /**
     * Registers with the App instance, so the refresh receiver is tied to the application context.
     */
    private WeChatHelper() {
        if (api == null) {
            registerApi(App.getInstance());
        }
    }

    public static WeChatHelper getInstance() {
        if (instance == null) {
            synchronized (WeChatHelper.class) {
                if (instance == null) {
                    instance = new WeChatHelper();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * sendReq only hands the auth request to WeChat; the login answer does not come back through
     * this method.
     */
    public void loginWeChat() {
        // 微信未安装
        if (!isWeChatInstalled()) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * Calls registerApi first so api is created on first use; later calls return from registerApi
     * at its null check.
     */
    public boolean isWeChatInstalled() {
        registerApi(App.getInstance());
        return api == null || api.isWXAppInstalled();
    }

    /**
     * 跳转微信小程序
     */
    public void launchMiniProgram(String path, String username) {
        if (!isWeChatInstalled()) {
            ToastUtils.showToast(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //拉起的小程序的username
        req.userName = username;
        //不填默认拉起小程序首页
        req.path = path;
        // Production always launches the release mini program; any other environment reads the
        // type from the mini_program_config preference, falling back to release when unset.
        req.miniprogramType = EnvConfig.EnvConfigHolder.getConfig().getEnv().equals("prod") ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : SpUtils.getInt("mini_program_config",
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
        api.sendReq(req);
    }

    /**
     * 跳转微信小程序，并携带参数
     */
    public void launchMiniProgramWithData(String path, String username, String data) {
        if (!isWeChatInstalled()) {
            ToastUtils.showToast(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        //拉起的小程序的username
        req.userName = username;
        //不填默认拉起小程序首页
        req.path = path;
        // extData is only set when data is given and is handed to the mini program being launched.
        if (data != null) {
            req.extData = data;
        }
        req.miniprogramType = EnvConfig.EnvConfigHolder.getConfig().getEnv().equals("prod") ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : SpUtils.getInt("mini_program_config",
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE);
        api.sendReq(req);
    }

    public void payWithJson(String responseJSON) {
        if (!isWeChatInstalled()) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
        }
        // The JSON is read as a flat string map; keys partnerid, prepayid, package, noncestr,
        // timestamp and sign fill the request below.
        Map<String, String> map = new Gson().fromJson(responseJSON,
                new TypeToken<Map<String, String>>() {
                }.getType());
        // An empty map stops here before any request is built.
        if (map == null || map.isEmpty()) {
            return;
        }
        registerApi(App.getInstance());
        //创建一个PayReq对象
        PayReq payReq = new PayReq();
        // The app id comes from EnvConfig, not from the JSON.
        payReq.appId = EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId();
        payReq.partnerId = map.get("partnerid");
        payReq.prepayId = map.get("prepayid");
        payReq.packageValue = map.get(("package"));
        payReq.nonceStr = map.get("noncestr");
        payReq.timeStamp = map.get("timestamp");
        payReq.sign = map.get("sign");
        //调用微信支付(通过IWXAPI的sendReq方法调起微信进行支付)
        boolean req = api.sendReq(payReq);
        // The sendReq result is only logged; the payment outcome does not come back through this
        // method.
        AppLogger.logDebug("payWechat: result:" + req);
    }

    /**
     * Same request as payWithJson with the fields passed in one by one; the returned boolean says
     * whether sendReq accepted the request, not whether payment succeeded.
     */
    public boolean sendPayRequest(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (!isWeChatInstalled()) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
        }
        //创建一个PayReq对象
        PayReq payReq = new PayReq();
        payReq.appId = EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId();
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = packageValue;
        payReq.nonceStr = nonceStr;
        payReq.timeStamp = timeStamp;
        payReq.sign = sign;
        return api.sendReq(payReq);
    }

    /**
     * 初始化
     */
    public void registerApi(Context context) {
        // The null check keeps creation, registration and the receiver below to once per instance.
        if (api != null) {
            return;
        }
        // 通过WXAPIFactory工厂，获取IWXAPI的实例，并将该app注册到微信
        (api = WXAPIFactory.createWXAPI(context, EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId(), true))
                .registerApp(EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId());
        // Re-registers the app id whenever WeChat broadcasts its refresh action.
        context.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(EnvConfig.EnvConfigHolder.getConfig().getWx().getAppId());
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * @param url         点击跳转的url
     * @param title       分享的标题
     * @param description 描述
     *                    转分享类型{@link SendMessageToWX.Req#WXSceneSession}
     */
    public void shareImageFromUrl(final int shareType, final String url, final String title, final String description, final String imageUrl, final int shareScene) {
        // Without an image URL the share goes straight to the fallback; shareType 0 shares a web
        // page with the image as thumbnail, 1 shares the image itself, and other values send
        // nothing after the download.
        if (TextUtils.isEmpty(imageUrl)) {
            shareWebpageOrToast(shareType, url, title, description, shareScene);
        } else {
            // The loading dialog stays up during the download and is dismissed on both success and
            // error.
            LoadingDialogManager.getInstance().showDefaultLoading();
            HttpManager
                    .getInstance().getService(ApiService.class)
                    .downloadStreamRaw(imageUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //下载图片
                    .subscribe(new SimpleObserver<ResponseBody>() {
                        // A failed download falls back to the launcher icon for a web page, or an
                        // error toast for an image share.
                        @Override
                        public void handleError(Throwable e) {
                            LoadingDialogManager.getInstance().dismissLoading();
                            shareWebpageOrToast(shareType, url, title, description, shareScene);
                            AppLogger.logErrorTagged("getImage", e.getMessage());
                        }

                        @Override
                        public void handleValue(ResponseBody responseBody) {
                            LoadingDialogManager.getInstance().dismissLoading();
                            // Runs on the main thread because of observeOn; the body is closed
                            // once decoded.
                            InputStream inputStream = responseBody.byteStream();
                            //将input 转成bitmap
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            responseBody.close();
                            // A body that does not decode as an image takes the same fallback as a
                            // failed download.
                            if (bitmap == null) {
                                shareWebpageOrToast(shareType, url, title, description, shareScene);
                                return;
                            }
                            switch (shareType) {
                                case 0:
                                    shareWebpage(url, title, description, bitmap, shareScene);
                                    break;
                                case 1:
                                    shareImage(bitmap, shareScene);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * @param url         点击跳转的url
     * @param title       分享的标题
     * @param description 描述
     *                    转分享类型{@link SendMessageToWX.Req#WXSceneSession}
     */
    private void shareWebpageOrToast(final int shareType, final String url, final String title, final String description, final int shareScene) {
        // The launcher icon serves as thumbnail for a web page share; an image share cannot go on
        // without an image, so it shows the unknown-error toast.
        Drawable logo = ContextCompat.getDrawable(App.getInstance(), R.mipmap.ic_launcher);
        Bitmap bitmap = BitmapUtils.drawableToBitmap(logo);
        switch (shareType) {
            case 0:
                shareWebpage(url, title, description, bitmap, shareScene);
                break;
            case 1:
                Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_unknown_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * @param miniPath        微信小程序的路径
     * @param title           分享的title
     * @param description     描述
     * @param drawableSmallId 缩略图所需的drawableId
     */
    public void shareMiniProgramResource(String miniPath, String title, String description, int drawableSmallId) {
        // Falls back to the launcher icon when the given id gives no drawable; if both fail,
        // bitmap stays null and the message is sent without a thumbnail.
        Drawable logo = ContextCompat.getDrawable(App.getInstance(), drawableSmallId);
        if (logo == null) {
            logo = ContextCompat.getDrawable(App.getInstance(), R.mipmap.ic_launcher);
        }
        Bitmap bitmap = null;
        if (logo != null) {
            bitmap = BitmapUtils.drawableToBitmapScaled(logo);
        }
        shareMiniProgram(miniPath, title, description, bitmap);
    }

    /**
     * 分享微信小程序给微信好友
     */
    public void shareMiniProgram(String miniPath, String title, String description, Bitmap bitmap) {
        if (!isWeChatInstalled()) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        //初始化一个WXMiniProgramObject对象
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接
        miniProgramObject.webpageUrl = "https://www.health-app.example";
        String env = EnvConfig.EnvConfigHolder.getConfig().getEnv();
        // dev, fat and uat share the test build; any other environment, prod included, shares the
        // release build.
        int type = TextUtils.equals(env, "dev")
                || TextUtils.equals(env, "fat")
                || TextUtils.equals(env, "uat") ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        //正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = type;
        // 小程序原始id
        miniProgramObject.userName = EnvConfig.EnvConfigHolder.getConfig().getWx().getMiniUserName();
        miniProgramObject.path = miniPath;
        //初始化WXMediaMessage对象，填写标题，描述
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = title;
        msg.description = description;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Each side is capped at 400 px on its own, so the aspect can change: 800x600
                // becomes 400x400 and 300x500 becomes 300x400.
                int thumbWidth = Math.min(width, 400);
                int thumbHeight = Math.min(height, 400);
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, thumbWidth, thumbHeight, true);
                // Only a scaled copy is recycled after compression; when no scaling was needed the
                // caller's bitmap is left alone.
                msg.thumbData = compressBitmap(bmp, bmp != bitmap, 90);
            }
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction字段用于唯一标识一个请求（必传）
        req.transaction = buildTransactionId("mini");
        req.message = msg;
        //发送到 微信好友
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * @param url         点击跳转的url
     * @param title       分享的标题
     * @param description 描述
     * @param bitmap      分享的bitmap转分享类型{@link SendMessageToWX.Req#WXSceneSession}
     */
    private void shareWebpage(final String url, final String title, String description, Bitmap bitmap, int shareScene) {
        if (!isWeChatInstalled()) {
            Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.i18n_wechat_not_installed), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            //初始化一个WXWebpageObject对象
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = url;
            //用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            //填写标题，描述
            msg.title = title;
            // A null description becomes empty, HTML tags are stripped, and if nothing is left the
            // description stays unset; one over 1024 characters is cut to its first 60.
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            description = StringUtils.stripHtmlTags(description);
            if (!TextUtils.isEmpty(description)) {
                msg.description = description.length() > 1024 ? description.substring(0, 60) : description;
            }
            if (bitmap != null) {
                // The thumbnail is 100x100, compressed at full JPEG quality, and that scaled copy
                // is recycled.
                bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                msg.thumbData = compressBitmap(bitmap, true, 100);
            }
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // transaction字段用于唯一标识一个请求（必传）
            req.transaction = buildTransactionId("webpage");
            req.message = msg;
            req.scene = shareScene;
            api.sendReq(req);
        } catch (Exception e) {
            AppLogger.logErrorTagged(WeChatHelper.class.getSimpleName(), e.toString());
        }
    }


    /**
     * @param bitmap     要分享的图片
     * @param shareScene 转分享类型{@link SendMessageToWX.Req#WXSceneSession}
     */
    private void shareImage(Bitmap bitmap, int shareScene) {
        // Returns with no toast, unlike the other share methods.
        if (!isWeChatInstalled()) {
            return;
        }
        // 初始化一个WXImageObject对象，bitmap是要发送的图片
        WXImageObject imgObj = new WXImageObject(bitmap);
        // 初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        bitmap.recycle();
        msg.thumbData = compressBitmap(thumbBmp, true, 100);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("image");
        req.message = msg;
        req.scene = shareScene;
        api.sendReq(req);
    }

    /**
     * @param image     要压缩的图片
     * @param isRecycle 是否将压缩的图片回收
     * @param quality   压缩质量
     * @return 压缩后的JPEG数据
     */
    private byte[] compressBitmap(Bitmap image, boolean isRecycle, int quality) {

        // Writes the bitmap as JPEG at the given quality into memory; the source is recycled only
        // after compression when isRecycle is true.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // 按指定质量压缩
        image.compress(Bitmap.CompressFormat.JPEG, quality, output);
        if (isRecycle) {
            image.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
        return result;
    }

    /**
     * The id is the type followed by the current time in milliseconds; two calls of one type in
     * the same millisecond get the same id.
     */
    private static String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
