/*
 * Lists doctor search results through the layout's doctor variable, showing at most two rows until
 * showAll is set. The row cap and divider rules match the department results adapter.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DoctorModel
import com.dalriro.health.app.databinding.ItemSearchResultDoctorViewBinding

/**
 * 预约首页搜索医生适配器
 */
class SearchResultDoctorAdapter :
    BaseQuickAdapter<DoctorModel, BaseDataBindingHolder<ItemSearchResultDoctorViewBinding>>(R.layout.item_search_result_doctor_view) {

    /**
     * 是否显示所有医生
     */
    private var showAll = false

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchResultDoctorViewBinding>,
        item: DoctorModel
    ) {
        holder.dataBinding?.apply {
            // 不超过两条时隐藏最后一条的分割线
            viewLine.visibility =
                if (data.size <= 2 && holder.bindingAdapterPosition >= data.size - 1) View.GONE else View.VISIBLE
            doctor = item
            executePendingBindings()
        }
    }

    /**
     * 设置医生数据
     * @param doctors 医生数据
     * @param showAll 是否显示所有数据
     */
    fun setDoctors(doctors: List<DoctorModel>?, showAll: Boolean) {
        this.showAll = showAll
        setList(doctors)
    }

    /**
     * 设置显示所有医生
     * @param showAll
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
        notifyDataSetChanged()
    }

    override fun getDefItemCount(): Int {
        // More than two doctors with showAll false caps the list at 2 rows; setShowAll(true)
        // redraws with the full count.
        return if (data.size > 2 && !showAll) {
            2
        } else super.getDefItemCount()
    }
}
