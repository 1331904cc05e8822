/*
 * Builds GradientDrawable backgrounds in code through a fluent builder. Each setter records its
 * values and raises a has-flag. build turns only the flagged groups into calls on a new
 * GradientDrawable, in the order fill, stroke, dashed stroke, corners, gradient. buildRipple wraps
 * that result in a grey RippleDrawable. Colors come either from color resources resolved through
 * the application context, or from hex strings parsed with Color.parseColor, which throws
 * IllegalArgumentException on text it cannot parse.
 */
package com.dalriro.health.app.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dalriro.health.app.App;

public class ShapeHelper {
    /**
     * Marker annotations with no members; they only label int parameters and enforce no range.
     */
    public @interface Shape {}

    public @interface GradientOrientation {}

    /** 固体填充颜色 */
    private boolean hasSolidColor = false;
    private int solidColor;

    /** 描边 */
    private boolean hasStroke = false;
    private int strokeWidth;
    private int strokeColor;

    /** 虚线描边 */
    private boolean hasDashedStroke = false;
    private int dashedStrokeWidth;
    private int dashedStrokeColor;
    private int dashWidth;
    private int dashGap;

    /** 圆角，默认（四角）都是一样的半径 */
    private boolean hasCornerRadius = false;
    private float cornerRadiusTopLeft = 0f;
    private float cornerRadiusTopRight = 0f;
    private float cornerRadiusBottomLeft = 0f;
    private float cornerRadiusBottomRight = 0f;

    /** 渐变颜色 */
    private boolean hasGradient = false;
    /**
     * Passed to setShape as is; 0 is GradientDrawable.RECTANGLE.
     */
    private int shape = 0;
    /**
     * GradientDrawable gradient type; it stays 0, which is LINEAR_GRADIENT, until a gradient
     * setter changes it.
     */
    private int gradientType = 0;
    private int gradientOrientation = 0;// 只有线性渐变起作用
    private int[] gradientColors;
    private float gradientCenterX;
    private float gradientCenterY;
    private float gradientRadius;

