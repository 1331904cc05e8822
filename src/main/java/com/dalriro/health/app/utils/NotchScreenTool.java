/*
 * Detects display cutouts on several vendor builds and reports sizes in pixels, working through
 * the app context held by App. Each has*Notch check probes a vendor-only feature flag, hidden
 * class or system property. When a probe fails with one of the exceptions it catches, it logs at
 * info level and reports false. getNotchHeight picks a probe by Build.BRAND and otherwise falls
 * back to getStatusBarHeight, which gives a real height only when one of two vendor checks passes.
 * Size methods return {width, height} pairs whose entries stay 0 when a value cannot be read.
 */
package com.dalriro.health.app.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import com.dalriro.health.app.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * @Desc: 刘海屏工具类
 */
public class NotchScreenTool {
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight() {
        // The framework status_bar_height dimen is read only when one of these two checks passes;
        // on any other device this returns 0, even though the device has a status bar.
        if (hasVivoNotch() || hasOppoNotch()) {
            int resourceId = App.getInstance().getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the dimen does not exist, so that case also falls
            // through to 0.
            if (resourceId > 0) {
                return App.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 获取刘海区域的实际高度
     *
     * @return 刘海高度（单位：像素）
     */
    public static int getNotchHeight() {
        // BRAND is lowercased so the comparisons ignore case; index 1 of a size pair is the
        // height, and the two branches that call getStatusBarHeight give the same result as the
        // fallback.
        String brand = Build.BRAND.toLowerCase();
        if ("huawei".equals(brand)) {
            // 华为刘海屏适配
            return getHuaweiNotchSize()[1];
        } else if ("xiaomi".equals(brand)) {
            // 小米刘海屏适配
            return getXiaomiNotchSize()[1];
        } else if ("vivo".equals(brand)) {
            // vivo刘海屏适配
            return getStatusBarHeight(); // vivo使用状态栏高度作为刘海高度
        } else if ("oppo".equals(brand)) {
            // oppo刘海屏适配
            return getStatusBarHeight(); // oppo使用状态栏高度作为刘海高度
        }
        // 默认使用状态栏高度
        return getStatusBarHeight();
    }

    /**
     * 判断是否有刘海屏
     */
    public static boolean hasNotch() {
        // The checks run in order and stop at the first true, so later reflection probes are
        // skipped once one matches.
        return(hasVivoNotch()||hasOppoNotch()||hasHuaweiNotch()||hasXiaomiNotch());
    }

    /**
     * OPPO刘海屏判断
     */
    public static boolean hasOppoNotch() {
        try {
            // hasSystemFeature returns false when the feature is not declared, so the catch only
            // covers an exception from the package manager itself.
            return App.getInstance().getPackageManager()
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            LogUtils.info("NotchScreenTool", "is not oppo mobile");
        }
        return false;
    }

    /**
     * VIVO刘海屏判断
     */
    public static boolean hasVivoNotch() {
        boolean ret = false;
        try {
            ClassLoader classLoader = App.getInstance().getClassLoader();
            // The class exists only on some builds, so it is loaded by name at run time instead of
            // referenced directly.
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            // The method is static, so invoke ignores the Class object passed as receiver; the
            // flag is passed exactly as given.
            ret = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            LogUtils.info("NotchScreenTool", "is not vivo mobile");
        } catch (InvocationTargetException e) {
            LogUtils.info("NotchScreenTool", "is not vivo mobile");
        } catch (NoSuchMethodException e) {
            LogUtils.info("NotchScreenTool", "is not vivo mobile");
        } catch (IllegalAccessException e) {
            LogUtils.info("NotchScreenTool", "is not vivo mobile");
        }

        return ret;
    }

    /**
     * 华为刘海屏判断
     */
    public static boolean hasHuaweiNotch() {
        boolean ret = false;
        try {
            ClassLoader classLoader = App.getInstance().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // A static, no-argument call; the Class passed as receiver is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtils.info("NotchScreenTool", "is not huawei mobile");
        } catch (NoSuchMethodException e) {
            LogUtils.info("NotchScreenTool", "is not huawei mobile");
        } catch (InvocationTargetException e) {
            LogUtils.info("NotchScreenTool", "is not huawei mobile");
        } catch (IllegalAccessException e) {
            LogUtils.info("NotchScreenTool", "is not huawei mobile");
        }
        return ret;
    }

    /**
     * 获取华为刘海屏尺寸
     */
    public static int[] getHuaweiNotchSize() {
        // Starts as {0, 0} so that a failed lookup still gives a two-entry array that
        // getNotchHeight can index at 1; on success, the array returned by the call replaces it.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = App.getInstance().getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtils.info("NotchScreenTool", "get huawei mobile notich size failed");
        } catch (NoSuchMethodException e) {
            LogUtils.info("NotchScreenTool", "get huawei mobile notich size failed");
        } catch (IllegalAccessException e) {
            LogUtils.info("NotchScreenTool", "get huawei mobile notich size failed");
        } catch (InvocationTargetException e) {
            LogUtils.info("NotchScreenTool", "get huawei mobile notich size failed");
        }
        return ret;
    }

    /**
     * 小米刘海屏判断
     */
    public static boolean hasXiaomiNotch() {
        boolean ret = false;
        try {
            ClassLoader classLoader = App.getInstance().getClassLoader();
            @SuppressLint("PrivateApi")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("getInt", String.class, int.class);
            // getInt is static with a default of 0, so a missing property reads as 0 and counts as
            // no notch; only exactly 1 counts as a notch.
            int value = (int) get.invoke(null, "ro.miui.notch", 0);
            ret = value == 1;
        } catch (ClassNotFoundException e) {
            LogUtils.info("NotchScreenTool", "is not xiaomi mobile");
        } catch (NoSuchMethodException e) {
            LogUtils.info("NotchScreenTool", "is not xiaomi mobile");
        } catch (IllegalAccessException e) {
            LogUtils.info("NotchScreenTool", "is not xiaomi mobile");
        } catch (InvocationTargetException e) {
            LogUtils.info("NotchScreenTool", "is not xiaomi mobile");
        }
        return ret;
    }

    /**
     * 获取小米刘海屏尺寸
     */
    public static int[] getXiaomiNotchSize() {
        int[] ret = new int[]{0, 0};
        // The framework notch_width and notch_height dimens are read only after the property check
        // passes; each entry stays 0 when its dimen is absent, so a width found with a missing
        // height gives {width, 0}.
        if (hasXiaomiNotch()) {
            int resourceId = App.getInstance().getResources()
                    .getIdentifier("notch_width", "dimen", "android");
            if (resourceId > 0) {
                ret[0] = App.getInstance().getResources().getDimensionPixelSize(resourceId);
            }

            resourceId = App.getInstance().getResources()
                    .getIdentifier("notch_height", "dimen", "android");
            if (resourceId > 0) {
                ret[1] = App.getInstance().getResources().getDimensionPixelSize(resourceId);
            }
        }
        return ret;
    }
}
