/*
 * Gson fills both fields from the matching JSON keys; either may be null when absent.
 */
package com.dalriro.health.app.data.bean

import com.google.gson.annotations.SerializedName

/**
 * No defaults, so Kotlin callers must pass both arguments, even if null.
 */
data class DoctorAppointmentBean (
    @SerializedName("doctorDetailBO") var doctorDetailBO: DoctorDetailBO?,
    @SerializedName("hospitalDepartmentBOS") var hospitalDepartmentBOS: List<HospitalDepartmentBOS>?
)
