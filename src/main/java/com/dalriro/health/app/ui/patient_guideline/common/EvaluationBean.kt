package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 功能：服务评价 bean
 */
@Parcelize
data class EvaluationBean(
    val couponPrice: String? = null,//优惠券金额
    val evaluationId:String ? = null,//评价id
    val evaluationStatus:Int?=null,//评价状态
    val mobile:String?=null,//手机号码
    val isShow: Boolean? = null
):Parcelable
