package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 出诊时段信息
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class PlusSchedulePeriod(
    @SerializedName("deptId") var deptId: String? = null,
    @SerializedName("doctorId") var doctorId: String? = null,
    @SerializedName("endDate") var endDate: String? = null,
    @SerializedName("judgeType") var judgeType: Int? = null,
    @SerializedName("scheduleId") var scheduleId: String? = null,
    @SerializedName("siteCode") var siteCode: String? = null,
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("viewTime") var viewTime: String? = null
) : Parcelable
