/*
 * Moves the focused input clear of the soft keyboard. create puts the window in adjust-resize mode
 * with the keyboard hidden at start, and attachTo picks one of three strategies by container type.
 * A KeyboardListenLayout gets a size listener that shifts it up with negative top padding. A
 * RecyclerView, ScrollView or NestedScrollView gets a layout listener that scrolls it and may pad
 * its first child. Any other group gets a layout listener that shifts it with negative top
 * padding. The two layout listeners share lastKeyboardHeight to skip passes where the keyboard
 * height has not changed.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.KeyboardListenLayout;

//实现监听软键盘变化，滑动显示软键盘的相关视图
public class KeyboardAdjuster {

    Activity activity;

    /**
     * Last keyboard height measured by a layout listener; a pass that measures the same value
     * returns at once.
     */
    int lastKeyboardHeight;
    /**
     * Pixels added to each computed shift or scroll distance; zero until setOffset is called.
     */
    int offset;//向上滑动偏移量

    private KeyboardAdjuster(Activity activity) {
        this.activity = activity;
    }


    public static KeyboardAdjuster create(Activity activity) {
        // SOFT_INPUT_ADJUST_RESIZE resizes the window when the keyboard opens, and
        // SOFT_INPUT_STATE_HIDDEN keeps the keyboard closed when the window first shows.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return new KeyboardAdjuster(activity);
    }

    /**
     * Receives keyboard show and hide reports from a KeyboardListenLayout and handles each one 50
     * ms later on the calling thread's looper.
     */
    static class KeyboardSizeListener implements KeyboardListenLayout.OnSizeChangedListener {
        final KeyboardAdjuster adjuster;
        final View focusView;
        final KeyboardListenLayout layout;

        KeyboardSizeListener(KeyboardAdjuster adjuster, View focusView, KeyboardListenLayout layout) {
            this.adjuster = adjuster;
            this.focusView = focusView;
            this.layout = layout;
        }

        @Override
        public void onKeyboardStateChanged(boolean visible, int windowHeight, int keyboardTop) {
            new Handler().postDelayed(new FocusPaddingRunnable(this, visible, keyboardTop, windowHeight), 50);
        }

        static class FocusPaddingRunnable implements Runnable {
            final KeyboardSizeListener listener;
            final boolean visible;
            final int keyboardTop;
            final int windowHeight;

            FocusPaddingRunnable(KeyboardSizeListener listener, boolean visible, int keyboardTop, int windowHeight) {
                this.listener = listener;
                this.visible = visible;
                this.keyboardTop = keyboardTop;
                this.windowHeight = windowHeight;
            }

            @Override
            public void run() {
                View focusView = null;
                if (listener.focusView != null) {
                    focusView = listener.focusView;
                } else {
                    focusView = listener.adjuster.activity.getCurrentFocus();
                }
                if (visible && focusView != null) {
                    // This expression reduces to windowHeight, so the focused view is measured
                    // against the reported window height.
                    int visibleHeight = keyboardTop - (keyboardTop - windowHeight);

                    int[] org = new int[2];
                    focusView.getLocationOnScreen(org);
                    // Example: a view top of 1400, height 100, window 1200 and status bar 60 give
                    // space 1400 + 100 - 1200 - 60 = 240, before the action bar and offset are
                    // applied.
                    int space = org[1] + focusView.getHeight() - visibleHeight - listener.adjuster.getStatusBarHeight();

                    // Casts the activity to AppCompatActivity, so any other activity type throws
                    // here. A showing support action bar takes its height off the shift.
                    if (((AppCompatActivity) listener.adjuster.activity).getSupportActionBar() != null && ((AppCompatActivity) listener.adjuster.activity).getSupportActionBar().isShowing()) {
                        space -= listener.adjuster.getActionBarHeight();//减去ActionBar高度
                    }

                    space += listener.adjuster.offset;

                    // Only a positive space moves the layout: negative top padding pulls its
                    // content up by that many pixels. A focused view already above the cutoff
                    // leaves the padding as it was.
                    if (space > 0) {
                        listener.layout.setPadding(0, -space, 0, 0);
                    }
                } else if (!visible) {
                    // On hide the padding is reset. A visible report with no focused view changes
                    // nothing.
                    listener.layout.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Handles every global layout pass of a plain container by measuring the keyboard itself and
     * shifting the container with negative top padding.
     */
    static class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        final KeyboardAdjuster adjuster;
        final View focusView;
        final ViewGroup container;

        LayoutChangeListener(KeyboardAdjuster adjuster, View focusView, ViewGroup container) {
            this.adjuster = adjuster;
            this.focusView = focusView;
            this.container = container;
        }

        @Override
        public void onGlobalLayout() {
            new Handler().postDelayed(new LayoutChangeRunnable(this), 50);
        }

        static class LayoutChangeRunnable implements Runnable {
            final LayoutChangeListener listener;

            LayoutChangeRunnable(LayoutChangeListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                View focusView = null;
                if (listener.focusView != null) {
                    focusView = listener.focusView;
                } else {
                    focusView = listener.adjuster.activity.getCurrentFocus();
                }
                int screenHeight = listener.container.getRootView().getHeight();
                Rect rect = new Rect();
                listener.container.getWindowVisibleDisplayFrame(rect);
                // Keyboard height is the root view height minus the visible frame height. Example:
                // a root of 2000 with a visible frame from 0 to 1200 gives 800.
                int keyboardHeight = screenHeight - (rect.bottom - rect.top);

                // The pass that follows a padding change measures the same height and stops here,
                // so the padding is not recomputed on every layout.
                if (keyboardHeight == listener.adjuster.lastKeyboardHeight) {
                    return;
                }

                listener.adjuster.lastKeyboardHeight = keyboardHeight;

                // Below 300 px counts as hidden here, while exactly 300 counts as shown.
                if (keyboardHeight < 300) {// 软键盘被隐藏
                    listener.container.setPadding(0, 0, 0, 0);
                } else if (focusView != null) {// rect.bottom 是可视区域的底部，keyBoardHeight就是键盘的高度
                    int[] org = new int[2];
                    // focusView is null when no view has focus and none was passed in; that case
                    // changes nothing.
                    focusView.getLocationOnScreen(org);
                    // Same idea as the KeyboardListenLayout path but without the action bar.
                    // Example: root 2000, keyboard 800, status bar 60, a view at 1400 of height
                    // 100 and offset 20 give space 1500 - 1200 - 60 + 20 = 260, so the top padding
                    // becomes -260.
                    int space = org[1] + focusView.getHeight() - (screenHeight - keyboardHeight) - listener.adjuster.getStatusBarHeight();
                    space += listener.adjuster.offset;
                    if (space > 0) {
                        listener.container.setPadding(0, -space, 0, 0);
                    }
                }
            }
        }

    }


    private void listenKeyboardLayout(KeyboardListenLayout container, View focusView) {
        container.setOnSizeChangedListener(new KeyboardSizeListener(this, focusView, container));
    }

    /**
     * Each call adds one more global layout listener to the group; none is removed here.
     */
    private void listenGroupLayout(ViewGroup group, View focusView) {
        ViewTreeObserver viewTreeObserver = group.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new LayoutChangeListener(this, focusView, group));
    }

    /**
     * Scrolls a scrollable container instead of padding it. It always uses the window's current
     * focus, so the focusView given to attachTo plays no part on this path. The container needs a
     * first child to pad.
     */
    private void listenScrollableLayout(final ViewGroup container) {

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int scrollToViewBottom;

                int screenHeight = container.getRootView().getHeight();
                Rect rect = new Rect();
                container.getWindowVisibleDisplayFrame(rect);
                int keyboardHeight = screenHeight - (rect.bottom - rect.top);
                if (keyboardHeight == lastKeyboardHeight) {
                    return;
                }

                lastKeyboardHeight = keyboardHeight;

                View currentFocus = activity.getWindow().getCurrentFocus();

                // Exactly 300 px matches neither branch and leaves everything as it is.
                if (keyboardHeight > 300 && currentFocus != null) {

                    int keyboardY = screenHeight - keyboardHeight;
                    // 记录屏幕的绝对坐标
                    int[] location = new int[2];
                    // 获取锚点View在屏幕上的绝对坐标
                    currentFocus.getLocationOnScreen(location);
                    scrollToViewBottom = location[1] + currentFocus.getHeight();

                    // A focused view whose bottom is already above the keyboard's top edge needs
                    // no scroll.
                    if (scrollToViewBottom <= keyboardY) {
                        return;
                    }

                    //滑动的距离
                    final int scrollDistance = scrollToViewBottom - keyboardY - getStatusBarHeight() + offset;
                    // appToViewBottomDis is the screen height minus the view's bottom within its
                    // parent, minus offset. When it is smaller than the scroll distance, the first
                    // child first gets extra bottom padding. Example: keyboardY 1200, a view
                    // bottom on screen of 1500, status bar 60 and offset 0 give a scroll of 240.
                    final int appToViewBottomDis = DensityUtils.getScreenHeight() - currentFocus.getBottom() - offset;
                    if (appToViewBottomDis < scrollDistance) {
                        //设置底部padding
                        if (container.getChildAt(0).getPaddingBottom() == 0) {
                            int appBottom = container.getRootView().getHeight() - container.getBottom();
                            // Padding is added only while the first child has none, so repeated
                            // keyboard opens do not stack it. The amount is the gap below the
                            // container plus the shortfall.
                            container.getChildAt(0).setPadding(0, 0, 0, appBottom + (scrollDistance - appToViewBottomDis));
                        }
                    }

                    // The scroll is posted 50 ms later on this thread's looper. A container of any
                    // other type is not scrolled.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (container instanceof android.widget.ScrollView) {
                                ((ScrollView) container).smoothScrollBy(0, scrollDistance);
                            } else if (container instanceof RecyclerView) {
                                ((RecyclerView) container).smoothScrollBy(0, scrollDistance);
                            } else if (container instanceof NestedScrollView) {
                                ((NestedScrollView) container).smoothScrollBy(0, scrollDistance);
                            }

                        }
                    }, 50);

                } else if (keyboardHeight < 300) {
                    // On hide the first child's padding is cleared on all sides, not just the
                    // bottom.
                    container.getChildAt(0).setPadding(0, 0, 0, 0);
                }
            }
        });

    }


    /**
     * Returns the theme's actionBarSize in pixels when the activity has a support action bar and
     * the attribute resolves; otherwise 0.
     */
    final int getActionBarHeight() {
        if (((AppCompatActivity) activity).getSupportActionBar() != null) {
            TypedValue tv = new TypedValue();
            if (activity.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
                return TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
            }
        }
        return 0;
    }

    /**
     * Looks up the platform dimen status_bar_height by name; the result is 0 when no resource id
     * is found.
     */
    final int getStatusBarHeight() {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    /**
     * @param container target
     * @param focusView null=当前窗口焦点，否则指定
     */
    public KeyboardAdjuster attachTo(final ViewGroup container, final View focusView) {
        // The KeyboardListenLayout check runs first; only the other two paths read the window's
        // visible display frame.
        if (container instanceof KeyboardListenLayout) {
            listenKeyboardLayout((KeyboardListenLayout) container, focusView);
        } else if (container instanceof RecyclerView || container instanceof ScrollView || container instanceof NestedScrollView) {
            listenScrollableLayout(container);
        } else {
            listenGroupLayout(container, focusView);
        }
        return this;
    }


    //设置偏移
    public KeyboardAdjuster setOffset(int offset) {
        // Affects only shifts computed after this call; padding that was already applied stays as
        // it is.
        this.offset = offset;
        return this;
    }
}
