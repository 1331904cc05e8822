package com.dalriro.health.app.widget.dialog.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.ShareBean;
import com.dalriro.health.app.bean.ShareHandleBean;

import java.util.List;

/**
 * The content share sheet's row: the two WeChat targets beside collect, follow and appointment
 * entries, which show the content's current state (collected, followed, read count).
 */
public class ShareAdapter extends BaseQuickAdapter<List<ShareBean>, BaseViewHolder> {

    /** Which entries the row offers: all of them, or all but the appointment (its author takes none). */
    public enum ItemType {
        TYPE_ALL,
        APPT_TYPE
    }

    private ShareHandleBean shareHandle;
    private boolean isDiscovery;
    private ItemType itemType = ItemType.TYPE_ALL;

    public ShareAdapter(int layoutResId, List<List<ShareBean>> data) {
        super(layoutResId, data);
    }

    public void setShareHandle(ShareHandleBean shareHandle, boolean isDiscovery, ItemType itemType) {
        this.shareHandle = shareHandle;
        this.isDiscovery = isDiscovery;
        this.itemType = itemType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, List<ShareBean> share) {
        holder.setText(R.id.tv_wx_share_name, share.get(0).getShareTo());
        holder.setText(R.id.tv_friend_share_name, share.get(1).getShareTo());
        holder.setGone(R.id.appt_layout, itemType == ItemType.APPT_TYPE);
        if (shareHandle == null) return;
        holder.setText(R.id.tv_collect, shareHandle.isCollected()
                ? R.string.i18n_collected_widget : R.string.i18n_collect_widget);
        holder.setText(R.id.tv_follow, shareHandle.isFollow()
                ? R.string.i18n_follow_tips_01 : R.string.i18n_follow_tips_06);
        holder.getView(R.id.collect_layout).setSelected(shareHandle.isCollected());
        holder.getView(R.id.follow_layout).setSelected(shareHandle.isFollow());
        // The discovery sheet also shows how often the content was read.
        View readCount = holder.getViewOrNull(R.id.tv_read_count);
        if (readCount != null) {
            holder.setText(R.id.tv_read_count, holder.itemView.getContext()
                    .getString(R.string.i18n_read_count_widget, shareHandle.getReadCount()));
            readCount.setVisibility(isDiscovery ? View.VISIBLE : View.GONE);
        }
    }
}
