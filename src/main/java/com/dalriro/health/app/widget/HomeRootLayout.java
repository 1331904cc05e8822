/*
 * Turns an upward vertical drag on a linear layout into calls on an AnimationListener, and behaves
 * as a plain layout until setInterceptEnable(true) is called. dispatchTouchEvent runs first for
 * every event: it records the down point, asks the parent not to intercept upward-dominant moves,
 * and reports cancel and end for other moves and on release. onInterceptTouchEvent takes over
 * vertical-dominant moves so that onTouchEvent receives them. onTouchEvent compares the upward
 * distance against screen-height thresholds to report drag progress, a tips change or a completed
 * drop. The three handlers share the down point and the isDropMinWidth, changTips and runAnimation
 * flags.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalriro.health.app.listener.AnimationListener;
import com.dalriro.health.app.utils.DensityUtils;

public class HomeRootLayout extends LinearLayout {

    /**
     * Set on each move in onTouchEvent once the upward drag comes within 67dp of the screen
     * height. On release it makes onStart fire once, and then it is cleared.
     */
    boolean changTips;

    public HomeRootLayout(Context context) {
        this(context, null);
    }

    public HomeRootLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRootLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeRootLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private AnimationListener animationListener;

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN. All three handlers write them and store the
     * same values for one gesture.
     */
    private int downY;
    private int downX;

    /**
     * Set when onStart fires, and only setRunAnimation clears it. While it is true, onTouchEvent
     * sends no move callbacks and release skips the extra onStart.
     */
    private boolean runAnimation = false;
    /**
     * True while the drag is still short of the 97dp threshold. onTouchEvent recomputes it on each
     * move, but dispatchTouchEvent runs first for the same event, so it reads the value from the
     * previous move.
     */
    boolean  isDropMinWidth = true;

    /**
     * Base length added to the drag distance in every threshold. onTouchEvent divides by it, so it
     * should be set to a positive value before drags are enabled.
     */
    private int dropViewWidth;

    public void setInterceptEnable(boolean interceptEnable) {
        this.interceptEnable = interceptEnable;
    }
    public void setDropViewWidth(int dropViewWidth) {
        this.dropViewWidth = dropViewWidth;
    }


    private boolean interceptEnable = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!interceptEnable) return super.dispatchTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (animationListener != null) {
                    isDropMinWidth = true;
                    animationListener.onCancel();
                    animationListener.onEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Because && binds tighter than ||, the parent is kept out in two cases: the drag
                // is already past the minimum, or the finger is above the down point and vertical
                // travel exceeds horizontal. Any other move counts as leaving the gesture and
                // reports cancel and end.
                if ((!isDropMinWidth) || (downY > ev.getRawY()) && (Math.abs(downY - ev.getRawY()) > Math.abs(downX - ev.getRawX()))){
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    if (animationListener != null) {
                        isDropMinWidth = true;
                        animationListener.onCancel();
                        animationListener.onEnd();
                    }
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!interceptEnable) return super.onInterceptTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getRawY();
                float moveX = event.getRawX();

                // Returning true takes the gesture from the children as soon as vertical travel
                // beats horizontal in either direction, so later moves reach onTouchEvent.
                if (Math.abs(moveY - downY) > Math.abs(moveX - downX)) {
                    return true;
                }
                break;

        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interceptEnable) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                // True only for upward motion whose height exceeds the horizontal travel, e.g.
                // 100px up and 30px sideways.
                boolean moveFlag = Math.abs(event.getRawX() - downX) < downY - event.getRawY();
                // The float division cancels out, so each threshold is dropViewWidth plus the drag
                // distance. With width 1500, screen 2000 and 57dp at 171px, lastDrop holds once
                // the finger is 329px from the down point. This check uses the absolute distance,
                // and the branch below also requires upward motion.
                boolean lastDrop = (dropViewWidth * (1+ Math.abs(downY - event.getRawY()) / dropViewWidth)) >= (DensityUtils.getScreenHeight() - DensityUtils.dp2px(57));
                changTips = (dropViewWidth * (1 + (downY - event.getRawY()) / dropViewWidth)) >= (DensityUtils.getScreenHeight() - DensityUtils.dp2px(67));
                isDropMinWidth =  (dropViewWidth * (1 + (downY - event.getRawY()) / dropViewWidth)) <= (DensityUtils.getScreenHeight() - DensityUtils.dp2px(97));
                // A finished drop is reported as onStart followed at once by onEnd. Otherwise the
                // listener gets the drag distance only past the 97dp threshold, and the inverted
                // tips state on every move.
                if (moveFlag && animationListener != null && !runAnimation) {
                        if (lastDrop && (event.getRawY() < downY)) {
                            runAnimation = true;
                            isDropMinWidth = true;
                            animationListener.onStart();
                            animationListener.onEnd();
                        } else {
                            if (!isDropMinWidth){
                                animationListener.drop((int) (downY - event.getRawY()));
                            }
                            animationListener.onLoadingChanged(!changTips);
                        }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (animationListener != null) {

                    // Releasing after passing the 67dp threshold starts the animation once. Cancel
                    // and end are reported on every release, whether or not it started.
                    if (changTips && !runAnimation){
                        runAnimation = true;
                        changTips = false;
                        animationListener.onStart();
                    }
                    animationListener.onCancel();
                    animationListener.onEnd();
                }
                isDropMinWidth = true;
                break;
        }

        return super.onTouchEvent(event);
    }

    public boolean isInterceptEnable() {
        return interceptEnable;
    }

    public boolean isRunAnimation() {
        return runAnimation;
    }

    public void setRunAnimation(boolean runAnimation) {
        this.runAnimation = runAnimation;
    }
}
