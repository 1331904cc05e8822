/*
 * Shows an image notice in a centered, non-cancelable dialog. The Builder carries a close listener
 * and a NoticeBean into the constructor, while the image-tap listener is set separately through
 * setNoticeListener. createContentView inflates the layout, and initViews loads the notice image
 * with Glide and wires the two clicks. show() shows the dialog and then reports a
 * "main_noticeShow" event built from the notice's location fields.
 */
package com.dalriro.health.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.listener.ItemClickListener;
import com.dalriro.health.app.logger.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗通知
 */
public class NoticeDialogFragment extends BaseDialogFragment {
    /**
     * Read when the image is tapped, not when views are built, so setNoticeListener may be called
     * at any point before the tap.
     */
    private ItemClickListener<NoticeBean> noticeListener;
    private View.OnClickListener closeListener;

    private ImageView ivNotice;
    private ImageView ivClose;
    private NoticeBean notice;

    /**
     * The constructor the system uses when it recreates the fragment; such a copy has no notice or
     * listeners, and BaseDialogFragment closes it.
     */
    public NoticeDialogFragment() {
    }

    /**
     * Only the close listener and the notice are kept; the image tap listener is not part of the
     * Builder.
     */
    public NoticeDialogFragment(Builder builder) {
        this.closeListener = builder.closeListener;
        Drawable imageDrawable = builder.imageDrawable;
        this.notice = builder.notice;
    }

    private void initViews(View rootView) {
        ivNotice = rootView.findViewById(R.id.iv_notice);
        ivClose = rootView.findViewById(R.id.if_close);

        ivNotice.setOnClickListener(v -> {
            if (noticeListener != null) {
                // Position is always 0 because the dialog shows a single notice.
                noticeListener.onItemClick(v, 0, notice);
            }
        });
        // notice is null only in a copy the system recreated, which BaseDialogFragment closes.
        if (notice != null) {
            Glide.with(getContext()).asBitmap().load(notice.getNoticeImg()).into(ivNotice);
        }
        // Without a Builder close listener, this code sets no click handler on the close icon.
        if (closeListener != null) {
            ivClose.setOnClickListener(closeListener);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.dialog_notice, container, true);
        initViews(rootView);
        return rootView;
    }

    public void setNoticeListener(ItemClickListener<NoticeBean> noticeListener) {
        this.noticeListener = noticeListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The event is sent after super.show; if building the JSON throws, the stack trace is
        // printed and no event is sent. noticeType 1 marks this image notice, while
        // NoticeTextDialogFragment reports 2.
        super.show(manager, tag);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("noticeType", 1);
            jsonObject.put("locationType", notice.getLocationType());
            jsonObject.put("location", notice.getNoticeLocation());
            AppLogger.reportEvent("main_noticeShow", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static class Builder {
        // 关闭按钮监听
        private View.OnClickListener closeListener;
        private Drawable imageDrawable;
        private NoticeBean notice;

        public Builder() {
        }

        /**
         * The context argument is ignored; this does the same as the no-argument constructor.
         */
        public Builder(Context context) {
        }

        /**
         * Fixes the dialog as non-cancelable, centered and transparent, whatever the Builder
         * holds.
         */
        public NoticeDialogFragment build() {
            NoticeDialogFragment dialogFragment = new NoticeDialogFragment(this);
            dialogFragment.setCancelable(false);
            dialogFragment.setGravity(Gravity.CENTER);
            dialogFragment.setBackgroundColor(android.R.color.transparent);
            return dialogFragment;
        }

        public Builder setCloseListener(View.OnClickListener listener) {
            this.closeListener = listener;
            return this;
        }

        public Builder setNotice(NoticeBean notice) {
            this.notice = notice;
            return this;
        }
    }
}
