/*
 * Lays semi-transparent mask views over the status bar and navigation bar areas of an activity
 * whose window is translucent, and offers static helpers that read system properties. The
 * constructor works out which bars are translucent from the theme and the window flags. It then
 * builds a Config holding bar sizes and screen shape, and adds a mask to the decor view for each
 * translucent bar. Both masks start hidden, and only the status bar mask can be shown or
 * recoloured later. Config decides whether a navigation bar exists from a framework resource,
 * overridden by the property the static block reads once.
 */
package com.dalriro.health.app.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class StatusBarCompat {

    /**
     * Holds the qemu.hw.mainkeys property, or null when it cannot be read. checkHasNavigationBar
     * treats "1" as no navigation bar and "0" as a forced one.
     */
    private static String navBarProperty;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                // SystemProperties is a hidden platform class, so it is reached by reflection. Any
                // Throwable, such as a missing class or refused access, leaves the value null.
                Class<?> clzSysProp = Class.forName("android.os.SystemProperties");
                Method getStr = clzSysProp.getDeclaredMethod("get", String.class);
                getStr.setAccessible(true);
                // The receiver is null because get is a static method.
                navBarProperty = (String) getStr.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                navBarProperty = null;
            }
        }
    }

    private final Config config;
    private View statusBarView;
    private View navigationBarView;
    private boolean translucentStatus;
    private boolean translucentNavigation;

    @SuppressLint("ResourceType")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarCompat(Activity act) {
        Window window = act.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // 透明需要19以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Values come back in array order, so index 0 is the status attribute and index 1 the
            // navigation attribute. recycle in finally releases the array even if a read throws.
            TypedArray typedArray = act.obtainStyledAttributes(new int[]{
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });
            try {
                translucentStatus = typedArray.getBoolean(0, false);
                translucentNavigation = typedArray.getBoolean(1, false);
            } finally {
                typedArray.recycle();
            }
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 有其一透明状态则透明状态栏
            if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & layoutParams.flags) != 0) {
                translucentStatus = true;
            }
            // 有其一透明状态则透明导航栏
            if ((layoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                translucentNavigation = true;
            }
        }

        // Config is built before the masks because their sizes come from it.
        config = new Config(act, translucentStatus, translucentNavigation);

        // This reset must come before the masks are added. addStatusBarMask reads
        // translucentNavigation to leave room on the right, so a later reset would shrink the
        // status mask for a navigation bar Config found to have no height.
        if (!config.hasNavigationBar()) {
            translucentNavigation = false;
        }

        if (translucentStatus) {
            addStatusBarMask(act, decorView);
        }
        if (translucentNavigation) {
            addNavigationMask(act, decorView);
        }
    }

    static String getNavBarProperty() {
        return navBarProperty;
    }

    /**
     * Returns false when the property string is null or empty, which includes any device where
     * getMiuiVersionTime returns "". Otherwise the value is parsed as a long and compared with a
     * fixed cutoff. A non-numeric value makes Long.valueOf throw NumberFormatException to the
     * caller.
     */
    public static boolean isOldMiui() {
        String dateString = getMiuiVersionTime();
        long date = 0;
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }
        date = Long.valueOf(dateString);
        //2019/7/15 0:00:00
        return date <= 1563120000L;
    }

    /**
     * The build strings go to AppLogger, written only when logging is enabled. The version-time
     * property is read only when Build.MANUFACTURER equals the one string checked; other devices
     * get "".
     */
    public static String getMiuiVersionTime() {
        String manufacturer = android.os.Build.MANUFACTURER;
        String model = Build.MODEL;
        AppLogger.logInfoTagged("checkMIUI", "Build.MANUFACTURER = " + manufacturer + " ,"
                + "Build.MODEL = " + Build.MODEL);
        if (!TextUtils.isEmpty(manufacturer) && manufacturer.equals("Xiaomi")) {
            return readSystemProperty("ro.miui.version.code_time");
        }
        return "";
    }

    /**
     * Runs the getprop shell command and returns the first line of its output, which is null when
     * nothing was printed. An IOException while starting or reading is logged and also gives null.
     */
    public static String readSystemProperty(String propName) {
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + propName);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            return reader.readLine();
        } catch (IOException ex) {
            AppLogger.logInfoThrowable("Unable to read sysprop " + propName, ex);

            return null;
        } finally {

            // The finally block closes the reader and destroys the process on every path,
            // including after returning the line.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    AppLogger.logInfoThrowable("Exception while closing InputStream", e);
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }


    /**
     * When Config.isTablet is true, the mask is a full-width strip at the bottom with the
     * navigation bar height. Otherwise it is a full-height strip on the right with the navigation
     * bar width.
     */
    private void addNavigationMask(Context context, ViewGroup parent) {
        navigationBarView = new View(context);
        FrameLayout.LayoutParams lp;
        if (config.isTablet()) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.RIGHT;
        }
        navigationBarView.setLayoutParams(lp);
        // 0x99000000 is black at alpha 0x99, about 60 percent opaque. The view starts GONE and
        // this class never shows it.
        navigationBarView.setBackgroundColor(0x99000000);
        navigationBarView.setVisibility(View.GONE);
        parent.addView(navigationBarView);
    }

    private void addStatusBarMask(Context context, ViewGroup parent) {
        statusBarView = new View(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        lp.gravity = Gravity.TOP;
        // When the navigation mask sits on the right, the status mask ends short of it by the bar
        // width so the two do not overlap.
        if (translucentNavigation && !config.isTablet()) {
            lp.rightMargin = config.getNavigationBarWidth();
        }
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        parent.addView(statusBarView);
    }

    /**
     * Acts only when translucentStatus is true, because statusBarView is created only then;
     * otherwise the call does nothing.
     */
    public void setStatusBarColor(int color) {
        if (translucentStatus) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Screen shape and bar sizes are measured once in the constructor and kept in final fields, so
     * a Config does not follow later rotation.
     */
    public static class Config {
        private final boolean hasNavigationBar;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final int statusBarHeight;
        private final float smallestWidthDp;
        private final boolean isPortrait;

        /**
         * Get action bar height.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int getActionBarHeight(Context context) {
            // Resolves the theme's actionBarSize and converts it to pixels with the current
            // display metrics. Below API 14 it gives 0.
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
            return result;
        }

        /**
         * getIdentifier returns 0 when the framework has no dimen by that name, so the result is
         * then 0 rather than an exception.
         */
        private int getDimenByName(Resources res, String name) {
            int result = 0;
            int resourceId = res.getIdentifier(name, "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
            return result;
        }

        /**
         * Calculate the navigation bar height,always return 0 if navigation bar is not shown.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int calcNavigationBarHeight(Context context) {
            // isPortrait must already be set, as the Config constructor does before calling this,
            // because it picks the dimen name for the current orientation.
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                boolean hasNavBar = checkHasNavigationBar(context);
                if (hasNavBar) {
                    String key;
                    if (isPortrait) {
                        key = "navigation_bar_height";
                    } else {
                        key = "navigation_bar_height_landscape";
                    }
                    result = getDimenByName(res, key);
                }
            }
            return result;
        }

        /**
         * Calculate the navigation bar width, always return 0 if navigation bar is not shown.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int calcNavigationBarWidth(Context context) {
            int result = 0;
            Resources res = context.getResources();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                boolean hasNavBar = checkHasNavigationBar(context);
                if (hasNavBar) {
                    result = getDimenByName(res, "navigation_bar_width");
                }
            }
            return result;
        }

        @SuppressLint("NewApi")
        private float getScreenMinDp(Activity activity) {
            // Real metrics include the system bar areas. Example: a 1080x2340 pixel display at
            // density 3 is 360 by 780 dp, so this returns 360.
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getRealMetrics(metrics);
            } else {
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getMetrics(metrics);
            }
            float widthPx = metrics.widthPixels;
            float heightPx = metrics.heightPixels;
            float density = metrics.density;
            return Math.min(widthPx / density, heightPx / density);
        }

        /**
         * Check does the device has navigation bar.
         */
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean checkHasNavigationBar(Context context) {
            // Uses the framework bool config_showNavigationBar when it exists, then lets the
            // property override it. Without that resource it assumes a navigation bar unless the
            // device reports a permanent menu key.
            Resources rs = context.getResources();
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id != 0) {
                boolean hasNavigationBar = rs.getBoolean(id);
                String navBarOverride = StatusBarCompat.getNavBarProperty();
                if ("1".equals(navBarOverride)) {
                    hasNavigationBar = false;
                } else if ("0".equals(navBarOverride)) {
                    hasNavigationBar = true;
                }
                return hasNavigationBar;
            }
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }

        public int getNavigationBarWidth() {
            return navigationBarWidth;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public boolean hasNavigationBar() {
            return hasNavigationBar;
        }

        /**
         * True whenever the screen is portrait, whatever its size, or when the smaller side is at
         * least 600 dp. A 360 dp phone therefore counts as a tablet in portrait and not in
         * landscape.
         */
        public boolean isTablet() {
            return smallestWidthDp >= 600 || isPortrait;
        }

        /**
         * isPortrait is set first because calcNavigationBarHeight reads it. hasNavigationBar comes
         * from the computed height, so a missing or zero navigation bar dimen counts as no bar
         * even when checkHasNavigationBar said yes.
         */
        private Config(Activity act, boolean translucentStatusBar, boolean traslucentNavBar) {
            Resources res = act.getResources();
            isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            smallestWidthDp = getScreenMinDp(act);
            statusBarHeight = getDimenByName(res, "status_bar_height");
            getActionBarHeight(act);
            navigationBarHeight = calcNavigationBarHeight(act);
            navigationBarWidth = calcNavigationBarWidth(act);
            hasNavigationBar = (navigationBarHeight > 0);
        }
    }
}
