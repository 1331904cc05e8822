/*
 * Pairs a hospital and a doctor, each with two ids, with a department list, a selected position
 * and two open flags.
 */
package com.dalriro.health.app.bean.appointment

/**
 * All fields have defaults, and only isOpenExpand starts true.
 */
data class HospitalGroupModel(
    var hisHospitalId: String? = null,
    var cmsHospitalName: String? = null,
    var cmsHospitalId: Int = 0,
    var distance: String? = null,
    var cmsDoctorId: Int = 0,
    var cmsDoctorName: String? = null,
    var hisDoctorId: String? = null,
    var departmentList: List<DepartmentGroupModel>? = null,
    var selectPosition: Int = 0,
    var isOpenList: Boolean = false,
    var isOpenExpand: Boolean = true
)
