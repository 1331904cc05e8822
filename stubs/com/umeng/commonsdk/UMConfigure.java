// Stand-in for Umeng's common SDK (com.umeng.umsdk:common). It is served, but its class files
// carry no stack map frames and the JVM under Robolectric refuses them (VerifyError). Umeng is an
// analytics service that can't be reached here: initialising sets nothing up and nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
