/*
 * Holds one appointment being modified, read from JSON through Gson's serialized names and passed
 * between Android components as a Parcelable. The nested Doctor and the other referenced types
 * ride along inside it. apptName turns the type fields into one display label and reads a string
 * resource through App.getInstance(), so it needs the application instance to exist.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so the CREATOR lint warning is suppressed. Every field
 * defaults to null except judgeTypeName, which each constructor call must pass, even if only as
 * null.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ModifyApptInfo(
    @SerializedName("doctor")
    var doctor: Doctor? = null,
    @SerializedName("hcDeptCategorySn")
    var hcDeptCategorySn: String? = null,
    @SerializedName("cmsDepartmentId")
    var cmsDepartmentId: Int? = null,
    @SerializedName("cmsDoctorId")
    var cmsDoctorId: String? = null,
    @SerializedName("cmsHospitalId")
    var cmsHospitalId: String? = null,
    @SerializedName("hisDeptId")
    var hisDeptId: String? = null,
    @SerializedName("apptTypeName")
    var apptTypeName: String? = null,
    @SerializedName("apptType")
    var apptType: Int? = null,
    @SerializedName("hisHospitalId")
    var hisHospitalId: String? = null,
    @SerializedName("hospitalList")
    var hospitalList: List<Hospital>? = null,
    @SerializedName("deptDoctorTips")
    var deptDoctorTips: String? = null,
    @SerializedName("judgeType")
    var judgeType: Int? = null,
    @SerializedName("vaccinePrice")
    var vaccinePrice: Int? = null,
    @SerializedName("patient")
    var patient:Patient? = null,
    @SerializedName("showJudgeType")
    var showJudgeType: Int? = null,
    @SerializedName("visitDate")
    var visitDate: VisitDate? = null,
    @SerializedName("visitTime")
    var visitTime: VisitTime? = null,
    @SerializedName("vaccineType")
    var vaccineType: Int? = null,
    @SerializedName("judgeTypeName")
    var judgeTypeName: String?,
) : Parcelable {
    /**
     * Doctor details parcel inside the outer object. Its cmsDoctorId is an Int, while the outer
     * cmsDoctorId is a String, so copying between them needs a conversion.
     */
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class Doctor(
        @SerializedName("cmsDepartmentName")
        var cmsDepartmentName: String? = null,
        @SerializedName("cmsDoctorId")
        var cmsDoctorId: Int? = null,
        @SerializedName("cmsDoctorName")
        var cmsDoctorName: String? = null,
        @SerializedName("doctorCode")
        var doctorCode: String? = null,
        @SerializedName("doctorImageUrl")
        var doctorImageUrl: String? = null,
        @SerializedName("doctorType")
        var doctorType: Int? = null,
        @SerializedName("hisDoctorId")
        var hisDoctorId: String? = null,
        @SerializedName("langName")
        var langName: String? = null,
        @SerializedName("nationality")
        var nationality: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("expertDescribe")
        var expertDescribe: String? = null
    ):Parcelable

    // Vaccine appointments (type 3) show a fixed label; others join the non-empty type names.
    fun apptName(): String = if (apptType == 3) {
        // Resolved through the application's resources, so the text follows the app's current
        // language.
        App.getInstance().getString(R.string.i18n_vaccines)
    }else{
        // listOfNotNull drops nulls and the filter drops empty strings, so no stray separator
        // appears. For example, "Expert" with "" gives "Expert", "Expert" with "Follow-up" gives
        // "Expert | Follow-up", and two nulls give "".
        listOfNotNull(
            apptTypeName,
            judgeTypeName
        ).filter { it.isNotEmpty() }.joinToString(" | ")
    }
}
