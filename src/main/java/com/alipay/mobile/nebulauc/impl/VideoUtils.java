package com.alipay.mobile.nebulauc.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

/**
 * Device checks for the players of this package.
 */
final class VideoUtils {
    private VideoUtils() {
    }

    /** True when the device supports OpenGL ES 3.0, which the PBO path of MediaPlayerImpl needs. */
    static boolean supportGles30(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x30000;
    }
}
