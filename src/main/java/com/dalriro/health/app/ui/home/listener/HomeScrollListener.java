/*
 * Turns a scroll amount from AnimationNestedScrollView into three pixel values for the collapsing
 * home header: title alpha, search box top margin and title right margin. The constructor works
 * out the limits once from screen width and dp sizes. onScroll sends its results to the
 * ExpandListener set later, and does nothing while none is set.
 */
package com.dalriro.health.app.ui.home.listener;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.ScreenUtils;
import com.dalriro.health.app.widget.AnimationNestedScrollView;

/**
 * 首页滑动动画实现
 */
public class HomeScrollListener implements AnimationNestedScrollView.ScrollListener {

    private float TV_TITLE_MAX_TOP_MARGIN;
    private float LL_SEARCH_MIN_WIDTH;
    private float LL_SEARCH_MAX_WIDTH;
    private float LL_SEARCH_MAX_TOP_MARGIN;
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private ExpandListener expandListener;

    /**
     * Limits are read only here, so a later change of screen width is not seen by this instance.
     */
    public HomeScrollListener(){
        LL_SEARCH_MIN_TOP_MARGIN = ScreenUtils.dp2px(-40F);
        LL_SEARCH_MAX_TOP_MARGIN = App.get().getResources().getDimensionPixelOffset(R.dimen.margin_12);
        LL_SEARCH_MAX_WIDTH = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(32F);
        LL_SEARCH_MIN_WIDTH = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(82F);
        TV_TITLE_MAX_TOP_MARGIN = ScreenUtils.dp2px(11.5F);
    }

    /**
     * Example, taking dp2px(11.5F) as 23 px: rate 0 gives alpha 255, top margin margin_12 and
     * right margin 16dp. At rate 23 the alpha drops to 0 and is clamped there. Once 1.1*rate
     * reaches 50dp the width stops at its minimum, which fixes the right margin at 66dp.
     */
    @Override
    public void onScroll(float rate) {
        float searchTopMargin = LL_SEARCH_MAX_TOP_MARGIN - rate;
        float rateF = rate * 1.1f;
        float searchWidth = LL_SEARCH_MAX_WIDTH - rateF;
        float titleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - rate * 0.5);

        searchWidth = searchWidth < LL_SEARCH_MIN_WIDTH ? LL_SEARCH_MIN_WIDTH : searchWidth;
        searchTopMargin = searchTopMargin < LL_SEARCH_MIN_TOP_MARGIN ? LL_SEARCH_MIN_TOP_MARGIN : searchTopMargin;

        float alpha = (titleTopMargin * 255) / TV_TITLE_MAX_TOP_MARGIN;
        alpha = alpha < 0 ? 0 : alpha;
        if (expandListener != null) {
            expandListener.handle((int) alpha, (int) searchTopMargin, (int) ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(16F)) - searchWidth));
        }
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }
}
