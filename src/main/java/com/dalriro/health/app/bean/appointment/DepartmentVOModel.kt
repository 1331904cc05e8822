/*
 * Holds one department's appointment data: ids, name, tip texts, reservation state and optional
 * ScheduleModel entries.
 */
package com.dalriro.health.app.bean.appointment

/**
 * Every property has a default, so the class can also be built with no arguments.
 */
data class DepartmentVOModel(
    val cmsDepartmentId: Int = 0,
    val cmsDepartmentName: String? = null,
    val cmsDepartmentType: Int = 0,
    val hcDeptCategorySn: String? = null,
    val doctorSpecialTips: String? = null,
    val doctorTips: String? = null,
    val reserveState: Int = 0,
    val scheduleDateVOList: List<ScheduleModel>? = null,
    val openPlusFlag: Boolean = false,
    val email: String? = null,
)
