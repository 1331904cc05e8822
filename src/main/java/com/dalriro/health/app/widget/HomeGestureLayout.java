/*
 * Constraint layout that detects an upward, mostly vertical swipe and reports it once through an
 * AnimationListener. dispatchTouchEvent keeps ancestors from stealing such a swipe,
 * onInterceptTouchEvent takes it from the children once it passes twice the system touch slop, and
 * onTouchEvent calls onStart the first time the swipe qualifies. runAnimation blocks further
 * onStart calls until it is cleared with setRunAnimation(false). All three handlers record the
 * down position, so the tests measure from where the finger landed.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalriro.health.app.listener.AnimationListener;

public class HomeGestureLayout extends ConstraintLayout {

    private int downRawX;
    private int downRawY;

    private AnimationListener animationListener;

    /**
     * Field initializers run after the superclass constructor, so getContext() is already set
     * here; a system slop of 8 px gives 16 px.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2; //判断最小滑动的距离

    private boolean runAnimation = false;

    public HomeGestureLayout(Context context) {
        this(context, null);
    }

    public HomeGestureLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGestureLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeGestureLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward only: downRawY - rawY is positive when the finger has moved up. On any
                // such move that is more vertical than horizontal, parents are told not to
                // intercept.
                if (downRawY - ev.getRawY() > 0) {
                    if (Math.abs(ev.getRawX() - downRawX) < Math.abs(ev.getRawY() - downRawY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isRunAnimation() {
        return runAnimation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float isBig = downRawY - ev.getRawY();
                // Example with touchSlop 16: down at y 500 and now at 480 with 5 px sideways gives
                // 20 > 16 and 20 > 5, so the gesture is intercepted.
                if (isBig > touchSlop) {
                    // Intercepts upward, mostly vertical moves beyond touchSlop so that children do
                    // not consume the swipe.
                    if (Math.abs(downRawY - ev.getRawY()) > Math.abs(downRawX - ev.getRawX())) {
                        isIntercept = true;
                    }
                }
                break;
        }
        if (isIntercept) {
            return isIntercept;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN :
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // True when the vertical distance exceeds the horizontal one.
                final boolean isMoving = Math.abs(ev.getRawX() - downRawX) < Math.abs(ev.getRawY() - downRawY);
                if (ev.getRawY() < downRawY && isMoving && Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    // 开始执行动画
                    if (animationListener != null && !runAnimation) {
                        if (Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                            runAnimation = true;
                            animationListener.onStart();
                        } else {
                            animationListener.drop((int) Math.abs(ev.getRawY() - downRawY));
                        }
                    }
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Passing false re-arms the swipe so the next qualifying move calls onStart again.
     */
    public void setRunAnimation(boolean runAnimation) {
        this.runAnimation = runAnimation;
    }
}
