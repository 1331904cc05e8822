/*
 * Moves a child view in step with nested scrolling by adding consumed vertical scroll to
 * scrollOffset and mapping it onto the child's scale and translation. At zero or below, the child
 * is restored. Up to maxScroll, it shrinks linearly toward half size while moving up and left.
 * Past maxScroll, it holds that end pose. onStartNestedScroll sets maxScroll before each gesture,
 * and a removed dependency resets the offset.
 */
package com.dalriro.health.app.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dalriro.health.app.utils.DensityUtils;

public class AvatarBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Running sum of dyConsumed across gestures, cleared only by reset().
     */
    private int scrollOffset;
    private int maxScroll;
    private final int expandedHeight;

    public AvatarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollOffset = 0;
        maxScroll = 0;
        // Target height read from a dimension resource; maxScroll is this minus the child's
        // height.
        expandedHeight = context.getResources().getDimensionPixelOffset(2131099910);
    }

    public void reset() {
        scrollOffset = 0;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        reset();
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        scrollOffset += dyConsumed;
        if (scrollOffset <= 0) {
            child.setTranslationY(0);
            child.setTranslationX(0);
            child.setScaleX(1);
            child.setScaleY(1);
            return;
        }
        // This branch is reached only when scrollOffset > 0, so maxScroll is positive here and the
        // division is never by zero. For example, maxScroll 200 and offset 100 give fraction 0.5,
        // scale 0.75 and half of each translation.
        if (scrollOffset <= maxScroll) {
            final int startYOffset = 0;
            final int scrollOffset = this.scrollOffset + startYOffset;
            final float scrollFraction = scrollOffset * 1.0f / maxScroll;
            // shrink to half size while moving up and to the left
            final float scale = 1 - 0.5f * scrollFraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationY(-DensityUtils.dp2px(126 - 75) * scrollFraction);
            child.setTranslationX(-DensityUtils.dp2px(22 - 12) * scrollFraction);
        } else {
            child.setScaleX(0.5f);
            child.setScaleY(0.5f);
            child.setTranslationY(-DensityUtils.dp2px(126 - 75));
            child.setTranslationX(-DensityUtils.dp2px(22 - 12));
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        maxScroll = expandedHeight - child.getHeight();
        return true;
    }
}
