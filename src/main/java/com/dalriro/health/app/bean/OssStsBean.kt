package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * OSS STS 临时访问凭证
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class OssStsBean(
    @SerializedName("accessKeyId")
    var accessKeyId: String? = null,
    @SerializedName("accessKeySecret")
    var accessKeySecret: String? = null,
    @SerializedName("bucketName")
    var bucketName: String? = null,
    @SerializedName("directory")
    var directory: String? = null,
    @SerializedName("endpoint")
    var endpoint: String? = null,
    @SerializedName("expiration")
    var expiration: String? = null,
    @SerializedName("requestId")
    var requestId: String? = null,
    @SerializedName("securityToken")
    var securityToken: String? = null,
    @SerializedName("uuid")
    var uuid: String? = null
) : Parcelable
