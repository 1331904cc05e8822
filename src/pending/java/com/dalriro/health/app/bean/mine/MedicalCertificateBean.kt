package com.dalriro.health.app.bean.mine

import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils

data class MedicalCertificateBean(
    val apptCode: String?,
    val deptCode: String?,
    val deptName: String?,
    val endTime: String?,
    val visitDate: String?,
    val startTime: String?,
    val episodeCode: String?,
    val episodeDate: String?,
    val patientCode: String?,
    val patientFullName: String?,
    val siteCode: String?,
    val type: Int?,
    val medCertRecordVOS: List<MedCertRecord>?

){
    init {
        // This writes the whole record list as JSON at error level every time a bean is
        // constructed.
        AppLogger.logErrorTagged("medCertRecordVOS", GsonUtils.toJson(medCertRecordVOS) + "----")
        // each record takes the department name of this visit
        this.medCertRecordVOS?.forEach {
            // This overwrites any deptName the record already had, even when the visit's deptName
            // is null.
            it.deptName = this.deptName
        }

    }
}
