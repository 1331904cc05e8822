/*
 * Draws the page bars from the shared config. onMeasure takes the width of the whole row and the
 * configured bar height. onDraw places each bar at a running left edge and reuses one RectF, so it
 * makes no new rectangle for each bar.
 */
package com.dalriro.health.app.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A row of rounded bars (indicator height, corner radius); the selected page's bar is wider and in
 * the selected colour.
 */
public class RectangleIndicator extends BaseIndicator {
    private final RectF rect = new RectF();

    public RectangleIndicator(Context context) {
        this(context, null);
    }

    public RectangleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is 0 for a single page, which matches the GONE visibility the base class sets
        // in that case.
        setMeasuredDimension(contentWidth(), config.getIndicatorSize() > 1 ? config.getHeight() : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            rect.set(left, 0, left + width, config.getHeight());
            canvas.drawRoundRect(rect, config.getRadius(), config.getRadius(), paint);
            // Each bar moves the edge by its own width plus the gap. For example, take widths of 5
            // and 7 px, 5 px gaps, three pages and the middle one selected: the bars start at 0,
            // 10 and 22, and the last ends at 27, which equals contentWidth.
            left += width + config.getIndicatorSpace();
        }
    }
}
