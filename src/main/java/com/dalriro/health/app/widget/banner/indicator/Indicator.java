package com.dalriro.health.app.widget.banner.indicator;

import android.view.View;

import com.dalriro.health.app.widget.banner.config.IndicatorConfig;

/**
 * A view that marks which banner page is shown. The banner sets the page count and tells it of
 * each page change (positions are data positions, not the looping pager's).
 */
public interface Indicator {
    View getIndicatorView();

    IndicatorConfig getIndicatorConfig();

    void onPageChanged(int count, int currentPosition);

    void onPageSelected(int position);
}
