package com.dalriro.health.app.utils;

/**
 * <p>
 * 连续点击节流器
 * </p>
 */
public class ClickThrottle {

    private static long lastClickTime;

    /**
     * 是否是快速点击
     *
     * @return {@code true}: 是<br>{@code false}: 不是
     */
    public synchronized static boolean isFastClick() {
        // A click within 500ms of the last accepted one is rejected and does not move
        // lastClickTime; for example clicks at 0, 300 and 600ms give false, true, false.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500L) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
