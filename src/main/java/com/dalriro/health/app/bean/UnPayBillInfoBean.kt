package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 *描述：待缴费账单
 **/
@Parcelize
data class UnPayBillInfoBean(
        @SerializedName("accountFreezeState")
        var accountFreezeState: String? = null,
        @SerializedName("billAmount")
        var billAmount: Long? = null,
        @SerializedName("billCode")
        var billCode: String? = null,
        @SerializedName("customCode")
        var customCode: String? = null,
        @SerializedName("deptCode")
        var deptCode: String? = null,
        @SerializedName("deptName")
        var deptName: String? = null,
        @SerializedName("doctorName")
        var doctorName: String? = null,
        @SerializedName("episodeCode")
        var episodeCode: String? = null,
        @SerializedName("episodeDate")
        var episodeDate: String? = null,
        @SerializedName("episodeType")
        var episodeType: String? = null,
        @SerializedName("episodeTypeName")
        var episodeTypeName: String? = null,
        @SerializedName("episodeTypeStr")
        var episodeTypeStr: String? = null,
        @SerializedName("gender")
        var gender: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("pactCode")
        var pactCode: String? = null,
        @SerializedName("pactName")
        var pactName: String? = null,
        @SerializedName("patientCode")
        var patientCode: String? = null,
        @SerializedName("patientGender")
        var patientGender: String? = null,
        @SerializedName("patientName")
        var patientName: String? = null,
        @SerializedName("payAmount")
        var payAmount: Long? = null,
        @SerializedName("payType")
        var payType: Int? = null,
        @SerializedName("payTypeName")
        var payTypeName: String? = null,
        @SerializedName("paymentAmount")
        var paymentAmount: Long? = null,
        @SerializedName("payorClass")
        var payorClass: String? = null,
        @SerializedName("payorClassStr")
        var payorClassStr: String? = null,
        @SerializedName("prePaymentAmount")
        var prePaymentAmount: Long? = null,
        @SerializedName("siteCode")
        var siteCode: String? = null,
        @SerializedName("siteName")
        var siteName: String? = null,
        @SerializedName("totalAmount")
        var totalAmount: Long? = null,
        @SerializedName("useCouponAmount")
        var useCouponAmount: Long? = null,
        @SerializedName("visitDate")
        var visitDate: String? = null,
        @SerializedName("mobilePaymentInfo")
        var mobilePaymentInfo: MobilePaymentInfo? = null,
        @SerializedName("signFlag")
        var signFlag: Boolean? = null,
        @SerializedName("payFlag")
        var payFlag: Boolean? = null,
        @SerializedName("billIndexType")
        var billIndexType: Int? = null,
        @SerializedName("billIndexNo")
        var billIndexNo: String? = null
) : Parcelable
