/*
 * Lists search history strings through data binding, showing each row's divider line except on the
 * first row.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemSearchHistoryViewBinding

/**
 * 预约首页搜索历史适配器
 */
class SearchHistoryAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchHistoryViewBinding>>(R.layout.item_search_history_view) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchHistoryViewBinding>,
        item: String
    ) {
        // Uses the position at bind time: row 0 hides its line, and rows 1 and later show it.
        holder.dataBinding?.viewLine?.visibility =
            if (holder.bindingAdapterPosition == 0) View.GONE else View.VISIBLE
        holder.dataBinding?.setText(item)
        holder.dataBinding?.executePendingBindings()
    }
}
