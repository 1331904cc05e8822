/*
 * Turns a fling into wheel scrolling. The vertical fling velocity is passed to the wheel's
 * scrollBy, and the horizontal velocity and both motion events are ignored.
 */
package com.dalriro.health.app.widget.region.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalriro.health.app.widget.region.RegionWheelView;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final RegionWheelView wheelView;

    public FlingGestureListener(RegionWheelView wheelView) {
        super();
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        // Returning true marks the fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
