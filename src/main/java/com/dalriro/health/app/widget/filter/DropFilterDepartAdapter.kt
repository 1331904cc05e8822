/*
 * Binds a department filter row, marking it as chosen and hiding the divider on the first row.
 */
package com.dalriro.health.app.widget.filter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemDropFilterViewForDepartBinding

/**
 *
 * @Description:     部别筛选 适配器
 */
class DropFilterDepartAdapter : DropBaseFilterAdapter<ItemDropFilterViewForDepartBinding>(
    R.layout.item_drop_filter_view_for_depart
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemDropFilterViewForDepartBinding>,
        item: FilterModel
    ) {
        holder.dataBinding?.apply {
            this.filter = item
            // With no selection (-1), any row with an empty value is marked. Otherwise only the
            // row at the selected position is marked; for example, selection 2 marks row 2 alone.
            showExtra = if (getSelectedPosition() == -1 && item.value.isEmpty()) {
                true
            } else {
                getSelectedPosition() == holder.bindingAdapterPosition
            }
            viewLine.visibility = if (holder.bindingAdapterPosition == 0) View.GONE else View.VISIBLE
            executePendingBindings()
        }
    }
}
