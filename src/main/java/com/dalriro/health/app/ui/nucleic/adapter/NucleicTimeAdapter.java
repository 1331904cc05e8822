/*
 * Binds a single-select list of schedule times. The selection is held in selectedTime and matched
 * by viewTime string, not by object identity. It is cleared on construction and in setData, and
 * the first item bound after a reset becomes the default. A tap stores the item and redraws all
 * rows; getSelectedTime returns the current choice.
 */
package com.dalriro.health.app.ui.nucleic.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.request.AppointConfirmBean;

import java.util.List;

public class NucleicTimeAdapter extends BaseAdapter<AppointConfirmBean.ScheduleTime> {

    /**
     * Rows are matched by viewTime, so two items with the same viewTime would both show as
     * selected.
     */
    private AppointConfirmBean.ScheduleTime selectedTime;

    public NucleicTimeAdapter(Context context, List<AppointConfirmBean.ScheduleTime> dataList, int itemViewLayoutId) {
        super(context, dataList, itemViewLayoutId);
        selectedTime = null;
    }

    @Override
    public void setData(List<AppointConfirmBean.ScheduleTime> dataList) {
        // Cleared before the super call so that binding the new list picks a default from it
        // instead of matching a time from the old list.
        selectedTime = null;
        super.setData(dataList);
    }

    public AppointConfirmBean.ScheduleTime getSelectedTime() {
        return selectedTime;
    }

    @Override
    protected void bindItem(BaseHolder holder, AppointConfirmBean.ScheduleTime data, int position) {
        // the first bound item becomes the default selection
        if (selectedTime == null && getData().size() > 0) {
            selectedTime = data;
        }

        // Example: if selectedTime has viewTime "09:00", only rows whose text equals "09:00" are
        // marked selected.
        if (TextUtils.equals(selectedTime.getViewTime(), data.getViewTime())) {
            holder.getView(R.id.tv_time).setSelected(true);
        } else {
            holder.getView(R.id.tv_time).setSelected(false);
        }

        holder.setText(R.id.tv_time, data.getViewTime());
        // Redraws every row so the previously selected row loses its highlight.
        holder.getRootView().setOnClickListener(view -> {
            selectedTime = data;
            notifyDataSetChanged();
        });
    }
}
