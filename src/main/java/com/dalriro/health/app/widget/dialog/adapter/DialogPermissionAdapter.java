/*
 * Binds each DialogContentBean to one row inflated from the layout passed to the constructor.
 * BaseQuickAdapter creates the holders and calls convert for each item it shows, so the list and
 * the layout both come from the caller.
 */
package com.dalriro.health.app.widget.dialog.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.DialogContentBean;

import java.util.List;

/**
 * The rows of a confirm dialog's list content: each item's title over its description.
 */
public class DialogPermissionAdapter extends BaseQuickAdapter<DialogContentBean, BaseViewHolder> {

    public DialogPermissionAdapter(int layoutResId, List<DialogContentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DialogContentBean item) {
        // The caller's layout must contain both tv_dialog_title and tv_dialog_content, because
        // convert looks up each id in every row.
        holder.setText(R.id.tv_dialog_title, item.getTitle());
        holder.setText(R.id.tv_dialog_content, item.getDesc());
    }
}
