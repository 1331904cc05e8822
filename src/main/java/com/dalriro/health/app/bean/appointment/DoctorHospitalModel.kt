/*
 * Holds one hospital with its optional department list, plus mutable per-instance view flags
 * declared outside the constructor.
 */
package com.dalriro.health.app.bean.appointment

data class DoctorHospitalModel(
    val cmsHospitalId: Int = 0,
    val cmsHospitalName: String? = null,
    val distance: String? = null,
    val hisHospitalId: String? = null,
    val doctorDepartmentVOList: List<DepartmentVOModel>? = null,
    val apptLine: String? = null,
) {
    // UI state, kept out of equals/hashCode/copy
    var isOpenList: Boolean = false
    var isOpenExpand: Boolean = false
    /**
     * Body fields like this one are not compared by equals, so the value starts at 0 on every new
     * instance and copy.
     */
    var selectPosition :Int = 0
}
