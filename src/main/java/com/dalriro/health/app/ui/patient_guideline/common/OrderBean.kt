package com.dalriro.health.app.ui.patient_guideline.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Description 订单详情实体
 */
@Parcelize
data class OrderBean(
    val episodeCode: String? = null,
    val orderTotalAmount: String? = null,
    val orderPayTotalAmount: String? = null,
    val orderStatus: Int? = null,
    val patientCode: String? = null
) : Parcelable
