/*
 * Holds one page of department search results read from JSON; Gson fills each field from the key
 * named in its SerializedName, and Parcelize makes both classes Parcelable.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so an absent JSON key stays null, and records may
 * also contain null entries.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class SearchDepartmentResponse(
    // 当前页码
    @SerializedName("current")
    var current: Int? = null,
    // 总共页数
    @SerializedName("pages")
    var pages: Int? = null,
    // 列表
    @SerializedName("records")
    var records: List<Record?>? = null,
    // 每页大小
    @SerializedName("size")
    var size: Int? = null,
    // 总记录数
    @SerializedName("total")
    var total: Int? = null
) : Parcelable {
    /**
     * Record must also be Parcelable because the records list is written into the parent's parcel.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Record(
        // 科室id
        @SerializedName("cmsDepartmentId")
        var cmsDepartmentId: Int? = null,
        // 科室名称
        @SerializedName("cmsDepartmentName")
        var cmsDepartmentName: String? = null,
        // 科室图片
        @SerializedName("departmentImageUrl")
        var departmentImageUrl: String? = null,
        // 科室介绍
        @SerializedName("introduce")
        var introduce: String? = null
    ) : Parcelable
}
