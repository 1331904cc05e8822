/*
 * Binds each FilterModel row, drawing the selected row in selectColor and bold and the rest in
 * normalColor, and hides the divider on the first row.
 */
package com.dalriro.health.app.widget.filter

import android.graphics.Typeface
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemDropFilterViewBinding

class DropFilterAdapter(
    private val selectColor: Int,
    private val normalColor: Int,
) : DropBaseFilterAdapter<ItemDropFilterViewBinding>(R.layout.item_drop_filter_view) {


    override fun convert(holder: BaseDataBindingHolder<ItemDropFilterViewBinding>, item: FilterModel) {
        holder.dataBinding?.apply {
            tvFilterName.setTextColor(
                if (getSelectedPosition() == -1 && item.value.isEmpty() || getSelectedPosition() == holder.bindingAdapterPosition) {
                    selectColor
                } else {
                    normalColor
                }
            )
            tvFilterName.setTypeface(
                Typeface.defaultFromStyle(
                    if (getSelectedPosition() == -1 && item.value.isEmpty() || getSelectedPosition() == holder.bindingAdapterPosition) {
                        Typeface.BOLD
                    } else {
                        Typeface.NORMAL
                    }
                )
            )
            // The first row has no divider above it.
            viewLine.visibility = if (holder.bindingAdapterPosition == 0) View.GONE else View.VISIBLE
            filter = item
            // Applies the binding at once so the reused row shows the new item before it is drawn.
            executePendingBindings()
        }
    }

}
