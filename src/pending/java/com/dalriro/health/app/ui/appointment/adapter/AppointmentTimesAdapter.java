/*
 * Shows schedule time slots as a single-choice list. The choice is held as the selectedTime
 * reference and matched against each row by its viewTime text while binding. Tapping a row stores
 * that slot, redraws every row and then notifies the listener, and setData clears the choice so a
 * new list starts with nothing selected. Plus slots (isPlus) get a templated label with brown
 * background and text colours, and other slots get the plain time and the default styling.
 */
package com.dalriro.health.app.ui.appointment.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.bean.request.AppointConfirmBean;
import com.dalriro.health.app.listener.ItemClickListener;

import java.util.List;

/**
 * 预约时间段选择列表适配器
 */
public class AppointmentTimesAdapter extends BaseAdapter<AppointConfirmBean.ScheduleTime> {

    /**
     * Only one listener is kept, and setOnItemClickListener replaces it.
     */
    private ItemClickListener<AppointConfirmBean.ScheduleTime> itemClickListener;

    private AppointConfirmBean.ScheduleTime selectedTime = null;

    public AppointmentTimesAdapter(Context context, List<AppointConfirmBean.ScheduleTime> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void setData(List<AppointConfirmBean.ScheduleTime> datas) {
        // The choice is cleared before the new data is stored, so a slot from the previous list is
        // never highlighted in the new one or returned by getSelectedTime.
        selectedTime = null;
        super.setData(datas);
    }

    public AppointConfirmBean.ScheduleTime getSelectedTime() {
        return selectedTime;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void convert(BaseHolder helper, AppointConfirmBean.ScheduleTime item, int position) {
        // Rows are matched by time text, not identity, so every row whose viewTime equals the
        // chosen one is highlighted. A null item or no selection shows as unselected.
        if (selectedTime != null && item != null
                && TextUtils.equals(selectedTime.getViewTime(), item.getViewTime())) {
            helper.getView(R.id.tv_time).setSelected(true);
        } else {
            helper.getView(R.id.tv_time).setSelected(false);
        }
        if (item != null&&item.isPlus()){
            // The literal placeholder "%{var}" in the string resource is replaced with the slot's
            // time text.
            helper.setText(R.id.tv_time,context.getString(R.string.i18n_double_book_count).replace("%{var}",item.getViewTime()));
            // The background and text colour are set in both branches because rows are reused, and
            // without this a reused plus row would keep its brown styling.
            helper.getView(R.id.tv_time).setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.time_brown_selector,null));
            ((TextView)helper.getView(R.id.tv_time)).setTextColor(ContextCompat.getColorStateList(context,R.color.time_brown_text_selector));
        }else {
            // A null item shows empty text.
            helper.setText(R.id.tv_time, item != null ? item.getViewTime() : "");
            helper.getView(R.id.tv_time).setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.time_selector,null));
            ((TextView)helper.getView(R.id.tv_time)).setTextColor(ContextCompat.getColorStateList(context,R.color.time_text_selector));
        }
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is updated before the listener runs, so getSelectedTime already
                // returns the tapped slot inside the callback.
                selectedTime = item;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    /**
     * 注册点击事件
     */
    public void setOnItemClickListener(ItemClickListener<AppointConfirmBean.ScheduleTime> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
