/*
 * Parcelable clinic record mapped by Gson; each JSON key equals its property name, and all values
 * are nullable strings.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Hospital(
    @SerializedName("clinicAddress")
    var clinicAddress: String?=null,
    @SerializedName("clinicName")
    var clinicName: String?=null,
    @SerializedName("hisHospitalId")
    var hisHospitalId: String?=null,
    @SerializedName("latitude")
    var latitude: String?=null,
    @SerializedName("longitude")
    var longitude: String?=null,
    @SerializedName("txLatitude")
    var txLatitude: String?=null,
    @SerializedName("txLongitude")
    var txLongitude: String?=null
) : Parcelable
