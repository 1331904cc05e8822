/*
 * Carries the content state of one PopupWindow and applies settings to it, while the nested
 * PopupParams collects settings ahead of time. PopupParams.apply is the one path that applies
 * them, and it runs in a fixed order: content first, then size, outside touch and focus, then
 * optional dimming and animation. The contentView field is shared with CommonPopupWindow, which
 * measures it and reads it for width and height. Dimming changes the alpha of the hosting
 * activity's window, so the context has to be an Activity whenever dimming is used or the popup is
 * dismissed.
 */
package com.dalriro.health.app.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow的显示逻辑controller
 */
class PopupController {

    private int layoutId;
    private View customView;
    private Window window;
    private Context context;

    private PopupWindow popupWindow;

    View contentView;

    PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置contentView
     */
    private void applyContentView() {
        if (layoutId != 0) {
            // Inflating with a null root means the layout's root gets no parent layout params.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }
        // If there is neither a layout id nor a custom view, contentView keeps its earlier value,
        // which is null on first use.
        this.popupWindow.setContentView(contentView);
    }

    /**
     * 设置动画效果
     */
    private void setAnimationStyle(int animationStyle) {
        this.popupWindow.setAnimationStyle(animationStyle);
    }

    /**
     * 设置是否允许点击PopupWindow外的区域
     */
    private void setTouchable(boolean enabled) {
        // Installs a fully transparent ColorDrawable so the popup has a background drawable
        // without showing a visible colour.
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.popupWindow.setOutsideTouchable(enabled);
        // Focus follows the same flag, so when it is true the popup takes focus and outside taps
        // can dismiss it, and when it is false both are off.
        this.popupWindow.setFocusable(enabled);
    }

    /**
     * 设置PopupWindow宽高
     */
    private void setSize(int width, int height) {
        // Both sizes must be nonzero or both fall back to WRAP_CONTENT; for example, setSize(300,
        // 0) gives a wrap-content popup and drops the 300. Negative constants such as MATCH_PARENT
        // (-1) are nonzero and pass straight through.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置背景透明度
     */
    void setBackgroundAlpha(float alpha) {
        // The cast throws ClassCastException for any context that is not an Activity.
        this.window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // Writing the attributes back is needed for the alpha change to take effect on the window.
        this.window.setAttributes(params);
    }

    /**
     * 设置带LayoutId的视图
     */
    public void setContentLayoutId(int layoutId) {
        // Clears the other content source so applyContentView takes the inflate branch.
        this.customView = null;
        this.layoutId = layoutId;
        applyContentView();
    }

    /**
     * 设置自定义的View
     */
    public void setContentView(View customView) {
        this.customView = customView;
        this.layoutId = 0;
        applyContentView();
    }

    /**
     * 设置控制类，控制PopupWindow的参数
     */
    static class PopupParams {
        private int layoutId;
        private boolean dimEnabled;
        private float backgroundAlpha;
        private boolean animationEnabled;
        private int animationStyle;
        /**
         * Outside touch defaults to true, so popups dismiss on outside taps unless the builder
         * turns this off.
         */
        private boolean outsideTouchable = true;
        private View customView;
        /**
         * A width or height of zero is treated as wrap content by setSize.
         */
        private int width;
        private int height;

        private Context context;

        public PopupParams(Context context) {
            this.context = context;
        }

        public void apply(PopupController popup) {
            // A custom view takes precedence, even when a layout id is also set.
            if (customView != null) {
                popup.setContentView(customView);
            } else {
                if (layoutId == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
                popup.setContentLayoutId(layoutId);
            }
            // Size and touch settings are always applied, whereas dimming and animation only take
            // effect when their flags are set.
            popup.setSize(width, height);
            popup.setTouchable(outsideTouchable);
            if (dimEnabled) {
                popup.setBackgroundAlpha(backgroundAlpha);
            }
            if (animationEnabled) {
                popup.setAnimationStyle(animationStyle);
            }
        }

        public int getLayoutId() {
            return layoutId;
        }

        public Context getContext() {
            return context;
        }

        public void setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
        }

        public void setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public void setAnimationEnabled(boolean animationEnabled) {
            this.animationEnabled = animationEnabled;
        }

        public void setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
        }

        public void setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
        }

        public void setCustomView(View customView) {
            this.customView = customView;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

}
