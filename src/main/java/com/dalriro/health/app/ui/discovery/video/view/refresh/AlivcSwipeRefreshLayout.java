/*
 * A SwipeRefreshLayout that decides interception with its own drag test: while the child cannot
 * scroll up, a move beyond the touch slop below the down point claims the gesture for the refresh handling. The down Y
 * and a drag flag are kept between events and reset on each down, up and cancel. The super call
 * still runs first so the base class sees every event, but only the flag sets the result.
 */
package com.dalriro.health.app.ui.discovery.video.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Y of the last ACTION_DOWN, the baseline for measuring downward travel.
     */
    private float downY;

    private boolean isDragging;

    public AlivcSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercept = super.onInterceptTouchEvent(ev);
        // While the child can still scroll up, every gesture is left to it and interception is
        // never claimed.
        if (!canChildScrollUp()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    float downX = ev.getX();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float moveY = ev.getY();
                    float distanceY = moveY - downY;
                    Log.e("test","distanceY" + distanceY);
                    // Only downward travel beyond the system touch slop claims the gesture.
                    if (distanceY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        isDragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    break;

            }
            return isDragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        Log.e("test","onTouchEvent" + handled);
        return handled;
    }
}
