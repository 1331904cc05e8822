/*
 * Shows DateBean rows with one selected at a time. A click reads the row index from a view tag,
 * stores it in selectedPosition, passes the item's date string and index to onItemClick, and then
 * redraws every row. Each row's binding gets both the selected index and its own position.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.DateBean
import com.dalriro.health.app.databinding.ItemTimePickLyBinding

class TimePickAdapter(currentSelected: Int = 0, private val onItemClick: (String, Int) -> Unit = { time: String, position: Int ->

}) :
    BaseDataBindAdapter<DateBean, ItemTimePickLyBinding>(
        R.layout.item_time_pick_ly, // item文件
        9, // BR变量id
        { view, data, adapter, holder ->
            val tag = view.getTag(R.id.view_index_tag)
            // Clicks on views with no Int index tag are ignored.
            if (tag is Int) {
                (adapter as TimePickAdapter).selectAndNotify(view, data, tag)
            }
        }) {
    var selectedPosition: Int = currentSelected

    override fun convert(holder: BaseDataBindingHolder<ItemTimePickLyBinding>, item: DateBean) {
        holder.dataBinding?.let {
            it.endValue = selectedPosition
            it.startValue = holder.layoutPosition
        }
        super.convert(holder, item)
    }

    private fun selectAndNotify(view: View, item: DateBean, position: Int) {
        selectedPosition = position
        onItemClick(item.dataString, position)
        // A full refresh redraws both the old and the new selected rows.
        notifyDataSetChanged()
    }
}
