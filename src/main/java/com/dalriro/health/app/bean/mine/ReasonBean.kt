/*
 * Appointment reason with its code and doctor grouping details; every field may be null.
 */
package com.dalriro.health.app.bean.mine

data class ReasonBean(
    //预约原因
    val apptReason: String?,
    val code: String?,
    //医生 分組細目
    val descriptionDetails: String?
)
