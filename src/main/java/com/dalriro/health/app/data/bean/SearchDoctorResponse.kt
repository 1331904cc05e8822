/*
 * Maps a JSON page of doctor search results onto Gson-annotated Kotlin classes that are
 * Parcelable, so a parsed page can be put in an Intent or Bundle. Because every constructor
 * parameter has a default, Kotlin emits a no-argument constructor, so keys missing from the JSON
 * keep their defaults.
 */
package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class SearchDoctorResponse(
    @SerializedName("current")
    var current: Int? = null,
    @SerializedName("pages")
    var pages: Int? = null,
    @SerializedName("records")
    var records: List<Record?>? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("total")
    var total: Int? = null,
) : Parcelable {

    /**
     * Unlike the other fields, fansNumber is a non-null Int defaulting to 0, so a missing key
     * reads as 0 rather than null.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Record(
        @SerializedName("cmsDoctorDepartmentName")
        var cmsDoctorDepartmentName: String? = null,
        @SerializedName("cmsDoctorId")
        var cmsDoctorId: Int? = null,
        @SerializedName("cmsDoctorImageUrl")
        var cmsDoctorImageUrl: String? = null,
        @SerializedName("cmsDoctorLangName")
        var cmsDoctorLangName: String? = null,
        @SerializedName("cmsDoctorName")
        var cmsDoctorName: String? = null,
        @SerializedName("cmsDoctorNationality")
        var cmsDoctorNationality: String? = null,
        @SerializedName("cmsDoctorTitle")
        var cmsDoctorTitle: String? = null,
        @SerializedName("doctorSort")
        var doctorSort: Int? = null,
        @SerializedName("expertDescribe")
        var expertDescribe: String? = null,
        @SerializedName("expertName")
        var expertName: String? = null,
        @SerializedName("hisDoctorId")
        var hisDoctorId: String? = null,
        @SerializedName("mineCollectNum")
        var mineCollectNum: Int? = null,
        // 粉丝数
        @SerializedName("fansNumber")
        var fansNumber: Int = 0,
    ) : Parcelable
}
