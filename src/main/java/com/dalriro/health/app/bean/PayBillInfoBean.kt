/*
 * Holds one bill-payment record that Gson fills from JSON, with each property bound to the JSON
 * key named in its SerializedName annotation. The Parcelize plugin generates the Parcelable code
 * from the primary constructor properties, so the record can travel in a Bundle or Intent.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON leaves
 * that property null, and Kotlin also generates a no-argument constructor. The nested BillInfo,
 * HisPreBill and MobilePaymentInfo types must be Parcelable, or otherwise supported by Parcelize,
 * for the generated code to compile.
 */
@Parcelize
data class PayBillInfoBean(
        @SerializedName(value = "accountFreezeState")
        var accountFreezeState: String? = null,
        @SerializedName(value = "billIndexNo")
        var billIndexNo: String? = null,
        @SerializedName(value = "billIndexType")
        var billIndexType: Int? = null,
        @SerializedName(value = "billCode")
        var billCode: String? = null,
        @SerializedName(value = "billList")
        var billList: ArrayList<BillInfo>? = null,
        @SerializedName(value = "deptCode")
        var deptCode: String? = null,
        @SerializedName(value = "deptName")
        var deptName: String? = null,
        @SerializedName(value = "episodeCode")
        var episodeCode: String? = null,
        @SerializedName(value = "episodeType")
        var episodeType: String? = null,
        @SerializedName(value = "episodeTypeStr")
        var episodeTypeStr: String? = null,
        @SerializedName(value = "patientCode")
        var patientCode: String? = null,
        @SerializedName(value = "patientName")
        var patientName: String? = null,
        @SerializedName(value = "payType")
        var payType: Int? = null,
        @SerializedName(value = "payTypeName")
        var payTypeName: String? = null,
        @SerializedName(value = "siteName")
        var siteName: String? = null,
        @SerializedName(value = "visitDate")
        var visitDate: String? = null,
        @SerializedName(value = "hisPreBill")
        var hisPreBill: List<HisPreBill>? = null,
        @SerializedName(value = "expressBtnShowFlag")
        var expressBtnShowFlag: Int? = null,
        @SerializedName(value = "mobilePaymentInfo")
        var mobilePaymentInfo: MobilePaymentInfo? = null,
        @SerializedName(value = "payorClass")
        var payorClass: String? = null,
        @SerializedName(value = "payorClassStr")
        var payorClassStr: String? = null,
) : Parcelable
