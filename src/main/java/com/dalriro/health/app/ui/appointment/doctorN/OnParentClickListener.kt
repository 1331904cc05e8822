/*
 * Callback contract for top-level department items, reporting clicks and selections separately,
 * each with the department and its list position.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.HospitalDepartmentBOS

/**
 * 一级分类点击的监听器
 */
interface OnParentClickListener {
    fun onParentClick(department: HospitalDepartmentBOS, position: Int)

    fun onParentSelect(department: HospitalDepartmentBOS, position: Int)
}
