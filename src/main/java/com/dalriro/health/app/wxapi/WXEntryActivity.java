/*
 * Receives WeChat SDK callbacks after the app shares, requests authorization or launches a mini
 * program, and when WeChat asks the app to show a message. onCreate and onNewIntent hand the
 * incoming intent to the SDK, which calls onReq or onResp, and each callback finishes the
 * activity. A message request is parsed into a page name and opened inside the running app,
 * optionally behind a login check, or through the splash screen when the main screen is absent.
 * Share results show a localized toast, auth codes are stored and broadcast, and mini program
 * replies are posted through WebAppNavigator.
 */
package com.dalriro.health.app.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.ext.AppExtKt;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.login.LoginIntent;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.utils.ToastUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppNavigator;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    //用IWXAPI对象向微信发起请求，然后微信回调当前Activity的onReq()和onResp()方法
    private IWXAPI wxApi;
    /**
     * Tag used by the nested handler and returned by getLogTag.
     */
    private static String logTag = "MicroMsg.WXEntryActivity";
    /**
     * Read when a share result arrives, and reset to null after share responses and after any
     * response that reaches the end of onResp.
     */
    public static Locale shareLocale;

    /**
     * On code 1 it parses a JSON string from the "result" entry of the message data and reads
     * openid, access_token, refresh_token and scope. Bad JSON or a missing key throws
     * JSONException, which is logged under logTag.
     */
    private static class AuthHandler extends Handler{

        public AuthHandler(WXEntryActivity weakReferenceContext){
            WeakReference<WXEntryActivity> mActivity = new WeakReference<>(weakReferenceContext);
        }
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString("result"));
                    AppLogger.logInfoTagged("====GET TOKEN===>", "token received");
                    String openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String refreshToken = jsonObject.getString("refresh_token");
                    String scope = jsonObject.getString("scope");
                } catch (JSONException e) {
                    AppLogger.logErrorTagged(logTag, e.getMessage());
                }
            }
            AppLogger.logWarn("createWXAPI is error");
        }

    }



    /**
     * Expects JSON holding a pageName and an optional params.needLogin flag, and an empty pageName
     * does nothing. When ActivityFinder reports MainActivity, the page opens through the router,
     * after a login check when needLogin is true. Otherwise the splash screen starts with the raw
     * message under "jumpFromWX".
     */
    private void openPageFromMessage(String extMsg) {

        try {
            JSONObject extJsonObject = new JSONObject(extMsg);
            String pageName = extJsonObject.getString("pageName");
            JSONObject params = extJsonObject.optJSONObject("params");
            boolean needLogin = false;
            if (params != null) {
                needLogin = params.optBoolean("needLogin", false);
            }
            if (!TextUtils.isEmpty(pageName)) {
                if (ActivityFinder.containsActivity(MainActivity.class)) {
                    if (needLogin) {
                        // Opening the page is deferred to the callback passed to the login check.
                        Session.INSTANCE.checkLoginWithContext(this, true, new LoginIntent(pageName), () -> {
                            RNAppNewModule.startActivityForRouter(this,pageName);

                                    return null;
                                }
                        );
                    } else {
                        RNAppNewModule.startActivityForRouter(this,pageName);
                    }

                } else {
                    // App未启动，启动SplashActivity并传入要打开的页面
                       Intent intent = new Intent(this, SplashActivity.class);
                        // If a splash screen is already in the task, the activities above it are
                        // cleared and it receives this intent instead of a new one starting.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("jumpFromWX", extMsg);
                        startActivity(intent);
                }
            }

        } catch (JSONException jsonException) {
            // Bad JSON or a missing pageName lands here, and the splash screen then starts without
            // the message, only when the main screen is not running.
            if (!ActivityFinder.containsActivity(MainActivity.class)) {
                // App未启动，启动SplashActivity
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The app id comes from the environment config, and the false argument turns off the SDK's
        // signature check.
        wxApi = WXAPIFactory.createWXAPI(this, EnvConfig.EnvConfigHolder.getInstance().getWx().getAppId(), false);
        AuthHandler Handler = new AuthHandler(WXEntryActivity.this); //实例化Handler

        // If handing the intent to the SDK fails, the error is logged and the activity stays open.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before the SDK reads it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param baseReq 从微信发来的请求
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // Return From WeChat MiniProgram by OpenMessage
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX && baseReq instanceof ShowMessageFromWX.Req){
            // The message's extra string is passed on as the routing JSON.
            openPageFromMessage(((ShowMessageFromWX.Req) baseReq).message.messageExt);
        }

        // Finishes for any request type, not only show-message requests.
        finish();
    }

    /**
     * 微信发送的请求将回调到 onResp 方法
     *
     * @param baseResp 微信请求响应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        AppLogger.logErrorTagged("shareTag", "resp:" + baseResp);
        if (baseResp instanceof SendMessageToWX.Resp) {
            SendMessageToWX.Resp resp = (SendMessageToWX.Resp) baseResp;
            AppLogger.logErrorTagged("shareTag", "message:" + resp.errStr);
            // The toast shows only on a successful share, using the app context with text
            // localized for shareLocale; failures and cancels finish with no toast.
            if(resp.errCode == BaseResp.ErrCode.ERR_OK){
                Context context = App.getInstance();
                ToastUtils.showStyledToast(context, AppExtKt.getLocaleString(WXEntryActivity.this,shareLocale,R.string.i18n_share_success));
            }
            shareLocale = null;
            finish();
            return;
        } else if(baseResp instanceof SendAuth.Resp){
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            Bundle params = new Bundle ();
            params.putInt("errCode",resp.errCode);
            params.putString("authCode",resp.code);
            // Records a login event marked success or failure from authResult, with the error code
            // and the auth code attached.
            com.dalriro.health.app.logger.AppLogger.trackModuleEvent("login","wechat_auth",resp.authResult? "success" : "failure",params);

            // Any error, including a user cancel, finishes here without storing a code.
            if(resp.errCode != BaseResp.ErrCode.ERR_OK){
                finish();
                return;
            }

            AppLogger.logInfoTagged("====code==>>", "code received");

            // The code is both saved under WECHAT_CODE and pushed to observers of the weChatAuth
            // event.
            SpUtils.putString("WECHAT_CODE",resp.code);
            LiveEventBus.INSTANCE.getEvent("weChatAuth").setValue(resp.code);

            if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                finish();
            }

        }

        // Successful auth responses also reach this check. The command type gates the cast to the
        // mini program response, whose extMsg is parsed as JSON and posted as
        // WXLaunchMiniProgramResp, and a parse failure is logged.
        if(baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extra = launchMiniProResp.extMsg;
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(extra);
                WebAppNavigator.postEvent("WXLaunchMiniProgramResp",jsonObject);
            }catch(Exception ex){
                AppLogger.logErrorTagged(logTag,ex.getMessage());
            }
        }

        // Successful auth responses and all responses other than share ones end here.
        shareLocale = null;
        finish();
    }

    /**
     * Package-level accessor for the shared log tag.
     */
    static String getLogTag() {
        return logTag;
    }
}
