/*
 * Shows a buttonless dialog on top of BaseDialogFragment, with an optional title, a close icon and
 * one view supplied by the caller. DisplayDialogBuilder gathers the options, and build() copies
 * them into the fragment, which also narrows the centred width to 75% of the screen. When the view
 * is created, initViews places the custom view and sets the visibility of the title and close
 * icon. If the dialog exists at that point, it also sets outside-touch cancelling, removes the dim
 * behind the window when dimming is off, and registers the show listener.
 */
package com.dalriro.health.app.widget.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.databinding.DialogDisplayConfirmBinding;

import java.util.function.Consumer;

public class DisplayDialogFragment extends BaseDialogFragment {
    private String title;
    private boolean showCloseButton = false;
    private boolean hideTitle = false;
    private boolean canceledOnTouchOutside = true;
    /**
     * False makes initViews clear the window's dim-behind flag.
     */
    private boolean dimEnabled = true;

    private View customView;
    private DialogDisplayConfirmBinding binding = null;
    private Consumer<DisplayDialogFragment> onShowListener;

    /**
     * The fragment framework uses this constructor on recreation; fields keep their defaults and
     * the width ratio stays at the base value of 0.85.
     */
    public DisplayDialogFragment() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DialogDisplayConfirmBinding.inflate(inflater, container, false);
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    private void initViews(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        FrameLayout layout = view.findViewById(R.id.content_layout);
        if (customView != null) {
            // Adding a view that already has a parent throws IllegalStateException, so the custom
            // view can sit in only one dialog at a time.
            layout.addView(customView);
        }
        binding.ivClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        // The title is hidden when hideTitle is set or when it is empty; a given title still gets
        // its text even while hidden.
        if (hideTitle || TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        binding.ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        // The outside-touch, dim and show-listener settings are applied only if a dialog exists
        // when the view is created.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
            if (!dimEnabled && getDialog().getWindow() != null) {
                // Clearing FLAG_DIM_BEHIND turns off dimming behind this dialog's window.
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            getDialog().setOnShowListener(dialog -> {
                if (onShowListener != null) {
                    onShowListener.accept(DisplayDialogFragment.this);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public DisplayDialogFragment(DisplayDialogBuilder builder) {
        this.title = builder.title;
        this.customView = builder.customView;
        this.setCancelable(builder.cancelable);
        // A null hideTitle, which is the builder default, counts as false.
        this.hideTitle = builder.hideTitle == null ? false : builder.hideTitle;
        this.showCloseButton = builder.showCloseButton;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.dimEnabled = builder.dimEnabled;
        // Narrows onStart's CENTER width to 75% of the screen, for example 810 px on a 1080 px
        // screen; this applies when the dialog is shown with CENTER gravity.
        setWidthRatio(0.75f);
    }

    /**
     * Each build() makes a new fragment from the current values, and later builder calls do not
     * reach fragments already built.
     */
    public static class DisplayDialogBuilder {

        private String title;
        private boolean showCloseButton = false;

        private View customView;
        private boolean cancelable = true;
        private Boolean hideTitle;
        private boolean canceledOnTouchOutside = true;
        private boolean dimEnabled = true;

        public DisplayDialogBuilder() {
        }

        public DisplayDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DisplayDialogBuilder setDimEnabled(boolean dimEnabled) {
            this.dimEnabled = dimEnabled;
            return this;
        }

        public DisplayDialogBuilder setContentView(View contentView) {
            // Alias of setCustomView.
            return setCustomView(contentView);
        }

        public DisplayDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DisplayDialogBuilder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public DisplayDialogBuilder setHideTitle(Boolean hideTitle) {
            this.hideTitle = hideTitle;
            return this;
        }

        public DisplayDialogBuilder setShowCloseButton(boolean showCloseButton) {
            this.showCloseButton = showCloseButton;
            return this;
        }

        public DisplayDialogFragment build() {
            return new DisplayDialogFragment(this);
        }

    }
}
