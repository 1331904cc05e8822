/*
 * Lets a dismiss that comes from a key event go to a listener instead of closing the popup.
 * dismiss inspects its own call stack: when the direct caller is a method named dispatchKeyEvent,
 * the back-press listener decides what happens. Any other dismiss, or a key dismiss with no
 * listener set, closes the popup as usual.
 */
package com.dalriro.health.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * <自定义的popupWindow>
 */
public class CustomPopupWindow extends PopupWindow{

    private OnBackPressListener backPressListener;

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView,width,height,focusable);
    }

    public CustomPopupWindow(){
        super();
    }

    public CustomPopupWindow(Context context){
        super(context);
    }

    private void superDismiss(){
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // 由返回键触发的关闭交给监听处理
        StackTraceElement[] stacks = new Exception().getStackTrace();
        // Index 0 is this method, so index 1 names the method that called dismiss.
        if (stacks.length >= 2 && "dispatchKeyEvent".equals(stacks[1].getMethodName())){
            if (backPressListener != null){
                // The popup stays open unless the listener calls dismiss; that call comes from the
                // listener rather than from dispatchKeyEvent, so it closes the popup.
                backPressListener.onBack();
            } else {
                superDismiss();
            }
        } else {
            superDismiss();
        }
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        backPressListener = listener;
    }

    public interface OnBackPressListener{
        void onBack();
    }
}
