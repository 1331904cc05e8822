/*
 * A looping carousel whose adapter lays n > 1 items out as n + 2 pager pages; loopTask advances
 * one page every LOOP_TIME and reposts itself, and the page callback jumps from an end copy to its
 * twin once paging stops settling. The started flag records whether auto paging is wanted and is
 * shared by start/stop, the lifecycle callbacks, reattaching, touch release and the data observer,
 * which restart only when it is set. setAdapter must come before setDatas, which does nothing
 * without an adapter; the indicator can be set before or after, as both refresh it.
 */
package com.dalriro.health.app.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.utils.BannerLifecycleObserver;
import com.dalriro.health.app.utils.BannerLifecycleObserverAdapter;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.widget.banner.adapter.BannerAdapter;
import com.dalriro.health.app.widget.banner.config.IndicatorConfig;
import com.dalriro.health.app.widget.banner.indicator.Indicator;
import com.dalriro.health.app.widget.banner.listener.OnBannerListener;

/**
 * An auto-looping picture carousel on a ViewPager2: pages come from a {@link BannerAdapter}, turn
 * every {@link #LOOP_TIME} ms while the banner is shown (and stop while a finger is down or the
 * observed lifecycle is stopped), and wrap from the last item to the first. An {@link Indicator}
 * at the bottom marks the current item; a tap on a page goes to the {@link OnBannerListener}.
 * Positions in {@link #setCurrentItem}/{@link #getCurrentItem} are the pager's (with the loop's
 * extra page at each end); listener and indicator positions are data positions.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout
        implements BannerLifecycleObserver {
    /**
     * Serves both as the first delay after start and as the gap between later turns.
     */
    public static final long LOOP_TIME = 3000;

    private final ViewPager2 viewPager;
    private BA adapter;
    private Indicator indicator;
    private OnBannerListener<T> listener;
    private boolean isIntercept = true;
    /**
     * Touch-down and detaching only remove the pending task and leave this set, which is how
     * release and reattach know to resume.
     */
    private boolean started;
    /**
     * Where the current gesture went down, compared against on each move to judge the drag's
     * direction.
     */
    private float startX, startY;
    private final int touchSlop;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one item the task does not repost itself, so paging ends until start is
            // called again. Example with 3 items: pager page 3 goes to 4, the copy of item 0; when
            // it settles the callback jumps to page 1.
            if (getRealCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, LOOP_TIME);
            }
        }
    };

    /**
     * Registered on the current adapter in setAdapter and removed from it when the adapter is
     * replaced.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // New data starts again at the first item.
            viewPager.setCurrentItem(getStartPosition(), false);
            setIndicatorPageChange();
            // Restarting clears the pending turn, so the first turn after new data comes a full
            // LOOP_TIME later.
            if (started) start();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Half the system slop, so the banner settles a drag's direction sooner than the default.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps one page created on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // A positive count also means the adapter is set.
                if (indicator != null && getRealCount() > 0) {
                    indicator.onPageSelected(adapter.getRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At rest on one of the loop's end copies, jump to the item it copies.
                if (state != ViewPager2.SCROLL_STATE_SETTLING && getRealCount() > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(getRealCount(), false);
                    } else if (current == getRealCount() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
        addView(viewPager);
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    private int getStartPosition() {
        // Page 1 is the first real item when the list has end copies; with zero or one item there
        // are no copies and page 0 is used.
        return getRealCount() > 1 ? 1 : 0;
    }

    public ViewPager2 getViewPager2() {
        return viewPager;
    }

    public BA getAdapter() {
        return adapter;
    }

    /**
     * The adapter must not be null, as it is used directly. Dropping the observer from the old
     * adapter stops its data changes from moving this pager, and a listener set earlier is handed
     * to the new adapter.
     */
    public Banner<T, BA> setAdapter(BA adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (listener != null) adapter.setOnBannerListener(listener);
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getStartPosition(), false);
        setIndicatorPageChange();
        return this;
    }

    public Banner<T, BA> setDatas(java.util.List<T> datas) {
        // With an adapter, its data-changed notice reaches dataObserver, which returns to the
        // first item and refreshes the indicator.
        if (adapter != null) adapter.setDatas(datas);
        return this;
    }

    public Banner<T, BA> setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
        if (adapter != null) adapter.setOnBannerListener(listener);
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
        // With a looping list, data item i is at pager position i + 1.
        viewPager.setCurrentItem(position, smoothScroll);
        return this;
    }

    /** Whether the banner keeps a horizontal drag from the views around it (default true). */
    public Banner<T, BA> setIntercept(boolean intercept) {
        isIntercept = intercept;
        return this;
    }

    /** Starts paging while the owner is started, stops when it stops. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            // The lifecycle then reaches onStart, onStop and onDestroy below through the wrapping
            // observer.
            owner.getLifecycle().addObserver(new BannerLifecycleObserverAdapter(owner, this));
        }
        return this;
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Stopping here clears the pending task and the started flag, so the destroyed owner is no
        // longer paged.
        stop();
    }

    public Banner<T, BA> start() {
        started = true;
        // Removing first keeps repeated start calls from stacking several loop tasks. It posts
        // even with one item; the task then ends itself.
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_TIME);
        return this;
    }

    public Banner<T, BA> stop() {
        started = false;
        removeCallbacks(loopTask);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching only removed the task, so a banner still marked started resumes when shown
        // again.
        if (started) start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the paging; lifting it resumes.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(loopTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && started) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With one item or none the banner leaves every touch to its parent.
        if (isIntercept && getRealCount() > 1) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startX = ev.getX();
                    startY = ev.getY();
                    // Until the drag's direction is known the parent is told not to intercept.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - startX);
                    float dy = Math.abs(ev.getY() - startY);
                    // Example with slop 8: dx 12 and dy 5 keep the drag on the banner; dx 3 and dy
                    // 10 let the parent take it. Below the slop in both directions nothing
                    // changes.
                    if (dx > touchSlop || dy > touchSlop) {
                        // A mostly vertical drag belongs to the scrolling parent.
                        getParent().requestDisallowInterceptTouchEvent(dx > dy);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releases the parent at the end of every gesture so it can intercept the next
                    // one.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        // The banner itself never intercepts; it only steers its parent, and the touch goes on to
        // the pager.
        return super.onInterceptTouchEvent(ev);
    }

    /** Rounds the banner's corners (radius in px). */
    public Banner<T, BA> setBannerRound(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Taken from the view's current size each time, so the rounding follows a resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    /**
     * Shows the edges of the neighbouring pages: itemWidth dp of each beside the current one,
     * pageMargin dp between pages, the neighbours scaled by scale (1 = same size).
     */
    public Banner<T, BA> setBannerGalleryEffect(int itemWidth, int pageMargin, float scale) {
        // ViewPager2's first child is its inner RecyclerView; padding on it leaves room for the
        // neighbours' edges. Example: itemWidth 20 and pageMargin 10 give 30 dp of padding on each
        // side.
        RecyclerView inner = (RecyclerView) viewPager.getChildAt(0);
        int padding = (int) DensityUtils.dp2px(itemWidth + pageMargin);
        inner.setPadding(padding, 0, padding, 0);
        inner.setClipToPadding(false);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer((int) DensityUtils.dp2px(pageMargin)));
        if (scale < 1f) {
            transformer.addTransformer((page, position) -> {
                // Example with scale 0.8: position 0 gives 1.0, position 0.5 gives 0.9, and 1 or
                // more gives 0.8. Only the height is scaled.
                float s = scale + (1 - scale) * (1 - Math.min(1f, Math.abs(position)));
                page.setScaleY(s);
            });
        }
        viewPager.setPageTransformer(transformer);
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) {
        // Removing the old indicator's view first keeps only one indicator in the banner.
        if (this.indicator != null) removeView(this.indicator.getIndicatorView());
        this.indicator = indicator;
        // These are FrameLayout params, which applyIndicatorLayout casts to and changes.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(indicator.getIndicatorView(), params);
        applyIndicatorLayout();
        setIndicatorPageChange();
        return this;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /** Tells the indicator the item count and the current item again. */
    public Banner<T, BA> setIndicatorPageChange() {
        if (indicator != null) {
            int count = getRealCount();
            // A positive count also means the adapter is set; otherwise the indicator is told 0
            // items at position 0.
            int current = count > 0 ? adapter.getRealPosition(viewPager.getCurrentItem()) : 0;
            indicator.onPageChanged(count, current);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setSelectedColor(color);
            // A colour change needs only a redraw.
            indicator.getIndicatorView().invalidate();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setNormalColor(color);
            indicator.getIndicatorView().invalidate();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorWidth(int normalWidth, int selectedWidth) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setNormalWidth(normalWidth).setSelectedWidth(selectedWidth);
            // A size change needs a new measure, so layout is requested instead of a redraw.
            indicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorHeight(int height) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setHeight(height);
            indicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorRadius(int radius) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setRadius(radius);
            // The radius changes the drawing, not the size, so a redraw is enough.
            indicator.getIndicatorView().invalidate();
        }
        return this;
    }

    /** 0 left, 1 centre, 2 right ({@link IndicatorConfig#LEFT} ...). */
    @SuppressLint("RtlHardcoded")
    public Banner<T, BA> setIndicatorGravity(int gravity) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setGravity(gravity);
            applyIndicatorLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorMargins(IndicatorConfig.Margins margins) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setMargins(margins);
            applyIndicatorLayout();
        }
        return this;
    }

    private void applyIndicatorLayout() {
        // Needs an indicator; each caller checks this first. The indicator always sits at the
        // bottom, and any gravity other than LEFT or RIGHT centres it.
        View view = indicator.getIndicatorView();
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        IndicatorConfig config = indicator.getIndicatorConfig();
        int horizontal;
        switch (config.getGravity()) {
            case IndicatorConfig.LEFT:
                horizontal = Gravity.START;
                break;
            case IndicatorConfig.RIGHT:
                horizontal = Gravity.END;
                break;
            default:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
        }
        params.gravity = Gravity.BOTTOM | horizontal;
        IndicatorConfig.Margins margins = config.getMargins();
        params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        view.setLayoutParams(params);
    }
}
