/*
 * Builds a configurable PopupWindow whose content, size, outside-touch behaviour, background
 * dimming and animation are gathered in a Builder and handed to a PopupController. build() creates
 * the window, has the collected params configure it through the controller, passes inflated
 * content to an optional listener, then measures the content view. Because of that measurement,
 * getWidth and getHeight report the content's natural size, and dismiss puts the activity window's
 * alpha back to fully opaque.
 */
package com.dalriro.health.app.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

public class CommonPopupWindow extends PopupWindow {
    /**
     * Holds the content view and applies every setting; it is created in the constructor, so it
     * exists before the Builder's params are applied.
     */
    final PopupController controller;

    private CommonPopupWindow(Context context) {
        this.controller = new PopupController(context, this);
    }

    @Override
    public int getWidth() {
        // Returns the content view's measured width rather than the width given to setWidth, which
        // is only correct after measureView has run in build().
        return controller.contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the dimming from the Builder's setBackgroundAlpha; for example, 0.5 set at build
        // time goes back to 1.0 here.
        this.controller.setBackgroundAlpha(1.0f);
    }

    public static class Builder {
        private final PopupController.PopupParams params;
        private OnContentViewListener listener;

        public Builder(Context context) {
            this.params = new PopupController.PopupParams(context);
        }

        public CommonPopupWindow build() {
            CommonPopupWindow window = new CommonPopupWindow(this.params.getContext());
            // apply throws IllegalArgumentException when neither a custom view nor a layout id has
            // been given.
            this.params.apply(window.controller);
            if (listener != null && this.params.getLayoutId() != 0) {
                // Runs only for content inflated from a layout id, after apply has inflated it, so
                // the listener gets the live view.
                listener.onContentView(window.controller.contentView, this.params.getLayoutId());
            }
            measureView(window.controller.contentView);
            return window;
        }

        /**
         * 测量View
         */
        public void measureView(View contentView) {
            // Measures with UNSPECIFIED in both directions, so the sizes are the content's own
            // wrap-content size and do not depend on any parent.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        }

        /**
         * 设置宽高
         */
        public Builder setSize(int width, int height) {
            this.params.setWidth(width);
            this.params.setHeight(height);
            return this;
        }

        /**
         * 设置自定义View
         */
        public Builder setCustomView(View customView) {
            this.params.setCustomView(customView);
            // Clearing the layout id keeps custom view and layout id from both being set as
            // content sources.
            this.params.setLayoutId(0);
            return this;
        }

        /**
         * 设置是否可以在View之外的区域点击
         */
        public Builder setOutsideTouchable(boolean touchable) {
            this.params.setOutsideTouchable(touchable);
            return this;
        }

        /**
         * 设置背景透明度
         */
        public Builder setBackgroundAlpha(float alpha) {
            // Turns dimming on because apply only touches the window alpha when this flag is set.
            this.params.setDimEnabled(true);
            this.params.setBackgroundAlpha(alpha);
            return this;
        }

        /**
         * 设置动画效果
         */
        public Builder setAnimationStyle(int animationStyle) {
            // Turns animation on; without a call here apply leaves the PopupWindow's default
            // animation style untouched.
            this.params.setAnimationEnabled(true);
            this.params.setAnimationStyle(animationStyle);
            return this;
        }

    }

    public interface OnContentViewListener {
        void onContentView(View contentView, int layoutResId);
    }
}
