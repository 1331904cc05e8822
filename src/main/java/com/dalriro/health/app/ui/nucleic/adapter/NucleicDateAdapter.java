/*
 * Binds a strip of DateBean items with a single selection kept in each bean's selected flag. A
 * selected item marks its week and date views selected and shows the background. A tap first tells
 * the optional listener, then clears every flag, sets the tapped one and redraws the whole list.
 */
package com.dalriro.health.app.ui.nucleic.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.DateBean;

import org.jetbrains.annotations.NotNull;

/**
 * 核酸日期适配器
 */
public class NucleicDateAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    /**
     * May be null; taps then only move the selection.
     */
    private DateClickListener dateClickListener;

    public NucleicDateAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull final BaseViewHolder helper, DateBean item) {
        helper.getView(R.id.tv_week).setSelected(item.isSelected());
        helper.getView(R.id.tv_date).setSelected(item.isSelected());
        if (item.isSelected()) {
            helper.getView(R.id.date_bg).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.date_bg).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_date)).setText(item.getTimeStr());
        ((TextView) helper.getView(R.id.tv_week)).setText(item.getMonthName());
        // The listener runs before the selection changes, so during onDateClick the previously
        // selected bean is still flagged. The position is read when the tap happens, not when the
        // row binds.
        helper.itemView.setOnClickListener(it -> {
            if (dateClickListener != null) {
                dateClickListener.onDateClick(it, item);
            }
            // Clearing first keeps at most one item selected. notifyDataSetChanged then rebinds
            // every row so the old highlight goes away.
            clearSelection();
            getData().get(helper.getAdapterPosition()).setSelected(true);
            notifyDataSetChanged();
        });
    }

    /**
     * Clears the flags without notifying; callers must refresh the list themselves.
     */
    public void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelected(false);
        }
    }

    public void setDateOnClickListener(DateClickListener clickListener) {
        this.dateClickListener = clickListener;
    }

    public interface DateClickListener {

        void onDateClick(View view, DateBean dateBean);

    }
}
