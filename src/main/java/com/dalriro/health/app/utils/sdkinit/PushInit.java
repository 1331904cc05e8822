/*
 * Each method passes its arguments unchanged to one JPushUtils call. It adds no checks or state,
 * so a null context or alias behaves however JPushUtils handles it.
 */
package com.dalriro.health.app.utils.sdkinit;

import android.content.Context;

import com.dalriro.health.app.utils.third.JPushUtils;

/**
 * Push set-up under the name App and the screens use; the work is JPushUtils'.
 */
public final class PushInit {

    private PushInit() {
    }

    public static void preparePush(Context context) {
        JPushUtils.preInitPush(context);
    }

    public static void createNotificationChannel(Context context) {
        JPushUtils.createPushChannel(context);
    }

    public static void initPush() {
        JPushUtils.initPush();
    }

    public static void addAlias(Context context, String alias) {
        JPushUtils.addAlias(context, alias);
    }

    public static void removeAlias(Context context, String alias) {
        JPushUtils.removeAlias(context, alias);
    }
}
