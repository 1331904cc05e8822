/*
 * Holds a record of how membership benefits were used, with a list of per-use history entries plus
 * counts of unused and yearly available times. Gson fills each field from the JSON key named in
 * its SerializedName annotation, and Parcelize generates the Parcelable code so the record can be
 * passed between Android components. Every field is nullable and defaults to null, so a key
 * missing from the JSON leaves that field null.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 权益使用记录
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RightUseRecord(
    @SerializedName("appVipBenefitsUseHistoryList")
    var appVipBenefitsUseHistoryList: List<AppVipBenefitsUseHistory>? = null,
    @SerializedName("unusedSumTimes")
    var unusedSumTimes: Int? = null,
    @SerializedName("yearAvailableTimes")
    var yearAvailableTimes: Int? = null
) : Parcelable {

    /**
     * One benefit-use entry. All its fields are nullable strings, including the quantity and time
     * fields, so callers must parse numbers or dates themselves.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class AppVipBenefitsUseHistory(
        @SerializedName("apptId")
        var apptId: String? = null,
        @SerializedName("benefitType")
        var benefitType: String? = null,
        @SerializedName("deptCode")
        var deptCode: String? = null,
        @SerializedName("deptName")
        var deptName: String? = null,
        @SerializedName("doctorCode")
        var doctorCode: String? = null,
        @SerializedName("mbGuid")
        var mbGuid: String? = null,
        @SerializedName("patientId")
        var patientId: String? = null,
        @SerializedName("patientName")
        var patientName: String? = null,
        @SerializedName("remark")
        var remark: String? = null,
        @SerializedName("siteCode")
        var siteCode: String? = null,
        @SerializedName("transQty")
        var transQty: String? = null,
        @SerializedName("transTime")
        var transTime: String? = null,
        @SerializedName("transType")
        var transType: String? = null,
        @SerializedName("userPatientId")
        var userPatientId: String? = null
    ) : Parcelable

    /**
     * Transaction type codes for used (-1) and returned (2). Since transType is stored as a
     * String, comparing it with these Int constants needs a conversion on one side.
     */
    companion object {
        /**
         * 交易类型 已使用
         */
        const val TRANS_TYPE_USED = -1

        /**
         * 交易类型 已归还
         */
        const val TRANS_TYPE_RETURNED = 2
    }
}
