/*
 * Detects MIUI by reading the ro.miui.ui.version.name system property through reflection. Detects
 * Flyme by looking for "flyme" in the build's display string, ignoring case.
 */
package com.dalriro.health.app.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells the vendor systems apart whose status bars need their own calls (MIUI, Flyme).
 */
public final class RomUtils {

    private RomUtils() {
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String systemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            // SystemProperties is a hidden API, hence the reflection. Any failure returns null,
            // and isMiui then answers false.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
