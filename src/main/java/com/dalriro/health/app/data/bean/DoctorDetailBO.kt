/*
 * Holds one doctor's detail record, which Gson fills from the JSON keys named in each
 * @SerializedName. @Parcelize generates the Parcelable code, so the whole object can be passed in
 * an Intent or Bundle. Every constructor parameter has a default, so a missing key leaves its
 * String or Int field null, and leaves collect or follow false.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DoctorDetailBO(
    @SerializedName("clinicName")
    var clinicName: String? = null,
    @SerializedName("departmentName")
    var departmentName: String? = null,
    @SerializedName("doctorId")
    var doctorId: Int? = null,
    @SerializedName("doctorImageUrl")
    var doctorImageUrl: String? = null,
    @SerializedName("doctorName")
    var doctorName: String? = null,
    @SerializedName("expertDescribe")
    var expertDescribe: String? = null,
    @SerializedName("hisDoctorId")
    var hisDoctorId: String? = null,
    @SerializedName("introduce")
    var introduce: String? = null,
    @SerializedName("langName")
    var langName: String? = null,
    @SerializedName("nationality")
    var nationality: String? = null,
    @SerializedName("reserveState")
    var reserveState: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("collect")
    var collect: Boolean = false,
    @SerializedName("shareUrl")
    var shareUrl: String? = null,
    @SerializedName("follow")
    var follow: Boolean = false
) : Parcelable
