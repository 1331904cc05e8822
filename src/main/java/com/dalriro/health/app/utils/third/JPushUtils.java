/*
 * Registers the device with Alibaba Cloud push, then with the Xiaomi, OPPO, Huawei and vivo vendor
 * channels. It also creates the Android notification channel that pushed messages are shown under,
 * and binds or unbinds an alias for this device. Each push call reports only through callbacks
 * that write to the log under one tag, so a failure is never retried or raised to the caller. The
 * channel can be created at any time. initPush reads the App singleton, so it must run only after
 * the application object exists.
 */
package com.dalriro.health.app.utils.third;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.dalriro.health.app.App;

public class JPushUtils {

    public static void preInitPush(Context context){
    }

    public static void createPushChannel(Context context){
        // Notification channels exist only from API 26; on older versions the method does nothing,
        // because notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On API 26 and later, notifications posted under id "push_message" are shown only
            // once this channel exists; the second argument is the name the user sees in system
            // settings.
            NotificationChannel mChannel = new NotificationChannel("push_message", "推送消息", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // setAllowBubbles exists only from API 29, so it needs its own version check inside
            // the outer one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mChannel.setAllowBubbles(true);
            }
            // Re-creating a channel with an existing id keeps the user's changed settings, so
            // calling this on every start does no harm.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Starts cloud registration, then registers the four vendor channels. The cloud result arrives
     * asynchronously, so the vendor registrations run without waiting for it.
     */
    public static void initPush(){
        // Uses the application singleton, not a passed context, so no activity is held by the SDK.
        App app = App.getInstance();
        final CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        cloudPushService.register(app, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // The device id is read only after registration succeeds, when the service has one
                // to report.
                Log.d("AliCloudMessageReceiver", "init cloud channel success : " + cloudPushService.getDeviceId());
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("AliCloudMessageReceiver","init cloud channel failed -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
        /**
         * 初始化小米通道
         */
        MiPushRegister.register(app, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        /**
         * 初始化OPPO通道
         */
        OppoRegister.register(app, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        /**
         * 华为推送
         */
        HuaWeiRegister.register(app);
        /**
         * vivo推送
         */
        VivoRegister.register(app);
    }

    /**
     * Binds the alias to this device without checking it first; the context argument is not used.
     * The outcome only reaches the log.
     */
    public static void addAlias(Context context, final String alias) {
        PushServiceFactory.getCloudPushService().addAlias(alias, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("AliCloudMessageReceiver", "set alias " + alias + " success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("AliCloudMessageReceiver", "set alias " + alias + " failed -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Example: an alias of null, "" or "0" makes no service call, while "123" asks the service to
     * unbind "123" and logs the result.
     */
    public static void removeAlias(Context context, final String alias){
        if (!TextUtils.isEmpty(alias) && !alias.equals("0")) {//alias非空且不为"0"时才删除
            PushServiceFactory.getCloudPushService().removeAlias(alias, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Log.d("AliCloudMessageReceiver", "remove alias " + alias + " success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    Log.d("AliCloudMessageReceiver", "remove alias " + alias + " failed -- errorCode:" + errorCode + " -- errorMessage:" + errorMessage);
                }
            });
        }
    }
}
