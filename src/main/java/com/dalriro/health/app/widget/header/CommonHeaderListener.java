package com.dalriro.health.app.widget.header;

/**
 * Calls arrive only after the throttle check. Title icon taps also arrive as onCenterClick.
 */
public interface CommonHeaderListener {
    /**
     * called when left is clicked.
     */
    void onLeftClick();

    /**
     * called when center is clicked.
     */
    void onCenterClick();

    /**
     * called when right is clicked.
     */
    void onRightClick();
}
