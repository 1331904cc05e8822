/*
 * Holds one appointment as a Parcelable value whose fields all default to null, so it can be built
 * from partial data and passed between Android components.
 */
package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ApptBean(
        val apptCode: String? = null,
        val apptType: String? = null,
        val apptStatus: Int? = null,
        val subscribeStatus: Boolean? = null,
        val apptTypeName: String? = null,
        val departmentCode: String? = null,
        val departmentFlag: Boolean? = null,
        val departmentName: String? = null,
        val departmentIcon: String? = null,
        val departmentFloor: String? = null,
        val doctorCode: String? = null,
        val doctorName: String? = null,
        val doctorType: String? = null,
        val startTime: Long? = null,
        val endTime: Long? = null,
        val judgeType: String? = null,
        val judgeTypeName: String? = null,
        val vaccineType: Int? = null,
        val checkInStatus: Int? = null,
        val checkInTime: Long? = null,
): Parcelable
