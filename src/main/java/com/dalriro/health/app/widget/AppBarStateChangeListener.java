/*
 * Turns AppBarLayout offset callbacks into three states: EXPANDED at offset 0, COLLAPSED once the
 * offset reaches the total scroll range, and IDLE in between. The subclass hook onStateChanged
 * runs only when the new state differs from the last one recorded.
 */
package com.dalriro.health.app.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        /**
         * 展开状态
         */
        EXPANDED,

        /**
         * 折叠状态
         */
        COLLAPSED,

        /**
         * 中间状态
         */
        IDLE
    }

    /**
     * Starts as IDLE, so a first callback with a mid-range offset produces no onStateChanged,
     * while a first offset of 0 reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
