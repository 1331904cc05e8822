/*
 * Holds one patient's insurance record, with every field nullable, and can be passed in an Android
 * Parcel.
 */
package com.dalriro.health.app.bean.appointment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceInfo(
    val cardPositiveUrl: String?,
    val cardReverseUrl: String?,
    val cmsInsuranceId: Int?,
    val id: Int?,
    val insuranceCardNo: String?,
    val insuranceImage: String?,
    val insuranceName: String?,
    val insurancePlan: String?,
    val occupation: Int?,
    val patientCode: String?,
    /**
     * 险种有效期，可能为空
     */
    val validEndDate: String?
): Parcelable
