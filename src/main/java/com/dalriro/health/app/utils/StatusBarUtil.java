/*
 * Static helpers for the activity window's status bar: reading its height, setting its colour or
 * transparency, and switching its icons between dark and light. setDarkStatusBarIcons picks a path
 * by API level and ROM. From Android 6.0 it uses the standard light-status-bar flag; below that it
 * uses MIUI or Flyme window flags reached by reflection, and each helper reports success as a
 * boolean. makeStatusBarTransparent overwrites the whole system UI visibility value, so it must
 * run before the icon switch, or it clears the light-status-bar flag. No helper keeps state; all
 * act on the given activity's window.
 */
package com.dalriro.health.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dalriro.health.app.App;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * Android状态栏高度
     */
    public static int getStatusBarHeight() {
        // The framework dimension is looked up by name; if it is absent, the result is 0. The
        // value is in pixels.
        Resources resources = App.getAppContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 设置Android 6.0及以上版本状态栏模式
     */
    public static boolean setDarkIconsMarshmallow(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            if (decorView != null) {
                // dark = true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws dark icons on a
                // light bar; false clears it.
                int vis = decorView.getSystemUiVisibility();
                if (dark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                // The flags are written only on a real change, but true is returned either way
                // once the decor view exists.
                if (decorView.getSystemUiVisibility() != vis) {
                    decorView.setSystemUiVisibility(vis);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 设置Android Flyme模式状态栏，只有Flyme可以
     */
    public static boolean setDarkIconsMeizu(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields exist only on Flyme builds; elsewhere getDeclaredField throws, and the
            // catch below logs the error and returns false.
            Field darkFlag = WindowManager.LayoutParams.class
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class
                .getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, so no instance is passed; meizuFlags is read from
            // the current layout params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            // The modified params must be written back, or the window never sees the new flag.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return false;
        }
    }

    /**
     * 设置MIUI状态栏
     */
    public static boolean setDarkIconsMiui(Activity activity, boolean dark) {
        try {
            Window window = activity.getWindow();
            Class<?> clazz = activity.getWindow().getClass();
            Class<?> layoutParams = Class.forName(
                "android.view.MiuiWindowManager$LayoutParams");
            // The flag is read from a static field, so the argument to getInt is ignored.
            int darkModeFlag = layoutParams.getField(
                "EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getDeclaredMethod(
                "setExtraFlags", int.class, int.class);
            extraFlagField.setAccessible(true);
            // setExtraFlags takes a value and a mask. Passing the flag as both sets it; passing 0
            // with the flag as mask clears just that bit.
            if (dark) {
                //状态栏亮色且黑色字体
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                //状态栏暗色且白色字体
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
            return true;
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
            return false;
        }
    }

    /**
     * 设置根布局参数
     */
    public static void setFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup mContentView = activity.findViewById(android.R.id.content);
            int count = mContentView.getChildCount();
            //这是 activity的根布局
            if (count > 0) {
                // Only the first child of the content frame, the activity's own root layout, is
                // changed; an empty content frame is left alone.
                ViewGroup parentView = (ViewGroup) mContentView.getChildAt(0);
                if (parentView != null) {
                    parentView.setFitsSystemWindows(fitSystemWindows);
                }
            }
        }
    }

    // Callers reach these under other names too.
    public static void setStatusBarColor(Activity activity, int statusColor) {
        applyStatusBarColor(activity, statusColor);
    }

    public static void setColor(Activity activity, int statusColor) {
        applyStatusBarColor(activity, statusColor);
    }

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        setFitsSystemWindows(activity, fitSystemWindows);
    }

    public static void setTranslucentStatus(Activity activity) {
        makeStatusBarTransparent(activity);
    }

    public static void setTranslucent(Activity activity) {
        makeStatusBarTransparent(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        makeStatusBarTransparent(activity);
    }

    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        return setDarkStatusBarIcons(activity, dark);
    }

    public static boolean setDarkMode(Activity activity, boolean dark) {
        return setDarkStatusBarIcons(activity, dark);
    }

    /** A light status bar carries dark icons. */
    public static boolean setLightStatusBar(Activity activity, boolean light) {
        return setDarkStatusBarIcons(activity, light);
    }

    /**
     * 设置状态栏颜色(4.4及以上版本)
     */
    public static void applyStatusBarColor(Activity activity, int statusColor) {
        // From Lollipop the window colours the bar directly. On KitKat the bar is made translucent
        // and a tint view from SystemBarTintHelper supplies the colour. Below KitKat nothing
        // happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            makeStatusBarTransparent(activity);
            SystemBarTintHelper tintManager = new SystemBarTintHelper(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(statusColor);
        }
    }

    /**
     * 设置状态栏深色浅色切换
     */
    public static boolean setDarkStatusBarIcons(Activity activity, boolean dark) {
        boolean result = false;
        // The value returned by setDarkIconsByType is not consulted, so result is true whenever a
        // path was chosen. On 4.4–5.x, MIUI is tried before Flyme, and any other ROM gets false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setDarkIconsByType(activity, 3, dark);
                result = true;
            } else {
                if (RomUtils.isMiui()) {
                    setDarkIconsByType(activity, 0, dark);
                    result = true;
                } else if (RomUtils.isFlyme()) {
                    setDarkIconsByType(activity, 1, dark);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 根据类型设置状态栏模式
     *
     * @param activity 上下文
     * @param type     设置模式的类型，0：小米模式，1：魅族模式，3：Android原生模式
     * @param dark     是否是深色模式
     */
    public static boolean setDarkIconsByType(Activity activity, int type, boolean dark) {
        // Any type other than 0 or 1, such as 3, takes the standard Android 6.0 path.
        switch (type) {
            case 0:
                return setDarkIconsMiui(activity, dark);
            case 1:
                return setDarkIconsMeizu(activity, dark);
            default:
                return setDarkIconsMarshmallow(activity, dark);
        }
    }

    /**
     * Android4.4及以上版本状态栏设置透明的办法
     */
    @TargetApi(19)
    public static void makeStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // These flags let content lay out under the status bar. This replaces the whole
            // visibility value, including any light-status-bar flag set earlier.
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The window has to draw system bar backgrounds, or setStatusBarColor has no visible
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // On KitKat, the translucent-status flag is OR-ed into the existing flags, leaving the
            // others intact.
            winParams.flags |= bits;
            window.setAttributes(winParams);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ViewType {
    }
}
