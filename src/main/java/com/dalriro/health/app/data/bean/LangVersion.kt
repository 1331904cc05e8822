/*
 * Holds one language resource entry that Gson maps from JSON: a description, a download URL, an
 * MD5 string and an integer version.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, and the lint suppression covers the CREATOR field that
 * lint cannot see.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LangVersion(
    @SerializedName("resourceDesc") var resourceDesc: String? = null,
    @SerializedName("resourceDownloadUrl") var resourceDownloadUrl: String? = null,
    @SerializedName("resourceMd5") var resourceMd5: String? = null,
    @SerializedName("resourceVersion") var resourceVersion: Int = 0
) : Parcelable
