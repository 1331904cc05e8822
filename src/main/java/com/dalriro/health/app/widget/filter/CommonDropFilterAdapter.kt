/*
 * Draws each filter option's name in the select color and bold when its row is the selected one,
 * otherwise in the normal color and weight, then binds the item to the row layout.
 */
package com.dalriro.health.app.widget.filter

import android.graphics.Typeface
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemCommonDropFilterViewBinding

/**
 * Description: 下拉选项adapter
 */
class CommonDropFilterAdapter(
    @ColorInt private val selectColor: Int,
    @ColorInt private val normalColor: Int
) :
    CommonDropBaseFilterAdapter<ItemCommonDropFilterViewBinding>(R.layout.item_common_drop_filter_view) {
    override fun convert(
        holder: BaseDataBindingHolder<ItemCommonDropFilterViewBinding>,
        item: FilterModel
    ) {
        holder.dataBinding?.run {
            //color
            tvFilterName.setTextColor(
                if ((getSelectedPosition() == -1 && item.value.isEmpty()) ||
                    getSelectedPosition() == holder.bindingAdapterPosition
                ) {
                    selectColor
                } else {
                    normalColor
                }
            )
            //typeface
            tvFilterName.typeface = Typeface.defaultFromStyle(
                if ((getSelectedPosition() == -1 && item.value.isEmpty()) ||
                    getSelectedPosition() == holder.bindingAdapterPosition
                ) {
                    Typeface.BOLD
                } else {
                    Typeface.NORMAL
                }
            )
            this.item = item
            // Runs the binding at once so a recycled row shows this item's name before the next
            // layout pass.
            executePendingBindings()
        }
    }
}
