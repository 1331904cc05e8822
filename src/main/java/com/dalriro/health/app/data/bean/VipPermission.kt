/*
 * Holds a user's VIP benefit counters and a benefits flag, filled by Gson from JSON fields of the
 * same names and passed between Android components as a Parcelable.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class VipPermission(
        @SerializedName("addTimes") var addTimes: Int? = null,
        @SerializedName("benefitsFlag") var benefitsFlag: Boolean? = null,
        @SerializedName("unusedSumTimes") var unusedSumTimes: Int? = null,
        @SerializedName("unusedTimes") var unusedTimes: Int = 0,
        @SerializedName("yearAvailableTimes") var yearAvailableTimes: Int? = null
) : Parcelable
