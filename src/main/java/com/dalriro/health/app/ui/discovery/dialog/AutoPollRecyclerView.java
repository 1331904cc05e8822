/*
 * Scrolls a RecyclerView on its own by one pixel per tick, using a Runnable that re-posts itself
 * on the view every 16 ms, or at most about 62 pixels per second. start and startFirst arm the
 * loop with a 16 ms or 500 ms first delay, and stop cancels the pending post. A touch down pauses
 * the loop and lifting the finger resumes it, unless onScrolled has found that the list can no
 * longer scroll forward. The vertical flag picks the axis for both the scroll and the end check.
 */
package com.dalriro.health.app.ui.discovery.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动轮播RecyclerView
 * <p>
 * 重写{@link #dispatchTouchEvent(MotionEvent)}方法处理item条目点击和滑动事件
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * One task per view, reused for every post, so removeCallbacks in stop finds and cancels the
     * pending one.
     */
    AutoPollTask autoPollTask;
    private boolean running;//标示是否正在自动轮询
    private boolean canRun;//标示是否可以自动轮询,也可以当做总开关,
    private boolean vertical;
    /**
     * Set once scrolling reaches the end; nothing in this class clears it, so touch release never
     * restarts the loop after that.
     */
    private boolean reachedEnd;

    public AutoPollRecyclerView(Context context) {
        super(context);
        autoPollTask = new AutoPollTask(this);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();//按下的时候停止滚动
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // canRun stays true after stop, so only a view that was started at least once
                // resumes here.
                if (canRun && !reachedEnd) {
                    start();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (!vertical) {//水平方向
            if (!canScrollHorizontally(1)) { //已经到末尾
                reachedEnd = true;
                if (running) stop();
            }
        } else if (!canScrollVertically(1)) {
            reachedEnd = true;
            if (running) stop();
        }
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    /**
     * 开始自动轮询
     */
    public void start() {
        // Stopping first removes any pending post, so repeated start calls never leave two loops
        // running.
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, 16);
    }

    /**
     * 延迟500毫秒后开始自动轮询
     */
    public void startFirst() {
        if (running)
            stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, 500);
    }

    /**
     * 停止自动轮询
     */
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }


    static class AutoPollTask implements Runnable {
        /**
         * Held weakly so a pending post does not keep a discarded view alive.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoPollTask(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // Both flags are checked on each tick; if either is false the task returns without
            // re-posting, and the loop ends.
            if (view != null && view.running && view.canRun) {
                if (view.vertical) {
                    view.scrollBy(0, 1);
                } else {
                    view.scrollBy(1, 0);
                }
                view.postDelayed(view.autoPollTask, 16);
            }
        }
    }
}
