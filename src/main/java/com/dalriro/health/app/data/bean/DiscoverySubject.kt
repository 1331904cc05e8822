/*
 * Models one discovery topic as Gson parses it from JSON: its counts, staff IDs, timestamps,
 * status and validity codes, picture string and doctor list. @Parcelize makes it Parcelable, so a
 * whole topic can be handed between Android components in a Bundle.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null;
 * callers must null-check values such as status, valid and doctors before using them.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class DiscoverySubject(

    /* 内容数量　*/
    @SerializedName("contentCount")
    var contentCount: Int? = null,
    /* 创建人　*/
    @SerializedName("createStaffId")
    var createStaffId: Int? = null,
    /* 创建时间 */
    @SerializedName("createTime")
    var createTime: String? = null,
    /* 主键ID */
    @SerializedName("id")
    var id: Int? = null,
    /* 状态　*/
    @SerializedName("status")
    var status: Int? = null,
    /* 讨论主题　*/
    @SerializedName("topicName")
    var topicName: String? = null,
    /* 图片地址　*/
    @SerializedName("topicPictures")
    var topicPictures: String? = null,
    /* 修改人 */
    @SerializedName("updateStaffId")
    var updateStaffId: Int? = null,
    /* 修改时间　*/
    @SerializedName("updateTime")
    var updateTime: String? = null,
    /* 是否可用　*/
    @SerializedName("valid")
    var valid: Int? = null,
    /* 医生列表　*/
    @SerializedName("doctors")
    var doctors : List<Doctor>? = null

) : Parcelable
