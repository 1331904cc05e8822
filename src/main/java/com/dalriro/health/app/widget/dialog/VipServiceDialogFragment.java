/*
 * Shows a centered, non-cancelable, full-width dialog with an image and a close icon, both given
 * as drawable resource ids. The Builder carries the close listener and the two ids into the
 * constructor, which also sets the base width ratio to 1.0. initViews sets both images and wires
 * the clicks: tapping the image calls the listener from setNoticeListener, and the close icon runs
 * the Builder's listener.
 */
package com.dalriro.health.app.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.listener.ItemClickListener;

public class VipServiceDialogFragment extends BaseDialogFragment {
    private ItemClickListener<NoticeBean> noticeListener;
    private View.OnClickListener closeListener;

    private ImageView ivNotice;
    private ImageView ivClose;
    /**
     * Both ids stay 0 if Builder.setImages is never called.
     */
    private int imageResId;
    private int closeIconResId;

    public VipServiceDialogFragment() {
    }

    public VipServiceDialogFragment(Builder builder) {
        this.closeListener = builder.closeListener;
        this.imageResId = builder.imageResId;
        this.closeIconResId = builder.closeIconResId;
        // Width is set through the base class ratio rather than in onStart, as FilmScanShareDialog
        // and NoticeTextDialogFragment do.
        setWidthRatio(1.0f);
    }

    private void initViews(View rootView) {
        ivNotice = rootView.findViewById(R.id.iv_notice);
        ivClose = rootView.findViewById(R.id.if_close);

        ivNotice.setOnClickListener(v -> {
            if (noticeListener != null) {
                // There is no NoticeBean in this dialog, so the listener always gets null as the
                // item and position 0.
                noticeListener.onItemClick(v, 0, null);
            }
        });
        ivNotice.setImageResource(imageResId);
        ivClose.setImageResource(closeIconResId);
        // Without a Builder close listener, this code sets no click handler on the close icon.
        if (closeListener != null) {
            ivClose.setOnClickListener(closeListener);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.vip_service_dialog, container, true);
        initViews(rootView);
        return rootView;
    }

    public void setNoticeListener(ItemClickListener<NoticeBean> noticeListener) {
        this.noticeListener = noticeListener;
    }

    public static class Builder {
        // 关闭按钮监听
        private View.OnClickListener closeListener;
        private int imageResId;
        private int closeIconResId;

        public Builder() {
        }

        /**
         * The context argument is ignored; this does the same as the no-argument constructor.
         */
        public Builder(Context context) {
        }

        public VipServiceDialogFragment build() {
            VipServiceDialogFragment dialogFragment = new VipServiceDialogFragment(this);
            dialogFragment.setCancelable(false);
            dialogFragment.setGravity(Gravity.CENTER);
            dialogFragment.setBackgroundColor(android.R.color.transparent);
            return dialogFragment;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        /**
         * The order matters: the first id is the main image and the second is the close icon.
         */
        public Builder setImages(int imageResId, int closeIconResId) {
            this.imageResId = imageResId;
            this.closeIconResId = closeIconResId;
            return this;
        }
    }
}
