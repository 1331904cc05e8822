package com.dalriro.health.app;

/**
 * The frames of the pull-to-refresh animation, in order; ZYRefreshHeader shows the frame under the
 * drag offset and asks to release on the last one.
 */
public class RefreshFrameUtils {

    private static final int[] FRAMES = {
            R.drawable.refresh_frame_1, R.drawable.refresh_frame_2, R.drawable.refresh_frame_3
    };

    public static int[] getFrames() {
        return FRAMES;
    }
}
