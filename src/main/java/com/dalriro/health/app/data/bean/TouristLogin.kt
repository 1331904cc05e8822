/*
 * Holds a login type code and token that can be passed between Android components.
 */
package com.dalriro.health.app.data.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code, and SerializedName fixes the keys Gson reads and writes.
 */
@Parcelize
data class TouristLogin(
    @SerializedName("loginType")
    var loginType: Int? = null,
    @SerializedName("token")
    var token: String? = null
): Parcelable
