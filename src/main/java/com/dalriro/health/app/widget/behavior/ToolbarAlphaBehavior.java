/*
 * Fades a toolbar in as content scrolls. Consumed vertical scroll accumulates in scrollOffset, and
 * its fraction of maxScroll sets the background alpha, the elevation, the icon tint, and whether
 * the title or the icons and subtitle are shown. onStartNestedScroll computes maxScroll and looks
 * up the child views, so it must run before any onNestedScroll, because tintIcons and the
 * visibility calls use those fields. The toolbar's background drawable is changed directly through
 * setAlpha.
 */
package com.dalriro.health.app.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.dalriro.health.app.R;

import com.google.android.material.appbar.MaterialToolbar;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.IconFont;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior<MaterialToolbar> {

    /**
     * Scroll span in pixels, taken from 110dp; maxScroll is this minus the toolbar height.
     */
    private final int threshold;
    private int scrollOffset = 0;
    private int maxScroll = 0;
    private IconFont leftIcon;
    private IconFont rightIcon;
    private AppCompatTextView title;
    private AppCompatTextView subtitle;
    private IconFont moreIcon;
    private Context context;

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        threshold = (int) DensityUtils.dp2px(110);
    }

    /**
     * Applies one color resource to the left, right and more icons and to the subtitle; the title
     * is not tinted.
     */
    private void tintIcons(@ColorRes int colorRes) {
        leftIcon.setTextColor(ContextCompat.getColor(context, colorRes));
        rightIcon.setTextColor(ContextCompat.getColor(context, colorRes));
        subtitle.setTextColor(ContextCompat.getColor(context, colorRes));
        moreIcon.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialToolbar child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        scrollOffset += dyConsumed;
        // At or above the top: transparent background, no shadow, icons and subtitle shown, title
        // hidden.
        if (scrollOffset <= 0) {
            child.setElevation(0);
            child.getBackground().setAlpha(0);
            tintIcons(2131034498);
            title.setVisibility(View.GONE);
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
        } else if (scrollOffset < maxScroll) {
            final int startYOffset = 0;
            final int scrollOffset = this.scrollOffset + startYOffset;
            final float scrollFraction = scrollOffset * 1.0f / maxScroll;
            // 乘以 alpha 255 获取透明度值
            final int alpha = Math.round(255 * scrollFraction);
            child.getBackground().setAlpha(alpha);
            if (scrollFraction > 0.5f) {
                tintIcons(2131034161);
                child.setElevation(3 * scrollFraction);
            } else {
                tintIcons(2131034498);
                child.setElevation(0);
            }
            // Below 0.4, the visibilities set by an earlier call are left unchanged.
            if (scrollFraction > 0.4f) {
                title.setVisibility(View.VISIBLE);
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                title.setAlpha(scrollFraction);
            }
        } else if (scrollOffset >= maxScroll) {
            final int scrollOffset = this.scrollOffset;
            final float scrollFraction = scrollOffset * 1.0f / (maxScroll);
            if (scrollFraction > 0.4f) {
                title.setVisibility(View.VISIBLE);
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.GONE);
                subtitle.setVisibility(View.GONE);
                title.setAlpha(scrollFraction);
            }
            child.getBackground().setAlpha(255);
            tintIcons(2131034161);
            title.setVisibility(View.VISIBLE);
            title.setAlpha(1);
            child.setElevation(3);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull MaterialToolbar child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Recomputed at every gesture start, so a changed toolbar height is picked up.
        maxScroll = threshold - child.getHeight();
        leftIcon = child.findViewById(2131296856);
        title = child.findViewById(R.id.title);
        subtitle = child.findViewById(2131297767);
        moreIcon = child.findViewById(2131296853);
        rightIcon = child.findViewById(2131296849);
        return true;
    }
}
