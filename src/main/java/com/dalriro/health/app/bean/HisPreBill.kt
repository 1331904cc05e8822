/*
 * Parcelable holder for billing identifiers returned by HIS, so one instance can be passed between
 * Android components.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HisPreBill(
    /** HIS返回的账单ID */
    val hisBillId: String? = null,
    /** HIS返回的缴费申请id */
    val feeApplyId: String? = null,
    val itemCode: String? = null
) : Parcelable
