package com.dalriro.health.app.ui.appointment.adapter

import com.dalriro.health.app.bean.appointment.DepartmentVOModel
import com.dalriro.health.app.bean.appointment.DoctorHospitalModel
import com.dalriro.health.app.bean.appointment.ScheduleModel

/**
 * @Description: 选择号源接口
 */
interface ScheduleSelectListener {
    /**
     * 选择号源
     */
    fun onScheduleSelected(
        doctorHospials: DoctorHospitalModel,
        departmentVOs: DepartmentVOModel,
        body: ScheduleModel
    )

    /**
     * 选择科室
     */
    fun onDepartmentSelected(doctorHospitals: DoctorHospitalModel, body: DepartmentVOModel)
}
