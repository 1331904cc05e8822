package com.dalriro.health.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * Returns null when the package lookup throws; the error is logged, not rethrown.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
        return pi;
    }

    /**
     * @return 当前版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }

    /**
     * Probes a Huawei system class by reflection; any failure, including the class being absent,
     * yields false.
     */
    public static Boolean isHarmonyOs() {
        try {
            @SuppressLint("PrivateApi") Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAnyManufacturerOrBrand(String...names) {
        for (String name : names) {
            if (isManufacturerOrBrand(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 判断品牌及厂商
     */
    public static boolean isManufacturerOrBrand(String name) {
        // Matching is a lowercase substring test, so names must be passed in lowercase to match.
        return (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains(name)
                || Build.BRAND != null && Build.BRAND.toLowerCase().contains(name));
    }

    /**
     * @return 是否华为手机
     */
    public static boolean isHuawei() {
        return isAnyManufacturerOrBrand("huawei", "honor");
    }

    /**
     * @return 是否小米手机
     */
    public static boolean isXiaomi() {
        return isAnyManufacturerOrBrand("xiaomi", "hongmi");
    }
}
