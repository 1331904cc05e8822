/*
 * Picks the pull-to-refresh animation frame for a given pull distance. It also holds two header
 * heights that include the notch height on notched screens.
 */
package com.dalriro.health.app.utils;

import androidx.annotation.DrawableRes;

import com.dalriro.health.app.RefreshFrameUtils;

public class RefreshUtil {
    /**
     * Computed once when the class initializes, so screen and notch metrics are read only at first
     * use.
     */
    public static final int refreshHeaderHeightLarge = (int)ScreenUtils.dp2px(90) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0);
    public static final int refreshHeaderHeightSmall = (int)ScreenUtils.dp2px(38) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0);

    /**
     * Returns 0 below 52dp (plus the status bar height on notched screens). Between that threshold
     * and the large header height, it steps through the frames every refreshHeaderHeightSmall /
     * frame count pixels. For example, with 114px and 6 frames the interval is 19, so 40px past
     * the threshold gives frame 2. Beyond the large header height, or past the end of the frame
     * array, it returns the last frame.
     */
    @DrawableRes
    public static int getRefreshIcon(int offset) {
        int[] refreshIcons = RefreshFrameUtils.getFrames();
        if (offset < (ScreenUtils.dp2px(52) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getStatusBarHeight() : 0))) {
            return 0;
        }

        if (offset >= (ScreenUtils.dp2px(52) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getStatusBarHeight() : 0))
                && offset <= refreshHeaderHeightLarge) {
            float position = offset - (ScreenUtils.dp2px(52) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getStatusBarHeight() : 0));
            int interval = refreshHeaderHeightSmall/refreshIcons.length;
            int iconPos = (int) (position/interval);

            if (iconPos > refreshIcons.length - 1) {
                return refreshIcons[refreshIcons.length - 1];
            } else {
                return refreshIcons[iconPos];
            }

        }else {
            return refreshIcons[refreshIcons.length - 1];
        }
    }

}
