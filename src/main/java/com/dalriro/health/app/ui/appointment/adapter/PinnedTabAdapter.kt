/*
 * Binds the department tabs of the appointment page, highlighting the tab at selectedPosition and
 * passing the remaining VIP times to each row's layout. updateTabs replaces the tabs together with
 * the selection and permission, while setSelectedPosition only moves the highlight and redraws
 * every tab.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.annotation.SuppressLint
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.appointment.DepartmentVOModel
import com.dalriro.health.app.data.bean.VipPermission
import com.dalriro.health.app.databinding.ItemAppointmentDoctorTabViewBinding

/**
 * 预约科室页tab适配器
 */
class PinnedTabAdapter : BaseRecAdapter<DepartmentVOModel>() {

    /**
     * 当前选中的index
     */
    private var selectedPosition: Int = 0

    /**
     * VIP权益
     */
    private var vipPermission: VipPermission? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_appointment_doctor_tab_view
    }

    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun onBindViewHolder(holder: BaseRecHolder<DepartmentVOModel, *>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.dataBind.let {
            if (it is ItemAppointmentDoctorTabViewBinding) {
                // Compares with the bound position only, so an index outside the list leaves no
                // tab highlighted.
                it.selected = selectedPosition == position
                // A null permission shows as 0 remaining times.
                it.unusedTimes = vipPermission?.unusedTimes ?: 0
                it.item = getItem(position)
                // Applies the bound values right away so a recycled tab does not show stale values
                // for a frame.
                holder.dataBind.executePendingBindings()
            }
        }
    }

    /**
     * 更新数据
     * @param departments
     * @param vipPermission vip权益
     * @param selectedPosition 选中的index
     */
    fun updateTabs(
        departments: List<DepartmentVOModel>?,
        vipPermission: VipPermission?,
        selectedPosition: Int
    ) {
        this.selectedPosition = selectedPosition
        this.vipPermission = vipPermission
        setList(departments)
    }

    /**
     * 设置当前选中的index位置
     * @param position
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
