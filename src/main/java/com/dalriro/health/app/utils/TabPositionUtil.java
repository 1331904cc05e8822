package com.dalriro.health.app.utils;

import androidx.annotation.DrawableRes;

import com.dalriro.health.app.TabIcons;

public class TabPositionUtil {
    /**
     * Pixel offsets, including the width inset when one exists, are computed once at class load
     * and never refreshed.
     */
    public static final int marginStartOffset = ((int) DensityUtils.dpToPx(38f) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0));
    public static final int marginEndOffset = ((int) DensityUtils.dpToPx(90f) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0));

    // Returns 0 left of the tab area, otherwise the icon under x (the last one past the area)
    @DrawableRes
    public static int indexAt(int x) {
        int[] menusLeft = TabIcons.getIcons();
        if (x < DensityUtils.dpToPx(52f) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0)) {
            return 0;
        }
        // perSize is an integer quotient; if the tab area width is smaller than the icon count it
        // becomes 0 and the division below throws ArithmeticException.
        if (x >= DensityUtils.dpToPx(52f) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0) && x <= marginEndOffset) {
            int perSize = (marginStartOffset - (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0)) / menusLeft.length;
            int index = (int) ((x - (DensityUtils.dpToPx(52f) + (NotchScreenTool.hasNotch() ? NotchScreenTool.getNotchHeight() : 0))) / perSize);
            // Guards the last slice, where rounding can produce an index one past the array end.
            if (index > menusLeft.length - 1) {
                return menusLeft[menusLeft.length - 1];
            }
            return menusLeft[index];
        }
        // Any x past marginEndOffset maps to the last icon.
        return menusLeft[menusLeft.length - 1];
    }
}
