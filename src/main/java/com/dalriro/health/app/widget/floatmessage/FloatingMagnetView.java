/*
 * Draggable FrameLayout that lets the user flick a message upward to dismiss it. ACTION_DOWN
 * records the start position, raw Y and time, refreshes the parent size and stops any running
 * animation. ACTION_MOVE follows the finger vertically with X held fixed. ACTION_UP hands |Y +
 * status bar height| to MoveAnimator and reports a tap if the press lasted under 150 ms.
 * MoveAnimator runs on the main looper and either returns the view to its touch-down Y or slides
 * it up, then notifies the listener and dismisses it through FloatMessageManager.
 */
package com.dalriro.health.app.widget.floatmessage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalriro.health.app.utils.StatusBarUtil;

public class FloatingMagnetView extends FrameLayout {
    /**
     * FloatMessageManager also uses this as the default left margin.
     */
    public static final int MARGIN_EDGE = 13;

    private FloatingMessageListener listener;

    protected int mScreenWidth;
    protected MoveAnimator mMoveAnimator;

    /**
     * Snapshot from touch-down; handleMove offsets from it and resetY returns to viewY.
     */
    private float viewX, viewY;
    private float touchDownRawY;
    private long touchDownTime;
    private int parentHeight;

    private int statusBarHeight;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void recordTouchDown(MotionEvent event) {
        viewX = getX();
        viewY = getY();
        touchDownRawY = event.getRawY();
        touchDownTime = System.currentTimeMillis();
    }

    private void init() {
        mMoveAnimator = new MoveAnimator();
        statusBarHeight = StatusBarUtil.getStatusBarHeight();
        setClickable(true);
    }

    private void moveBy(float dy) {
        setY(getY() + dy);
    }

    private void resetY() {
        setY(viewY);
    }

    private void handleMove(MotionEvent event) {
        setX(viewX);
        // Example: viewY -10 and a 30 px upward drag give -40, which is applied; a 30 px downward
        // drag gives 20, which is ignored, so the view stays where it was.
        float y = viewY + event.getRawY() - touchDownRawY;
        // only upward drags are followed
        if (y > 0) {
            return;
        }
        // parentHeight is set by updateSize on each touch-down, so it is current before any move.
        if (y > parentHeight - getHeight()) {
            y = parentHeight - getHeight();
        }
        setY(y);
    }

    protected void dealClickEvent() {
        if (listener != null) {
            listener.onMagnetViewClick(this);
        }
    }

    /**
     * Only duration counts, so a swipe that ends within 150 ms also counts as a click.
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - touchDownTime < 150;
    }

    public void moveToEdge() {
        // Example: Y -100 with a 60 px status bar gives a distance of 40.
        final float moveDistance = getY() + statusBarHeight;
        mMoveAnimator.start(Math.abs(moveDistance));
    }

    public void onRemove() {
        if (listener != null) {
            listener.onMagnetViewRemove(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordTouchDown(event);
                updateSize();
                mMoveAnimator.cancel();
                break;
            case MotionEvent.ACTION_UP:
                // The animation starts before the click is reported, so a tap also triggers the
                // snap-back or slide-out.
                moveToEdge();
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
        }
        return true;
    }

    public void setMagnetViewListener(FloatingMessageListener listener) {
        this.listener = listener;
    }

    protected void updateSize() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            mScreenWidth = parent.getWidth() - getWidth();
            parentHeight = parent.getHeight();
        }
    }

    protected class MoveAnimator implements Runnable {

        /**
         * Main-looper handler, so every frame runs on the UI thread whichever thread calls start.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float targetDistance;
        private long startTime;

        void start(float distance) {
            this.targetDistance = distance;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

        private void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops without reposting once the view's hierarchy is no longer attached to a window.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }
            // Elapsed time over 400 ms, capped at 1: at 200 ms progress is 0.5.
            float progress = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
            float moveX;
            // short drags snap back, longer ones slide the view out and dismiss it
            if (targetDistance < getHeight() / 12) {
                // The threshold uses integer division: height 240 gives 20, so a distance of 16
                // resets to the touch-down Y on every frame until 400 ms.
                resetY();
            } else {
                // The offset is applied to the current Y, not the start, so the steps grow with
                // progress and add up over the frames.
                moveX = -targetDistance * progress;
                moveBy(moveX);
                // The min cap makes progress exactly 1 on the last frame, so removal runs once and
                // that frame is not reposted.
                if (Float.compare(progress, 1f) == 0) {
                    onRemove();
                    FloatMessageManager.getInstance().dismiss();
                }
            }
            if (progress < 1) {
                handler.post(this);
            }
        }

    }
}
