/*
 * Holds the mutable settings that a banner indicator reads each time it measures and draws. Every
 * setter returns this same instance, so calls can be chained. The size defaults are dp values
 * turned into pixels once, when the object is made. The indicators read the values on each measure
 * and draw, so a change shows at the next layout or redraw.
 */
package com.dalriro.health.app.widget.banner.config;

import com.dalriro.health.app.utils.DensityUtils;

/**
 * What a banner indicator draws: how many marks, which one is selected, their sizes, colours and
 * spacing, and where the indicator sits in the banner (gravity 0 left, 1 centre, 2 right, and margins).
 */
public class IndicatorConfig {
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * Number of marks. It stays 0 until a count is set, and with 0 the indicators measure no width
     * and draw nothing.
     */
    private int indicatorSize;
    /**
     * Index of the selected mark, expected in 0..indicatorSize-1. The indicators compare each
     * index against it, so a value outside that range leaves every mark unselected.
     */
    private int currentPosition;
    private int gravity = CENTER;
    /**
     * Gap between two neighbouring marks, 5 dp in pixels. It is read only through its getter.
     */
    private int indicatorSpace = (int) DensityUtils.dp2px(5);
    private int normalWidth = (int) DensityUtils.dp2px(5);
    private int selectedWidth = (int) DensityUtils.dp2px(7);
    private int height = (int) DensityUtils.dp2px(3);
    private int radius = (int) DensityUtils.dp2px(3);
    /**
     * ARGB ints. Both defaults have alpha 0x88, so the rest are partly see-through white and the
     * selected one is partly see-through black.
     */
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0x88000000;
    /**
     * getMargins hands out this same object, so a caller who changes its fields changes this
     * config.
     */
    private Margins margins = new Margins();

    /** Space between the indicator and the banner's edges, in pixels. */
    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        /**
         * With no argument, each of the four sides gets 10 dp, converted to pixels.
         */
        public Margins() {
            this((int) DensityUtils.dp2px(10));
        }

        public Margins(int margin) {
            this(margin, margin, margin, margin);
        }

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    public int getIndicatorSize() { return indicatorSize; }
    public IndicatorConfig setIndicatorSize(int indicatorSize) { this.indicatorSize = indicatorSize; return this; }
    public int getCurrentPosition() { return currentPosition; }
    public IndicatorConfig setCurrentPosition(int currentPosition) { this.currentPosition = currentPosition; return this; }
    public int getGravity() { return gravity; }
    public IndicatorConfig setGravity(int gravity) { this.gravity = gravity; return this; }
    public int getIndicatorSpace() { return indicatorSpace; }
    public int getNormalWidth() { return normalWidth; }
    public IndicatorConfig setNormalWidth(int normalWidth) { this.normalWidth = normalWidth; return this; }
    public int getSelectedWidth() { return selectedWidth; }
    public IndicatorConfig setSelectedWidth(int selectedWidth) { this.selectedWidth = selectedWidth; return this; }
    public int getHeight() { return height; }
    public IndicatorConfig setHeight(int height) { this.height = height; return this; }
    public int getRadius() { return radius; }
    public IndicatorConfig setRadius(int radius) { this.radius = radius; return this; }
    public int getNormalColor() { return normalColor; }
    public IndicatorConfig setNormalColor(int normalColor) { this.normalColor = normalColor; return this; }
    public int getSelectedColor() { return selectedColor; }
    public IndicatorConfig setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; return this; }
    public Margins getMargins() { return margins; }
    /**
     * A null argument is skipped and the current margins are kept, so getMargins never returns
     * null.
     */
    public IndicatorConfig setMargins(Margins margins) { if (margins != null) this.margins = margins; return this; }
}
