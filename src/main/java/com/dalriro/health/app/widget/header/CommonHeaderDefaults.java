package com.dalriro.health.app.widget.header;

/**
 * Static holder of CommonHeaderListener's default methods, for callers that invoke a default
 * through it; the defaults of the center, right and title taps do nothing.
 */
public final class CommonHeaderDefaults {

    public static void attachListener(CommonHeaderListener listener) {
    }

    public static void detachListener(CommonHeaderListener listener) {
    }

    public static void onCenterClick(CommonHeaderListener listener) {
    }

    public static void onRightClick(CommonHeaderListener listener) {
    }

    public static void onTitleClick(CommonHeaderListener listener) {
    }

}
