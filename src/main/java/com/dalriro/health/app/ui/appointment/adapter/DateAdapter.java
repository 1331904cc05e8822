/*
 * Binds a list of DateBean into date cells, where the last position is a separate custom-time
 * cell. An ordinary cell shows its selected state by selecting the week and date text and showing
 * a background. Tapping one forwards the click to the registered listener, then makes that date
 * the only selected item and redraws the list. The last cell only forwards its click and leaves
 * selection to the caller.
 */
package com.dalriro.health.app.ui.appointment.adapter;

import android.view.View;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.adapter.MutiLayoutBaseAdapter;
import com.dalriro.health.app.bean.DateBean;

/**
 * 就诊日期适配器
 */

public class DateAdapter extends MutiLayoutBaseAdapter<DateBean> {

    public static interface OnDateClickListener {
        public void onClick(View v, int position);
    }
    /**
     * Only one listener is held, and each call to setDateOnClickListener replaces it.
     */
    private OnDateClickListener dateClickListener;

    @Override
    public int getViewType(int position) {
        // Only the final position gets type 1. With 3 items, positions 0 and 1 are type 0 and
        // position 2 is type 1.
        if (position == getData().size() - 1)
            return 1;
        return 0;
    }

    /**
     * This clears the flags without notifying the adapter, so the caller must refresh the list
     * afterwards.
     */
    public void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
    }

    @Override
    protected void bindMultiItem(BaseHolder holder, DateBean item, final int position, int itemViewType) {
        switch (itemViewType) {
            case 0:
                holder.getView(R.id.tv_week).setSelected(item.isSelected());
                holder.getView(R.id.tv_date).setSelected(item.isSelected());
                if (item.isSelected()) {
                    holder.getView(R.id.date_bg).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.date_bg).setVisibility(View.GONE);
                }
                ((TextView) holder.getView(R.id.tv_date)).setText(item.getTimeStr());
                ((TextView) holder.getView(R.id.tv_week)).setText(item.getWeek());
                holder.setOnClickListener(R.id.date_layout, v -> {
                    // The listener runs before selection changes, so inside the callback the
                    // tapped item is still unselected and any earlier choice is still selected.
                    if (dateClickListener != null) {
                        dateClickListener.onClick(v, position);
                    }
                    clearSelection();
                    getData().get(position).setSelected(true);
                    // A full refresh is needed because the previously selected cell, anywhere in
                    // the list, must also be redrawn as unselected.
                    notifyDataSetChanged();
                });
                break;
            case 1://自定义时间item，将点击事件向外提供，业务交给调用者自己决定
                // Selection is left untouched here, so picking the custom cell doesn't clear or
                // move the highlighted date.
                holder.setOnClickListener(R.id.date_layout, v -> {
                    if (dateClickListener != null) {
                        dateClickListener.onClick(v, position);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 注册时间点击事件
     */
    public void setDateOnClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    protected DateAdapter() {
        super(null, null, null);
    }
}
