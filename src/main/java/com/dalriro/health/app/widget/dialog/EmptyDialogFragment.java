/*
 * Shows one view supplied by the caller in a plain DialogFragment whose window has no title and a
 * transparent background. EmptyDialogBuilder creates the fragment when the builder is made;
 * build() then passes in the view and the cancelable flag, and showIn builds and shows in one
 * step. onCreateView returns the supplied view, or the framework default when none is set. onStart
 * sizes the window from the screen metrics.
 */
package com.dalriro.health.app.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalriro.health.app.R;

/**
 * <就是普通的dialog，只不过添加了自定义时使用此来管理>
 */
public class EmptyDialogFragment extends DialogFragment {
    /**
     * Returned as is from onCreateView; a fragment that the framework recreates starts without it.
     */
    private View customView;
    /**
     * No member changes this, so onStart always uses its CENTER case.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Width fraction for the CENTER case; for example, 0.85 of a 1080 px screen gives 918 px.
     */
    private float widthRatio = 0.85f;

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.cancel_ok_dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set, which is why this happens
        // right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // The transparent window background means only the custom view's own drawing shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (customView != null) {
            return customView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the display size through the host activity, so the fragment must be attached when
        // this runs.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        final WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        switch (gravity) {
            case Gravity.CENTER:
                // Keeps the window's current height and sets its width to the fraction of the
                // screen width, truncated to whole pixels.
                getDialog().getWindow().setLayout((int) (screenWidth * widthRatio), params.height);
                break;
            case Gravity.TOP:
            case Gravity.BOTTOM:
                getDialog().getWindow().setLayout(screenWidth, params.height);
                break;
            case Gravity.LEFT:
            case Gravity.RIGHT:
                getDialog().getWindow().setLayout(params.width, screenHeight);
                break;
            case Gravity.NO_GRAVITY:
                getDialog().getWindow().setLayout((int) screenWidth, screenHeight);
                break;
            default:
        }
    }

    /**
     * 设置dialog是否可以返回键消失 ，触摸外部消失
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (tag == null) {
            // A null tag is replaced with the class name, so the fragment can still be found by
            // tag.
            tag = "EmptyDialogFragment";
        }
        super.show(manager, tag);
    }

    public static class EmptyDialogBuilder {
        /**
         * Made together with the builder, so every build() call returns this same instance
         * carrying the latest settings.
         */
        private final EmptyDialogFragment fragment;
        private View customView;
        private boolean cancelable = true;

        public EmptyDialogBuilder() {
            this.fragment = new EmptyDialogFragment();
        }

        public EmptyDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public EmptyDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public EmptyDialogFragment build() {
            // A null view leaves any view set earlier on the fragment in place.
            if (customView != null) {
                fragment.setCustomView(customView);
            }
            // The cancelable flag is applied on every build, with true as the default.
            fragment.setCancelable(cancelable);
            return fragment;
        }

        public EmptyDialogFragment showIn(FragmentManager fragmentManager) {
            EmptyDialogFragment dialog = build();
            dialog.show(fragmentManager, "EmptyDialogFragment");
            return dialog;
        }
    }
}
