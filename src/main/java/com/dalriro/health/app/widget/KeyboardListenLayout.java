/*
 * Reports each size change of this relative layout to one listener as a keyboard show or hide,
 * judged only by whether the height shrank. The first layout, whose old size is zero, is not
 * reported.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenLayout extends RelativeLayout {

    /**
     * Holds at most one listener: setting a new one replaces the old, and null stops reports.
     */
    private OnSizeChangedListener listener;

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // 以高度差值为键盘监听条件
            // w：变化后宽度
            // h：变化后高度
            // oldw：变化前宽
            // oldh：变化前高度
            if (oldw != 0 && oldh != 0) {
                // 高度变小时为true
                boolean keyboardState = h < oldh;
                // A change in width alone passes equal heights and reports false, the same as a
                // hide.
                listener.onKeyboardStateChanged(keyboardState, h, oldh);
            }
        }
    }

    public interface OnSizeChangedListener {
        void onKeyboardStateChanged(boolean keyboardState, int h, int oh);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
