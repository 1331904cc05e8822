/*
 * Holds one bill's amount, code and pay status as a Parcelable.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BillInfo(
    val billAmount: Long,
    val billCode: String,
    val payStatus: Int
) : Parcelable