    /**
     * Maps the stored int to an orientation: 0 top-bottom, 1 bottom-top, 2 left-right, 3
     * right-left. Any other value keeps TOP_BOTTOM.
     */
    private GradientDrawable.Orientation getOrientation() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        switch (gradientOrientation) {
            case 2:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
        }
        return orientation;
    }

    private ShapeHelper() {

    }

    public static ShapeHelper create() {
        return new ShapeHelper();
    }

    public ShapeHelper solidColorRes(@ColorRes int resColor) {
        hasSolidColor = true;
        // Resolved once at call time, so the stored int does not follow later theme or night-mode
        // changes.
        solidColor = ContextCompat.getColor(App.getInstance(), resColor);
        return this;
    }

    public ShapeHelper solidColor(@NonNull String hexColor) {
        hasSolidColor = true;
        solidColor = Color.parseColor(hexColor);
        return this;
    }

    public ShapeHelper stroke(int width, @ColorRes int resColor) {
        hasStroke = true;
        strokeWidth = width;
        strokeColor = ContextCompat.getColor(App.getInstance(), resColor);
        return this;
    }

    public ShapeHelper stroke(int width, @NonNull String hexColor) {
        hasStroke = true;
        strokeWidth = width;
        strokeColor = Color.parseColor(hexColor);
        return this;
    }

    /**
     * Sets all four corners. A later per-corner call overrides just that corner, and the bottom
     * corners can only be set here.
     */
    public ShapeHelper cornerRadius(float radius) {
        hasCornerRadius = true;
        cornerRadiusTopLeft = radius;
        cornerRadiusTopRight = radius;
        cornerRadiusBottomLeft = radius;
        cornerRadiusBottomRight = radius;
        return this;
    }

    public ShapeHelper cornerRadiusTopLeft(float radius) {
        hasCornerRadius = true;
        cornerRadiusTopLeft = radius;
        return this;
    }

    public ShapeHelper cornerRadiusTopRight(float radius) {
        hasCornerRadius = true;
        cornerRadiusTopRight = radius;
        return this;
    }

    /**
     * Needs at least two colors. Each is parsed with Color.parseColor into a new gradientColors
     * array that replaces any earlier list.
     */
    private ShapeHelper setGradient(int gradientType, @GradientOrientation int orientation, @NonNull String... hexColors) {
        hasGradient = true;
        this.gradientType = gradientType;
        this.gradientOrientation = orientation;
        // 参数至少应该是2个颜色
        if (hexColors.length <= 1) {
            throw new IllegalArgumentException("参数错误，至少需要2个渐变颜色！");
        }
        gradientColors = new int[hexColors.length];
        for(int i=0; i<hexColors.length; i++) {
            gradientColors[i] = Color.parseColor(hexColors[i]);
        }
        return this;
    }

    public ShapeHelper linearGradient(@GradientOrientation int orientation, @NonNull String... hexColors) {
        return this.setGradient(GradientDrawable.LINEAR_GRADIENT, orientation, hexColors);
    }

    /**
     * Stores the radial center and radius that build uses. The linear orientation field is left
     * unchanged and is not read for radial gradients.
     */
    public ShapeHelper radialGradient(float centerX, float centerY, float radius, @NonNull String... hexColors) {
        hasGradient = true;
        gradientType = GradientDrawable.RADIAL_GRADIENT;
        this.gradientCenterX = centerX;
        this.gradientCenterY = centerY;
        this.gradientRadius = radius;
        // 参数至少应该是2个颜色
        if (hexColors.length <= 1) {
            throw new IllegalArgumentException("参数错误，至少需要2个渐变颜色！");
        }
        gradientColors = new int[hexColors.length];
        for(int i=0; i<hexColors.length; i++) {
            gradientColors[i] = Color.parseColor(hexColors[i]);
        }
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // 颜色
        if (hasSolidColor) {
            drawable.setColor(solidColor);
        }
        // 描边
        if (hasStroke) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // 虚线描边
        if (hasDashedStroke) {
            drawable.setStroke(dashedStrokeWidth, dashedStrokeColor, dashWidth, dashGap);
        }
        // 圆角
        if (hasCornerRadius) {
            // GradientDrawable takes eight values, an x and a y radius per corner, in the order
            // top-left, top-right, bottom-right, bottom-left; each corner here uses one radius for
            // both. Example: cornerRadius(8) then cornerRadiusTopLeft(0) gives 0,0,8,8,8,8,8,8.
            float[] cornerRadii = new float[8];
            cornerRadii[0] = cornerRadii[1] = cornerRadiusTopLeft;
            cornerRadii[2] = cornerRadii[3] = cornerRadiusTopRight;
            cornerRadii[4] = cornerRadii[5] = cornerRadiusBottomRight;
            cornerRadii[6] = cornerRadii[7] = cornerRadiusBottomLeft;
            drawable.setCornerRadii(cornerRadii);
        }
        // 渐变
        if (hasGradient) {
            drawable.setGradientType(gradientType);
            // setColors replaces any solid fill set above, so a gradient wins when both are
            // configured.
            drawable.setColors(gradientColors);
            // Only linear gradients read the orientation, and only radial gradients read the
            // center and radius.
            switch (gradientType) {
                case GradientDrawable.LINEAR_GRADIENT:
                    drawable.setOrientation(getOrientation());
                    break;
                case GradientDrawable.RADIAL_GRADIENT:
                    drawable.setGradientCenter(gradientCenterX, gradientCenterY);
                    drawable.setGradientRadius(gradientRadius);
                    break;
            }
        }
        return drawable;
    }

    public RippleDrawable buildRipple() {
        GradientDrawable drawable = build();
        // The ripple color is a fixed grey, the built shape is the content layer and no mask layer
        // is given.
        return new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#c1c1c2")), drawable, null);
    }
}
