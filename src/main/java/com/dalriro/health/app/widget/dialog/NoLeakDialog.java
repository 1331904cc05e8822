/*
 * A Dialog whose setters for cancel and dismiss messages and for dismiss and show listeners do
 * nothing, so it stores none of them. dismiss() also closes the DialogFragment held through a weak
 * reference while that fragment is still alive.
 */
package com.dalriro.health.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

/**
 * 忽略消息与监听设置，避免内存泄漏
 */
public class NoLeakDialog extends Dialog {

    /**
     * Being weak, this reference does not stop the fragment from being collected; get() then
     * returns null and dismiss skips it.
     */
    private WeakReference<DialogFragment> fragmentRef;

    public NoLeakDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public NoLeakDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This and the next three overrides leave their bodies empty, so the Message or listener
     * passed in is dropped and is never held by the dialog.
     */
    @Override
    public void setCancelMessage(@Nullable Message msg) {
    }

    @Override
    public void setDismissMessage(@Nullable Message msg) {
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().dismissAllowingStateLoss();
        }
    }
}
