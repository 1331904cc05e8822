/*
 * Receives WeChat payment results and republishes them inside the app. onCreate and onNewIntent
 * pass the intent to the SDK, which calls onResp. Every response is summarized as a JSON map of
 * errCode, errStr, transaction and openId, wrapped by RNAppNewModule.success and posted on the
 * wx_pay event, and PayResp instances are also posted unchanged on wx_pay_h5. The activity then
 * finishes whatever the error code, and creating it resets the paying flag to 0.
 */
package com.dalriro.health.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.utils.AppLogger;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.RnUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    //用IWXAPI对象向微信发起请求，然后微信回调当前Activity的onReq()和onResp()方法
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every API level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The app id comes from the environment config.
        wxApi = WXAPIFactory.createWXAPI(this, EnvConfig.EnvConfigHolder.getInstance().getWx().getAppId());
        wxApi.handleIntent(getIntent(), this);
        // Only creation resets the paying flag to 0; an intent delivered later to a live instance
        // through onNewIntent does not.
        RnUtil.getInstance().setIsPaying(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        // Requests from WeChat are only logged.
        AppLogger.logInfoTagged("WXPayEntryActivity","WeChat pay onReq");
    }

    /**
     * 微信发送的请求将回调到 onResp 方法
     *
     * @param baseResp 微信请求响应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        int errorCode = baseResp.errCode;
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("errCode", String.valueOf(baseResp.errCode));
        // Null or empty strings become "", so each key always holds a string in the JSON.
        resultMap.put("errStr", TextUtils.isEmpty(baseResp.errStr) ? "" : baseResp.errStr);
        resultMap.put("transaction", TextUtils.isEmpty(baseResp.transaction) ? "" : baseResp.transaction);
        resultMap.put("openId", TextUtils.isEmpty(baseResp.openId) ? "" : baseResp.openId);
        // The success wrapper is used for every outcome, so observers tell failures apart by the
        // errCode inside the JSON.
        LiveEventBus.INSTANCE.getEvent("wx_pay").setValue(RNAppNewModule.success(new Gson().toJson(resultMap)));
        if (baseResp instanceof PayResp) {
            LiveEventBus.INSTANCE.getEvent("wx_pay_h5").setValue((PayResp) baseResp);
        }
        // Every case, default included, just finishes. The results were already posted above, so
        // the outcome does not change what this screen does.
        switch (errorCode) {
            case BaseResp.ErrCode.ERR_OK:
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
