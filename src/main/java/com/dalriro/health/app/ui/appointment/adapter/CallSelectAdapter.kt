/*
 * Binds appointment choices for a selection popup into data-binding rows, showing each item's name
 * and, when present, its icon.
 */
package com.dalriro.health.app.ui.appointment.adapter

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemCallSelectViewBinding
import com.dalriro.health.app.ui.appointment.weight.AppointmentItem
import com.dalriro.health.app.ui.appointment.weight.BaseSelectPopAdapter

/**
 * 预约相关的弹窗中的选择列表
 */
class CallSelectAdapter : BaseSelectPopAdapter<ItemCallSelectViewBinding>(R.layout.item_call_select_view) {


    override fun convert(
        holder: BaseDataBindingHolder<ItemCallSelectViewBinding>,
        item: AppointmentItem
    ) {
        holder.dataBinding?.valueText?.text = item.name
        // The icon is set when the item has one; otherwise the image is cleared.
        val iconRes = item.iconResId
        if (iconRes != null) {
            holder.dataBinding?.iconView?.setImageResource(iconRes)
        } else {
            holder.dataBinding?.iconView?.setImageDrawable(null)
        }
    }
}
