package com.dalriro.health.app.ui.discovery.video.listener;

import android.view.View;

/**
 * Page events of the full-screen video pager (PagerLayoutManager): the first layout is done, a
 * page scrolled out, a page settled as the current one.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}
