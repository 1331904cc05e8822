/*
 * Binds one slot row with its date, weekday and day-after text and an appointment button. Status 2
 * shows the i18n_appt_full text, disables and selects the button and ignores taps. Any other
 * status shows the online text and passes taps to the listener with the current adapter position.
 */
package com.dalriro.health.app.ui.nucleic.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.bean.request.NucleicBean;
import com.dalriro.health.app.listener.ItemClickListener;

import org.jetbrains.annotations.NotNull;

public class NucleicScheduleAdapter extends BaseQuickAdapter<NucleicBean.VaccineScheduleInfo, BaseViewHolder> {

    /**
     * May be null; bookable taps then do nothing.
     */
    private ItemClickListener<NucleicBean.VaccineScheduleInfo> clickListener;

    public NucleicScheduleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NucleicBean.VaccineScheduleInfo item) {
        helper.setText(R.id.tv_nucleic_date, item.getDate());
        helper.setText(R.id.nucleic_schedule_week, item.getWeek());
        helper.setText(R.id.tv_date_after, item.getDayAfter());
        TextView textView = helper.getView(R.id.tv_appt_btn);
        // Only the value 2 gets the full style; every other value, including 0, is treated as
        // bookable.
        if (item.getScheduleStatus() == 2) {
            textView.setText(getContext().getString(R.string.i18n_appt_full));
            textView.setEnabled(false);
            textView.setSelected(true);
        } else {
            textView.setText(getContext().getString(R.string.i18n_appt_online));
            textView.setEnabled(true);
            textView.setSelected(false);
        }

        // The whole row is clickable, so disabling the button alone would not block taps; the
        // status is checked again here.
        helper.itemView.setOnClickListener(view -> {
            if (item.getScheduleStatus() == 2) {
                return;
            }
            if (clickListener != null) {
                clickListener.onItemClick(view, helper.getAdapterPosition(), item);
            }
        });
    }

    public void setClickListener(ItemClickListener<NucleicBean.VaccineScheduleInfo> clickListener) {
        this.clickListener = clickListener;
    }
}
