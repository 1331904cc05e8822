/*
 * Shows a centered, non-cancelable dialog with a bold title, a bold code, a QR image loaded from a
 * URL and a close icon. The Builder collects the three strings, and build() hands itself to the
 * constructor, which copies them into fields. Later the base class calls createContentView, which
 * inflates the layout and passes the root to initViews to bind those fields. onStart then sets the
 * window width to the screen width minus 30 dp and keeps the current height.
 */
package com.dalriro.health.app.widget.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;
import com.dalriro.health.app.utils.TextBoldUtils;

/**
 * 胶片扫码分享
 */
public class FilmScanShareDialog extends BaseDialogFragment {

    private AppCompatImageView ivClose;
    private AppCompatTextView tvFilmTitle;
    private AppCompatTextView tvOpenWechat;
    private AppCompatImageView ivQrCode;
    private AppCompatTextView tvInputCode;
    private AppCompatTextView tvCode;

    private String title;
    private String code;
    private String qrUrl;

    /**
     * The no-argument constructor leaves title, code and qrUrl null, so a dialog made this way
     * binds null values in initViews.
     */
    public FilmScanShareDialog() {
    }

    public FilmScanShareDialog(Builder builder) {
        code = builder.code;
        qrUrl = builder.qrUrl;
        title = builder.title;
    }

    /**
     * Runs from createContentView after inflation and reads the fields the Builder constructor
     * filled in.
     */
    private void initViews(View rootView) {
        ivClose = rootView.findViewById(R.id.if_close);
        tvFilmTitle = rootView.findViewById(R.id.tv_film_title);
        tvOpenWechat = rootView.findViewById(R.id.tv_open_wechat);
        ivQrCode = rootView.findViewById(R.id.iv_qr_code);
        tvInputCode = rootView.findViewById(R.id.tv_input_code);
        tvCode = rootView.findViewById(R.id.tv_code);

        TextBoldUtils.setBold(tvFilmTitle, tvOpenWechat, tvInputCode, tvCode);

        tvFilmTitle.setText(title);
        tvCode.setText(code);
        GlideUtil.loadImageWithRadiusAndPlaceholder(qrUrl, ivQrCode, 0, 0);

        // build() makes the dialog non-cancelable, so this icon is the close path set up here;
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after the
        // host state is saved.
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot true and a non-null container, inflate adds the layout to container
        // and returns container, so the lookups in initViews search inside it.
        View rootView = inflater.inflate(R.layout.dialog_film_scan_share, container, true);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width changes. For example, on a 1080 px wide screen where dpToPx(30) gives 90
        // px, the window is 990 px wide.
        window.setLayout((int) (dm.widthPixels - DensityUtils.dpToPx(30.0F)), lp.height);
    }

    public static class Builder {

        private String title;
        private String code;
        private String qrUrl;

        public Builder() {

        }

        /**
         * Every dialog built here is non-cancelable, centered and has a transparent background;
         * the setters may be called in any order before this.
         */
        public FilmScanShareDialog build() {
            FilmScanShareDialog dialogFragment = new FilmScanShareDialog(this);
            dialogFragment.setCancelable(false);
            dialogFragment.setGravity(Gravity.CENTER);
            dialogFragment.setBackgroundColor(android.R.color.transparent);
            return dialogFragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setQrUrl(String qrUrl) {
            this.qrUrl = qrUrl;
            return this;
        }
    }
}
