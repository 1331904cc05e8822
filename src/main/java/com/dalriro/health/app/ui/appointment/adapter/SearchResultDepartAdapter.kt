/*
 * Lists department search results with icon and name, showing at most two rows until showAll is
 * set. getDefItemCount caps the row count, and setDepartments or setShowAll change the flag before
 * refreshing the list.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DepartmentModel
import com.dalriro.health.app.databinding.ItemSearchResultDepartViewBinding

/**
 * 预约首页搜索科室数据
 */
class SearchResultDepartAdapter :
    BaseQuickAdapter<DepartmentModel, BaseDataBindingHolder<ItemSearchResultDepartViewBinding>>(R.layout.item_search_result_depart_view) {

    /**
     * 是否显示所有科室
     */
    private var showAll = false

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchResultDepartViewBinding>,
        item: DepartmentModel
    ) {
        holder.dataBinding?.apply {
            // 不超过两条时隐藏最后一条的分割线
            viewLine.visibility =
                if (data.size <= 2 && holder.bindingAdapterPosition >= data.size - 1) View.GONE else View.VISIBLE
            // The URL is trimmed before loading, and the default icon shows while the image loads.
            Glide.with(context).load(item.departmentImageUrl?.trim())
                .placeholder(R.drawable.department_default_icon).into(departIcon)
            tvDepartName.text = item.cmsDepartmentName
        }
    }

    /**
     * 设置科室
     * @param departments 科室数据
     * @param showAll 是否显示所有科室
     */
    fun setDepartments(departments: List<DepartmentModel>?, showAll: Boolean) {
        this.showAll = showAll
        setList(departments)
    }

    /**
     * 使用设置到UI
     * @param showAll
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        // With 5 items and showAll false, this gives 2 rows; with showAll true, or with 2 or fewer
        // items, the base count applies.
        return if (data.size > 2 && !showAll) {
            2
        } else super.getDefItemCount()
    }
}
