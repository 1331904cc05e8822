/*
 * Describes one doctor with clinic, department, language, nationality and reservation fields,
 * mapped from JSON keys through Gson's @SerializedName and made Parcelable by @Parcelize so it can
 * travel in Android Intents or Bundles; every field defaults to null, so absent keys stay null.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DoctorBean(
        @SerializedName("clinicName") var clinicName: String? = null,
        @SerializedName("departmentName") var departmentName: String? = null,
        @SerializedName("doctorId") var doctorId: Int? = null,
        @SerializedName("doctorImageUrl") var doctorImageUrl: String? = null,
        @SerializedName("doctorName") var doctorName: String? = null,
        @SerializedName("hisDoctorId") var hisDoctorId: String? = null,
        @SerializedName("introduce") var introduce: String? = null,
        @SerializedName("langName") var langName: String? = null,
        @SerializedName("nationality") var nationality: String? = null,
        @SerializedName("reserveState") var reserveState: Int? = null,
        @SerializedName("title") var title: String? = null
) : Parcelable
