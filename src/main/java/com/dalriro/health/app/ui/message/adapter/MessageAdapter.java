/*
 * Binds each message row of a paged list: title and subtitle, an optional block of key-value
 * fields, an optional action label with its detail icon, the send time, and a red dot for unread
 * rows. convert sets or hides every part on each bind, so a recycled row keeps nothing from its
 * previous message. It hands the field block and the action label to two helpers that take a
 * visibility flag. markAsRead and markAllAsRead change read status in the data and then trigger a
 * rebind, which is what updates the dot.
 */
package com.dalriro.health.app.ui.message.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.MessageBean;
import com.dalriro.health.app.bean.MessageInfo;
import com.dalriro.health.app.utils.DateFormatUtils;
import com.dalriro.health.app.widget.treasurebox.RedPointTreasure;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Holds the red-dot view of whichever row was bound last; every convert call reassigns it.
     */
    RedPointTreasure redPointTreasure;

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MessageBean item) {
        MessageInfo info = item.getMessageInfo();
        // With no info, every text and optional section is blanked so a recycled row shows no
        // stale content.
        if (info != null) {
            baseViewHolder.setText(R.id.tv_message_title, info.getTitleInfo().getTitle());
            baseViewHolder.setText(R.id.tv_message_content, info.getTitleInfo().getSubTitle());
            // The field block shows only for a non-null, non-empty field list; otherwise it is
            // hidden and emptied.
            if (info.getContentInfo() != null && info.getContentInfo().getFieldList() != null && info.getContentInfo().getFieldList().size() > 0) {
                bindContentLayout(baseViewHolder, info.getContentInfo().getFieldList(), true);
            } else {
                bindContentLayout(baseViewHolder, null, false);
            }
            // An option whose name is empty is hidden just like a missing option.
            if (info.getOptInfo() != null && !TextUtils.isEmpty(info.getOptInfo().getOptName())) {
                bindOptInfo(baseViewHolder, info.getOptInfo(), true);
            } else {
                bindOptInfo(baseViewHolder, info.getOptInfo(), false);
            }

        } else {
            baseViewHolder.setText(R.id.tv_message_title, "");
            baseViewHolder.setText(R.id.tv_message_content, "");
            bindOptInfo(baseViewHolder, null, false);
            bindContentLayout(baseViewHolder, null,false);
        }
        // 时间
        if (!TextUtils.isEmpty(item.getSendTime())) {
            baseViewHolder.getView(R.id.tv_message_time).setVisibility(View.VISIBLE);
            // sendTime must be a numeric string, because Long.parseLong throws on anything else
            // and the bind would fail.
            baseViewHolder.setText(R.id.tv_message_time, DateFormatUtils.formatTime(Long.parseLong(item.getSendTime()), "yyy-MM-dd HH:mm:ss"));

        } else {
            baseViewHolder.getView(R.id.tv_message_time).setVisibility(View.GONE);
        }
        // 已读未读
        redPointTreasure = baseViewHolder.getView(R.id.red_point);
        // Status 1 adds the red dot beside the message icon; any other value, including the 2
        // written by the mark methods, hides it.
        if (item.getReadStatus() == 1) {
            redPointTreasure.addRedPos(-1, R.id.if_message_icon, -5, 2, 4);
        } else {
            redPointTreasure.hideRedPos(R.id.if_message_icon);
        }
    }

    private void bindContentLayout(BaseViewHolder baseViewHolder, List<MessageInfo.FieldInfo> fieldList, boolean visible) {
        LinearLayout layout = baseViewHolder.getView(R.id.content_layout);
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Recycled rows still hold the field views from an earlier bind, so without this clear the
        // fields would pile up on each rebind.
        layout.removeAllViews();
        if (visible) {
            addContentFields(baseViewHolder, fieldList);
        }
    }

    private void addContentFields(BaseViewHolder baseViewHolder, List<MessageInfo.FieldInfo> fieldList) {
        for (MessageInfo.FieldInfo field : fieldList) {
            LinearLayout layout = baseViewHolder.getView(R.id.content_layout);
            TextView textView = (TextView) LayoutInflater.from(App.getInstance()).inflate(R.layout.message_content_item_layout, layout, false);
            layout.addView(textView);
            // Each field becomes one TextView reading the key, a full-width colon, then the value;
            // key "Height" and value "170" give "Height：170".
            textView.setText(field.getKey() + "\uff1a" + field.getValue());
        }
    }

    /**
     * optInfo is read only when visible is true, so callers may pass null together with false.
     */
    private void bindOptInfo(BaseViewHolder baseViewHolder, MessageInfo.OptInfo optInfo, boolean visible) {
        baseViewHolder.getView(R.id.v_line_end).setVisibility(visible ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.v_detail).setVisibility(visible ? View.VISIBLE : View.GONE);
        baseViewHolder.getView(R.id.if_detail_icon).setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            baseViewHolder.setText(R.id.v_detail, optInfo.getOptName());
        }
    }

    /**
     * Sets status 2 and passes the same object to setData, which notifies that single item, so
     * convert reruns and hides the dot; index must lie within the current data.
     */
    public void markAsRead(int index) {
        MessageBean messageBean = getData().get(index);
        messageBean.setReadStatus(2);
        this.setData(index, messageBean);
    }

    /**
     * Only rows already loaded are changed; they are updated in place and the whole list is
     * redrawn.
     */
    public void markAllAsRead() {
        for (MessageBean messageBean : getData()) {
            messageBean.setReadStatus(2);
        }
        notifyDataSetChanged();
    }
}
