package com.dalriro.health.app.utils;

import android.content.Context;

import java.util.List;

/**
 * External map apps under the name some callers use; the work is OpenExternalMapAppUtils'.
 */
public final class MapAppUtils {

    private MapAppUtils() {
    }

    public static double[] convertCoordinate(double x, double y) {
        return OpenExternalMapAppUtils.convertCoordinate(x, y);
    }

    public static double[] convertToBaiduCoordinate(double lon, double lat) {
        return OpenExternalMapAppUtils.convertCoordinate(lon, lat);
    }

    public static List<String> getInstalledMapApps(Context context) {
        return OpenExternalMapAppUtils.getInstalledMapApps(context);
    }

    public static String[] getMapPackages() {
        return OpenExternalMapAppUtils.getMapPackages();
    }

    public static String[] getMapPackageNames() {
        return OpenExternalMapAppUtils.getMapPackages();
    }

    public static void openBaiduMap(Context context, String lon, String lat) {
        OpenExternalMapAppUtils.navigateWithBaidu(context, lon, lat);
    }

    public static void openAmap(Context context, String appName, String des, String lat, String lon) {
        OpenExternalMapAppUtils.navigateWithAmap(context, appName, des, lat, lon);
    }

    public static void openAutoNavi(Context context, String appName, String des, String lat, String lon) {
        OpenExternalMapAppUtils.navigateWithAmap(context, appName, des, lat, lon);
    }

    public static void openAutoNaviMap(Context context, String appName, String des, String lat, String lon) {
        OpenExternalMapAppUtils.navigateWithAmap(context, appName, des, lat, lon);
    }
}
