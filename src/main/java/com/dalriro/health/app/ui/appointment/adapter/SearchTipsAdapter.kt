/*
 * Shows search suggestions where every row gets the same keyword as its title, its own suggestion
 * as subtitle and its position as count. setKeywordAndTips stores the keyword before replacing the
 * list, so rows are drawn with it.
 */
package com.dalriro.health.app.ui.appointment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemSearchTipsViewBinding

/**
 * 预约首页搜索提示适配器
 */
class SearchTipsAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchTipsViewBinding>>(R.layout.item_search_tips_view) {

    /**
     * 关键字
     */
    private var keyword: String? = null

    override fun convert(holder: BaseDataBindingHolder<ItemSearchTipsViewBinding>, item: String) {
        holder.dataBinding?.subtitle = item
        holder.dataBinding?.title = keyword
        // The position is read at bind time, so the count starts at 0 for the first row.
        holder.dataBinding?.count = holder.bindingAdapterPosition
        holder.dataBinding?.executePendingBindings()
    }

    /**
     * 设置数据
     * @param keyword 关键字
     * @param tips 提示信息
     */
    fun setKeywordAndTips(keyword: String?, tips: List<String>?) {
        this.keyword = keyword
        setList(tips)
    }
}
