/*
 * Declares callbacks for a video surface: when it is ready, when a new Surface arrives, and when
 * its size changes.
 */
package com.dalriro.health.app.ui.discovery.video.view;

import android.view.Surface;

public interface VideoSurfaceCallback {

    void onReady();

    void onSurfaceChanged(Surface surface);

    void onSizeChanged(int width, int height);
}
