/*
 * Shows a small floating window above other apps and lets the user drag it around. Construction
 * styles the frame and prepares window layout params: a translucent, non-focusable overlay 250dp
 * wide with a 16:9 height, placed against the right screen edge 150dp from the top. addToWindow
 * and removeFromWindow attach and detach it through the window manager held in a field. Dragging
 * is split in two: onInterceptTouchEvent records where inside the window the finger landed and
 * claims the gesture once it passes the touch slop. onTouchEvent then moves the window on each
 * move so that the same point stays under the finger.
 */
package com.dalriro.health.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;

import xyz.doikki.videoplayer.util.PlayerUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {


    /**
     * Shared by addToWindow, removeFromWindow and onTouchEvent; its x and y are rewritten on every
     * drag move.
     */
    private WindowManager.LayoutParams layoutParams;

    private WindowManager windowManager;

    /**
     * Screen coordinates of the last down, used only to measure how far the finger has moved
     * before dragging starts.
     */
    private int touchDownRawX;

    private int touchDownRawY;

    /**
     * Touch point within the window, in pixels, subtracted from the raw touch position while
     * dragging; set in initWindowParams and again on every down.
     */
    private int offsetX;

    private int offsetY;

    public FloatView(@NonNull Context context,int offsetX,int offsetY) {
        super(context);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_float_window_background);
        int padding = PlayerUtils.dp2px(getContext(), 1);
        setPadding(padding, padding, padding, padding);
        initWindowParams();
    }

    private void initWindowParams() {
        windowManager = PlayerUtils.getWindowManager(App.getInstance());
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O onward; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input stays with the app beneath, and not touch-modal, so touches
        // outside the window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        // The default GRAVITY is TOP | LEFT
        layoutParams.gravity = Gravity.START | Gravity.TOP;

        // Initial position
        int windowWidth = PlayerUtils.dp2px(getContext(), 250);
        layoutParams.width = windowWidth;
        // Keeps a 16:9 shape with integer division; for example a 500 px width gives 500 * 9 / 16
        // = 281 px.
        layoutParams.height = layoutParams.width * 9 / 16;
        // Puts the window flush against the right screen edge: with a 1080 px screen and a 500 px
        // window the x offset is 580.
        offsetX = DensityUtils.getScreenWidth() - windowWidth;
        offsetY = (int) DensityUtils.dp2px(150);
        layoutParams.x = offsetX;
        layoutParams.y = offsetY;
    }



    /**
     * Add this view to the window
     */
    public boolean addToWindow(ViewGroup parent) {
        boolean added = false;
        // Returns false when there is no window manager, when the view is already attached, or, on
        // older releases, when addView throws.
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!isAttachedToWindow()) {
                    windowManager.addView(this, layoutParams);
                    added = true;
                }
            } else {
                try {
                    if (getParent() == null) {
                        windowManager.addView(this, layoutParams);
                    }
                    // On pre-KitKat releases a view that already has a parent still counts as
                    // added.
                    added = true;
                } catch (Exception e) {
                }
            }
        }
        return added;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://Touch down
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();
                // getX and getY are relative to this view, so these hold where inside the window
                // the finger landed; the status bar height is folded into the vertical offset so
                // that rawY - offsetY in onTouchEvent subtracts it as well.
                offsetX = (int) event.getX();
                offsetY = (int) (event.getY() + PlayerUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE://Move
                //Whether the view with moving distance is greater than the minimum distance available by the system is considered to be dragging the window
                float movedX = Math.abs(event.getRawX() - touchDownRawX);
                float movedY = Math.abs(event.getRawY() - touchDownRawY);
                // Intercepts as soon as either axis moves beyond the system touch slop, so taps
                // and small jitters still reach the children.
                intercept = !(movedX <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && movedY <= ViewConfiguration.get(getContext()).getScaledTouchSlop());
                break;

        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            // Example: finger at raw (700, 900) after landing 40 px right of and 30 px below the
            // window origin, with a 60 px status bar, gives x = 660 and y = 900 - 90 = 810.
            layoutParams.x = rawX - offsetX;
            layoutParams.y = rawY - offsetY;
            windowManager.updateViewLayout(this, layoutParams);
        }
        return super.onTouchEvent(event);
    }


    /**
     * Remove this view from the window
     */
    public boolean removeFromWindow() {
        boolean removed = false;
        if (windowManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    // Removes synchronously instead of queuing, so the view is detached before
                    // this method returns.
                    windowManager.removeViewImmediate(this);
                    removed = true;
                }
            } else {
                try {
                    if (getParent() != null) {
                        windowManager.removeViewImmediate(this);
                    }
                    removed = true;
                } catch (Exception e) {
                }
            }
        }
        return removed;
    }

}
