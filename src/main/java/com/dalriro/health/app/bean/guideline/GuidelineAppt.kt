/*
 * Immutable appointment record; every field has a default, so it can be built with no arguments.
 */
package com.dalriro.health.app.bean.guideline

data class GuidelineAppt(
    val masterPatientCode: String? = null,
    val patientCode: String? = null,
    val patientName: String? = null,
    val birthDate: String? = null,
    val gender: String? = null,
    val apptCode: String? = null,
    val apptStatus: Int = -2,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val departmentCode: String? = null,
    val departmentName: String? = null,
    val departmentFloor: String? = null,
    val doctorCode: String? = null,
    val doctorName: String? = null,
    val clinicAddress: String? = null,
    val apptType: Int = 1,
    val episodeCode: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val txLatitude: String? = null,
    val txLongitude: String? = null,
    val siteName: String? = null
)
