package com.dalriro.health.app;

/**
 * The icons TabPositionUtil picks from by drag offset: the refresh animation frames, so the last
 * icon is the frame on which ZYRefreshHeader asks to release.
 */
public class TabIcons {

    public static int[] getIcons() {
        return RefreshFrameUtils.getFrames();
    }
}
