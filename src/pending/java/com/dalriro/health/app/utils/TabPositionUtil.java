package com.dalriro.health.app.utils;

import androidx.annotation.DrawableRes;

import com.dalriro.health.app.TabIcons;

public class TabPositionUtil {
    /**
     * Pixel offsets, including the width inset when one exists, are computed once at class load
     * and never refreshed.
     */
    public static final int marginStartOffset = ((int) DensityUtil.dpToPx(38f) + (InsetUtil.hasInset() ? InsetUtil.getWidthInset() : 0));
    public static final int marginEndOffset = ((int) DensityUtil.dpToPx(90f) + (InsetUtil.hasInset() ? InsetUtil.getWidthInset() : 0));

    // Returns 0 left of the tab area, otherwise the icon under x (the last one past the area)
    @DrawableRes
    public static int indexAt(int x) {
        int[] menusLeft = TabIcons.getIcons();
        if (x < DensityUtil.dpToPx(52f) + (InsetUtil.hasInset() ? InsetUtil.getStartInset() : 0)) {
            return 0;
        }
        // perSize is an integer quotient; if marginStartOffset is smaller than the icon count it
        // becomes 0 and the division below throws ArithmeticException.
        if (x >= DensityUtil.dpToPx(52f) + (InsetUtil.hasInset() ? InsetUtil.getStartInset() : 0) && x <= marginEndOffset) {
            int perSize = marginStartOffset / menusLeft.length;
            int index = (int) ((x - (DensityUtil.dpToPx(52f) + (InsetUtil.hasInset() ? InsetUtil.getStartInset() : 0))) / perSize);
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
