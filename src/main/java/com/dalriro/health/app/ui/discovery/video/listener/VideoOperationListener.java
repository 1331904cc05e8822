/*
 * Callbacks reporting collect and follow state changes, share requests carrying a video URL, and
 * selection of a VideoInfo.
 */
package com.dalriro.health.app.ui.discovery.video.listener;

import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo;

public interface VideoOperationListener {
    void onCollectChanged(int videoId, boolean collect);

    void onFollowChanged(int authorId, boolean follow);

    void onShare(String videoUrl);

    void onVideoSelected(VideoInfo videoInfo);
}
