package com.dalriro.health.app.data.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Des:专家
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class Doctor(

    /**
     * 诊所名称
     */
    @SerializedName("clinicName")
    var clinicName: String? = null,
    /**
     * 科室cms id
     */
    @SerializedName("cmsDepartmentId")
    var cmsDepartmentId: Int? = null,
    /**
     * 科室名称
     */
    @SerializedName("departmentName")
    var departmentName: String? = null,
    /**
     * 医生id
     */
    @SerializedName("doctorId")
    var doctorId: Int? = null,
    /**
     * 医生头像地址
     */
    @SerializedName("doctorImageUrl")
    var doctorImageUrl: String? = null,
    /**
     * 医生姓名
     */
    @SerializedName("doctorName")
    var doctorName: String? = null,
    /**
     * his医生id
     */
    @SerializedName("hisDoctorId")
    var hisDoctorId: String? = null,

    /**
     * 简介
     */
    @SerializedName("introduce")
    var introduce: String? = null,
    /**
     * 国籍
     */
    @SerializedName("nationality")
    var nationality: String? = null,
    /**
     * 职称
     */
    @SerializedName("title")
    var title: String? = null,


    /**
     * 专家描述
     */
    @SerializedName("expertDescribe")
    var expertDescribe: String? = null,


    /**
     * 预约时间
     */
    @SerializedName("appointStartTime")
    var appointStartTime: String? = null,

    @SerializedName("createTime")
    var createTime: Long? = null,

    @SerializedName("langName")
    var langName: String? = null,

    /**
     * 医院id
     */
    @SerializedName("cmsHospitalId")
    var cmsHospitalId: Int? = null,

    /**
     * 医院名称
     */
    @SerializedName("cmsHospitalName")
    var cmsHospitalName: String? = null

) : Parcelable
