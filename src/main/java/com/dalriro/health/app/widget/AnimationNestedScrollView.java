/*
 * NestedScrollView that reports every scroll change to an optional listener. The listener receives
 * the current vertical scroll offset multiplied by 0.65. The value is in scaled pixels and is not
 * clamped to any range.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class AnimationNestedScrollView extends NestedScrollView {

    private ScrollListener scrollListener;

    public AnimationNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public AnimationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Reads getScrollY instead of the t argument and scales it. For example, a scroll
            // position of 200px is passed as 130f; a listener that wants a 0–1 alpha has to bound
            // the value itself.
            scrollListener.onScroll(getScrollY() * 0.65f);
        }
    }

    public void setOnAnimationScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollListener {
        /**
         * 滑动状态下
         */
        void onScroll(float alpha);
    }
}
