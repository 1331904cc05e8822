/*
 * Draws the page dots from the shared config. onMeasure sizes the view to the whole row of dots
 * and the larger diameter. onDraw walks the marks left to right with the same widths and gaps, so
 * the drawn row fills the measured width exactly.
 */
package com.dalriro.health.app.widget.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A row of dots; the selected page's dot is drawn in the selected colour and width as diameter.
 */
public class CircleIndicator extends BaseIndicator {

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger diameter, so the selected dot fits whether it is wider or narrower
        // than the others. With one page or none the height is 0.
        int height = Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(contentWidth(), config.getIndicatorSize() > 1 ? height : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = config.getIndicatorSize();
        float centerY = getHeight() / 2f;
        float left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == config.getCurrentPosition();
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            paint.setColor(selected ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(left + width / 2f, centerY, width / 2f, paint);
            left += width + config.getIndicatorSpace();
        }
    }
}
