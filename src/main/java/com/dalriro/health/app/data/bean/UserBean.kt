/*
 * Holds user account data, including a token, as Gson maps it from JSON by the SerializedName
 * keys, and as Parcelable so it can be passed between Android components; the nested type carries
 * cookie and identifier strings.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the CREATOR that lint flags as missing; because every property has a
 * default, loginType starts at 0 while the others start at null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class UserBean(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("openId")
    var openId: String? = null,
    @SerializedName("areaCode")
    var areaCode: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("loginType")
    var loginType: Int? = 0,
    @SerializedName("nickName")
    var nickName: String? = null,
    @SerializedName("portraitUrl")
    var portraitUrl: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("wechatBindTime")
    var wechatBindTime: Long? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("youzanUserAuthInfo")
    var youzanUserAuthInfo: YouzanAuthInfo? = null
): Parcelable {

    /**
     * Without SerializedName, the JSON keys must match these property names exactly.
     */
    @Parcelize
    data class YouzanAuthInfo(
        val cookieKey: String,
        val cookieValue: String,
        val openId: String,
        val openUserId: String
    ): Parcelable

}
