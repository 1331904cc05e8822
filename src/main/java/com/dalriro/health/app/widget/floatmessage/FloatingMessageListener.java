/*
 * Callbacks a FloatingMagnetView sends on quick taps and on removal.
 */
package com.dalriro.health.app.widget.floatmessage;

public interface FloatingMessageListener {
    void onMagnetViewClick(FloatingMagnetView view);

    void onMagnetViewRemove(FloatingMagnetView view);
}
