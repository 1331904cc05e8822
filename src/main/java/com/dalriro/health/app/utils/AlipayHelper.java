/*
 * Wraps the Alipay SDK for two flows. pay returns an RxJava stream that runs a blocking payment
 * call off the main thread. authLogin starts an account-auth task whose shared callback logs the
 * outcome, saves the returned auth code through SpUtils and tracks an event. getInstance hands out
 * one lazily created helper, and bundleToString masks the auth code wherever a result bundle is
 * logged.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.alipay.sdk.app.OpenAuthTask;
import com.alipay.sdk.app.PayTask;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.logger.EventLogger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Description 支付宝管理类
 */
public class AlipayHelper {

    private static AlipayHelper instance = null;

    private AlipayHelper() {
        // do nothing
    }

    /**
     * Renders each bundle entry as key=>value on its own line for logging. A null bundle gives the
     * text null, and the auth_code value is replaced by stars.
     */
    private static String bundleToString(Bundle bundle) {
        if (null == bundle) return "null";
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // 授权码不输出到日志
            sb.append(key).append("=>").append("auth_code".equals(key) ? "***" : bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    /**
     * URL_SAFE swaps + and / for - and _, and NO_WRAP drops line breaks, so the result can go into
     * a query parameter as is.
     */
    private String base64Encode(String content) throws UnsupportedEncodingException {
        return Base64.encodeToString(content.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Creates the helper on the first call and returns that same object on every later call.
     */
    public static AlipayHelper getInstance() {
        if (null == instance) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    /**
     * Reports whether the Alipay app is installed by asking the package manager for its launch
     * intent. A null context is logged and answers false.
     */
    public static boolean isAlipayInstalled(Context context) {
        if (null == context) {
            AppLogger.logInfoTagged(AlipayHelper.class.getSimpleName(), "context can not be null");
            return false;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        return intent != null;
    }

    /**
     * Returns an RxJava stream that runs the blocking payV2 on the io scheduler
     * and delivers the result on the main thread.
     */
    public Observable<Map<String, String>> pay(final Activity activity, final String payInfo) {
        // The stream is cold: no PayTask is created until something subscribes, and each
        // subscription runs payV2 again with the same payInfo.
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                PayTask alipay = new PayTask(activity);
                return alipay.payV2(payInfo, true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Shared by every authLogin call. When a bundle is present, its auth code is saved under
     * ALIPAY_AUTH_CODE. The event is tracked with the result code and message whatever that code
     * is.
     */
    final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int resultCode, String result, Bundle bundle) {
            String tipMsg = String.format("业务成功，结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, result, bundleToString(bundle));
            AppLogger.logInfoTagged("===>", tipMsg);
            Bundle eventProp = new Bundle();
            eventProp.putInt("resultCode", resultCode);
            eventProp.putString("resultMsg", result);
            if (bundle != null) {
                SpUtils.putString("ALIPAY_AUTH_CODE", bundle.getString("auth_code"));
            }
            EventLogger.trackModuleEvent("login", "alipay_auth", "success", eventProp);
        }
    };

    public void authLogin(final Activity activity) throws UnsupportedEncodingException {
        String url;
        // The state parameter is the URL-safe Base64 of a fixed string, and the app id is read
        // from the environment config at call time.
        url = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + EnvConfig.Companion.getInstance().getAlipay().getPay().getId() +
                "&scope=auth_user&state=" + base64Encode("exampleapp");
        AppLogger.logInfoTagged("=====>", url);
        Map<String, String> opt = new HashMap<>();
        opt.put("url", url);
        OpenAuthTask openAuthTask = new OpenAuthTask(activity);
        // The URL travels in the options map under the key url. The result arrives later on
        // authCallback, not as a return value.
        openAuthTask.execute(
                "exampleapp",
                OpenAuthTask.BizType.AccountAuth, opt, authCallback, true);
    }
}
