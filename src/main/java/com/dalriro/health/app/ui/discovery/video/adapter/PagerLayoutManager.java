/*
 * Turns a LinearLayoutManager into a one-item-per-page pager and reports page events to an
 * OnViewPagerListener. It attaches a PagerSnapHelper when the RecyclerView attaches. The sign of
 * the last requested scroll delta decides the direction passed when a page detaches. The dy from
 * scroll callbacks lets a finger release on the first page count as a selection. Selection is
 * reported when scrolling goes idle or on that release, and only while exactly one child is
 * attached. Events raised before a listener is set are dropped.
 */
package com.dalriro.health.app.ui.discovery.video.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ui.discovery.video.listener.OnViewPagerListener;

public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {

    /**
     * Created in the constructor but only attached in onAttachedToWindow; it is also used to find
     * the snapped page when scrolling goes idle and when a touch is released.
     */
    private PagerSnapHelper snapHelper;

    private OnViewPagerListener listener;

    /**
     * When false, both canScroll methods report false, so the RecyclerView ignores drags and
     * flings on either axis.
     */
    private boolean scrollable = true;

    /**
     * Requested delta of the latest scrollBy call, recorded before the scroll runs; zero or
     * positive counts as forward when a page detaches.
     */
    private int lastScrollAmount;

    /**
     * Vertical dy of the last onScrolled callback; a negative value means the last movement was
     * toward the start of the list.
     */
    private int scrollDelta;

    private int scrollState;

    private RecyclerView.OnScrollListener scrollListener;

    public PagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollable ? super.canScrollHorizontally() : false;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollable ? super.canScrollVertically() : false;
    }

    public void setScrollable(boolean isScrollable) {
        this.scrollable = isScrollable;
    }

    public boolean isListenerMissing() {
        return listener == null;
    }

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires each time an attach leaves exactly one child, not only on the first layout.
            if (listener != null && getChildCount() == 1) {
                listener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // 根据移除滑动的方向判断向上播放还是向下播放
            if (lastScrollAmount >= 0) {
                if (listener != null) {
                    listener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (listener != null) {
                    listener.onPageRelease(false, getPosition(view), view);
                }
            }
        }
    };

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Skips attaching when a fling listener is already set, because attachToRecyclerView
        // throws if the RecyclerView already has one.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(childAttachListener);
        // Touch events are only observed; onTouch returns false so the RecyclerView still handles
        // them.
        view.setOnTouchListener(this);
        view.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (snapView == null) return;
                    int position = getPosition(snapView);
                    if (listener != null) {
                        // Requires exactly one attached child; the boolean marks the last item,
                        // e.g. position 9 with 10 items gives true.
                        if (getChildCount() == 1) {
                            listener.onPageSelected(position, position == getItemCount() - 1, snapView);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDelta = dy;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(childAttachListener);
        // Set to null so a repeated detach skips removal; the next attach registers a fresh
        // listener.
        if (scrollListener != null) {
            view.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            //忽略布局时的越界异常
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 手指抬起时，若停在第一页且向下拉动，回调页面选中
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (snapHelper != null) {
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle != null) {
                    final int position = getPosition(viewIdle);
                    // Only a release on page 0 whose last scroll moved toward the start reports a
                    // selection, and it passes false for the last-item flag.
                    if (position == 0 && scrollDelta < 0) {
                        if (listener != null && getChildCount() == 1) {
                            listener.onPageSelected(position, false, viewIdle);
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recorded before delegating so the detach listener, which can fire during this scroll as
        // views are recycled, sees the current direction.
        this.lastScrollAmount = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.lastScrollAmount = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }
}
