/*
 * Holds one doctor's detail record as a data class, so equals, hashCode and copy cover every
 * constructor field; strings default to null and numbers and flags to zero or false.
 */
package com.dalriro.health.app.bean.appointment

/**
 * onlineConsultPrice has no default, so every caller must pass it; follow is the only var and can
 * change in place without copy.
 */
data class DoctorDetailModel(
    val appointEndTime: String? = null,
    val appointStartTime: String? = null,
    val clinicName: String? = null,
    val cmsDepartmentId: Int = 0,
    val collect: Boolean = false,
    val departmentName: String? = null,
    val doctorId: Int = 0,
    val doctorImageUrl: String? = null,
    val doctorName: String? = null,
    val expertDescribe: String? = null,
    var follow: Boolean = false,
    val hisDoctorId: String? = null,
    val introduce: String? = null,
    val langName: String? = null,
    val nationality: String? = null,
    val noneSchedulingLimit: String? = null,
    val reserveState: Int = 0,
    val shareUrl: String? = null,
    val title: String? = null,
    val siteCode: String? = null,
    val onlineConsultPrice: Float,
    val showFlagOP: Boolean = false,
)
