package com.dalriro.health.app.widget.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.widget.banner.config.IndicatorConfig;

/**
 * Shared part of the indicators: the config, a paint, and a redraw on each change. Subclasses
 * measure and draw one mark per page.
 */
public abstract class BaseIndicator extends View implements Indicator {
    protected final IndicatorConfig config = new IndicatorConfig();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        // One page needs no indicator.
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        invalidate();
    }

    /** Width of all marks side by side: the selected one wider, a space between each two. */
    protected int contentWidth() {
        int count = config.getIndicatorSize();
        if (count <= 0) return 0;
        return (count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth();
    }
}
