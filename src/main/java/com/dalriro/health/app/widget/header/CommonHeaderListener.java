package com.dalriro.health.app.widget.header;

/**
 * Calls arrive only after the throttle check. Title icon taps also arrive as onCenterClick.
 * Every method has an empty default, so a listener overrides only the taps it handles; the left
 * (back) tap also reaches a listener that names it onBackClick or onBack.
 */
public interface CommonHeaderListener {
    /**
     * called when left is clicked.
     */
    default void onLeftClick() {
        onBackClick();
    }

    /**
     * called when the back (left) button is clicked.
     */
    default void onBackClick() {
        onBack();
    }

    default void onBack() {
    }

    /**
     * called when center is clicked.
     */
    default void onCenterClick() {
    }

    /**
     * called when right is clicked.
     */
    default void onRightClick() {
    }

    default void onTitleClick() {
    }
}
