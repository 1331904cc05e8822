/*
 * Shows schedule time slots in two layouts: type 0 is a plain time, and type 1 adds a plus marker.
 * The slot whose viewTime text matches the one given to setSelectedTime is drawn selected. Setting
 * the selection does not redraw rows by itself.
 */
package com.dalriro.health.app.widget.dialog.adapter

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.utils.DateUtils

/**
 * Description: 排班时间adapter
 */
class SchedulingItemAdapter :
  BaseMultiItemQuickAdapter<AppointConfirmBean.ScheduleTime, BaseViewHolder>() {

  private var selectedTime: AppointConfirmBean.ScheduleTime? = null

  init {
    addItemType(0, R.layout.item_scheduling_layout)
    addItemType(1, R.layout.item_add_scheduling_layout)
  }

  override fun convert(holder: BaseViewHolder, item: AppointConfirmBean.ScheduleTime) {
    // False when nothing is selected, and matching is by text, so two slots with the same viewTime
    // both highlight.
    val isSelect =
      selectedTime?.run { TextUtils.equals(this.viewTime, item.viewTime) } ?: false
    when (item.itemType) {
      1 -> {
        //加号
        holder.getView<AppCompatTextView>(R.id.tv_add_flag).isSelected = isSelect
        holder.getView<AppCompatTextView>(R.id.tv_time).isSelected = isSelect
      }
      0 -> {
        holder.getView<AppCompatTextView>(R.id.tv_time).isSelected = isSelect
      }
    }
    //绑定时间
    holder.getView<AppCompatTextView>(R.id.tv_time).text = DateUtils.formatScheduleTime(item) ?: ""
  }

  fun setSelectedTime(selectedTime: AppointConfirmBean.ScheduleTime?) {
    this.selectedTime = selectedTime
  }
}
