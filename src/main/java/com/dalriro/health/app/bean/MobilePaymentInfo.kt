package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 *文 件 名: MobilePaymentInfo
 */
@Parcelize
data class MobilePaymentInfo(

    //第三方支付平台
    @SerializedName("mobilePaymentName")
    var mobilePaymentName: String? = null,

    //订单号
    @SerializedName("orderCode")
    var orderCode: String? = null,

    //应支付金额
    @SerializedName("payAmount")
    var payAmount: String? = null,

    //实际支付金额
    @SerializedName("paidAmount")
    var paidAmount: String? = null
) : Parcelable
