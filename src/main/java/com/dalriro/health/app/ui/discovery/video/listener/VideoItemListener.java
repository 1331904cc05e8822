/*
 * Callbacks a video item raises on collect and follow taps, passing the tapped View, and when
 * playback finishes.
 */
package com.dalriro.health.app.ui.discovery.video.listener;

import android.view.View;

public interface VideoItemListener {
    void onCollectClick(int videoId, boolean isCollect, View view);

    /**
     * Argument order differs from onCollectClick: the flag comes before the id.
     */
    void onFollowClick(boolean isFollow, int authorId, View view);

    void onPlayComplete();
}
