/*
 * Callbacks for expanding or collapsing a department row's children, each given the department
 * object and its list position.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.HospitalDepartmentBOS

interface ParentClickListener {
    fun onShowChildren(hospitalDepartmentBOS: HospitalDepartmentBOS, position: Int)

    fun onHideChildren(hospitalDepartmentBOS: HospitalDepartmentBOS, position: Int)
}
