/*
 * Holds one medical certificate application as parsed data, with every field nullable and most
 * times and statuses kept as strings.
 */
package com.dalriro.health.app.bean.mine

/**
 * deptName, reportUrlDomain and isCheck are var so they can be set after parsing, and
 * MedicalCertificateBean fills deptName.
 */
data class MedCertRecord(
    val applyReasons: String?,
    val applyTime: String?,
    val dealWithStatus: String?,
    val doctorId: String?,
    val episodeId: String?,
    var deptName: String?,
    val medCertId: String?,
    val medCertStatus: String?,
    val operator: String?,
    val operatorRemark: String?,
    val operatorTime: String?,
    val patientCode: String?,
    val patientName: String?,
    val phoneNo: String?,
    val remark: String?,
    val signDate: String?,
    val reportUrl: String?,
    var reportUrlDomain: String?,
    val sortTime: String?,
    val taskId: String?,
    var isCheck: Boolean?,
    val type: Int?
)
