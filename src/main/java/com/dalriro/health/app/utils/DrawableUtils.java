/*
 * Builds colors and shape drawables in code that change with the selected state, without XML
 * resources. The two selector builders pair an unselected entry, written as the negated
 * state_selected attribute, with a selected one. The shape builders make solid or outlined
 * GradientDrawables that can be passed in as the selector's two drawables.
 */
package com.dalriro.health.app.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

public class DrawableUtils {

    /**
     * 创建颜色选择器
     */
    public static ColorStateList createColorStateList(@ColorInt int normalColor, @ColorInt int selectedColor) {
        // The colors match the state specs below by index: normalColor for not selected,
        // selectedColor for selected.
        int[] colors = new int[] {
                normalColor, selectedColor
        };
        int[][] states = new int[][] {
                new int[] {-android.R.attr.state_selected}, new int[] {android.R.attr.state_selected}
        };
        return new ColorStateList(states, colors);
    }

    /**
     * 创建StateListDrawable，用于背景颜色选择器
     */
    public static StateListDrawable createSelectorDrawable(GradientDrawable normalDrawable, GradientDrawable selectedDrawable) {
        StateListDrawable selector = new StateListDrawable();
        // The first matching spec wins; these two specs exclude each other, so only one can ever
        // match.
        selector.addState(new int[] {-android.R.attr.state_selected}, normalDrawable);
        selector.addState(new int[] {android.R.attr.state_selected}, selectedDrawable);
        return selector;
    }

    /**
     * 创建实心背景
     */
    public static GradientDrawable createSolidShape(int shape, float cornerRadius, @ColorInt int solidColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    /**
     * 创建描边背景
     */
    public static GradientDrawable createStrokedShape(int shape, float cornerRadius, int strokeWidth, int strokeColor, @ColorInt int solidColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(solidColor);
        // Stroke width and corner radius are raw pixels, so callers convert from dp first, as
        // DepartmentUtils does.
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }
}
