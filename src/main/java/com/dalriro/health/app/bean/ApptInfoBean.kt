/*
 * Holds one appointment record as a Parcelable data class, filled from JSON whose keys match the
 * SerializedName annotations. Every property is nullable and defaults to null, so Kotlin also
 * emits a no-argument constructor, and a key missing from the JSON leaves its property at null.
 * The nested QuestionnaireSettingVO type describes each entry of questionnaireSettingVOList and is
 * itself Parcelable, so the list can travel inside the parcel. isFinished reads only
 * subscribeStatus and gives a yes or no answer about the record's state.
 */
package com.dalriro.health.app.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class ApptInfoBean(
    @SerializedName("apptCode")
    var apptCode: String? = null,
    @SerializedName("isFirstAppt")
    var isFirstAppt: Boolean? = null,//是否是初复诊
    @SerializedName("episodeCode")
    var episodeCode: String? = null,
    @SerializedName("deptDoctorTips")
    var deptDoctorTips: String? = null,
    @SerializedName("apptType")
    var apptType: Int? = null,
    @SerializedName("apptTypeName")
    var apptTypeName: String? = null,
    @SerializedName("cancelTimeSlot")
    var cancelTimeSlot: Int? = null,
    @SerializedName("clinicAddress")
    var clinicAddress: String? = null,
    @SerializedName("clinicName")
    var clinicName: String? = null,
    @SerializedName("declarationFlag")
    var declarationFlag: Int? = null,
    @SerializedName("declarationStatus")
    var declarationStatus: Int? = null,
    @SerializedName("departmentName")
    var departmentName: String? = null,
    @SerializedName("doctorCode")
    var doctorCode: String? = null,
    @SerializedName("doctorName")
    var doctorName: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("doctorId")
    var doctorId: Int? = null,
    @SerializedName("hisDoctorId")
    var hisDoctorId: String? = null,
    @SerializedName("hospitalCode")
    var hospitalCode: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null,
    @SerializedName("txLatitude")
    var txLatitude: String? = null,
    @SerializedName("txLongitude")
    var txLongitude: String? = null,
    @SerializedName("medicalNo")
    var medicalNo: String? = null,
    @SerializedName("patientCode")
    var patientCode: String? = null,
    @SerializedName("patientName")
    var patientName: String? = null,
    @SerializedName("perfectStatus")
    var perfectStatus: String? = null,// 是否需要填写问卷
    @SerializedName("questionnaireSettingVOList")
    var questionnaireSettingVOList: List<QuestionnaireSettingVO>? = null,
    @SerializedName("reserveStateApplet")
    var reserveStateApplet: Int? = null,
    @SerializedName("subscribeStatus")
    var subscribeStatus: Int? = null,
    @SerializedName("subscribeStatusName")
    var subscribeStatusName: String? = null,
    @SerializedName("subscribeTime")
    var subscribeTime: String? = null,
    @SerializedName("thermometryStatus")
    var thermometryStatus: Int? = null,
    @SerializedName("paymentMethod")
    var paymentMethod: Int? = null,
    @SerializedName("paymentMethodName")
    var paymentMethodName: String? = null,
    @SerializedName("judgeType")//评价状态1=未评价,2已评价
    var judgeType: Int? = null,
    @SerializedName("judgeTypeName")//评价状态1=未评价,2已评价
    var judgeTypeName: String? = null,
    @SerializedName("arriveTime")
    var arriveTime: Long? = null,
    @SerializedName("submitTime")
    var submitTime: Long? = null,// 提交申请的时间
    @SerializedName("cmsHospitalId")
    var cmsHospitalId: String? = null,
    @SerializedName("cmsDepartmentId")
    var cmsDepartmentId: String? = null,
    @SerializedName("cancelTime")
    var cancelTime: Long? = null,
    @SerializedName("vaccineType")
    var vaccineType: Int? = null,//疫苗类型：0：非疫苗，1：流感疫苗；2：宫颈疫苗；
    @SerializedName("type")
    var type: Int? = null,//0 健康云 1 互联网 2创新
    @SerializedName("historyFlag")
    val historyFlag: Boolean? = null,//是否历史跟单记录 true 历史跟单
    @SerializedName("apptLine")
    var apptLine: String? = null,

    @SerializedName("appScheduleVO")
    var appScheduleVO: AppScheduleVO? = null,//是否能下班改期
    @SerializedName("scheduleFlg")
    var scheduleFlg: Boolean? = null//false 可以改期
) : Parcelable {
    // One questionnaire setting attached to the appointment, with the same SerializedName and
    // null-default pattern as the outer class. Its status and type codes are listed in the
    // comments beside them, and only those codes are known here. doType, questionnaireVersion and
    // expireFlag are val, so they are set only by the constructor or by deserialization, while the
    // other fields stay mutable.
    @SuppressLint("ParcelCreator")
    @Parcelize
    data class QuestionnaireSettingVO(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("linkUrl")
        var linkUrl: String? = null,//公共填写链接
        @SerializedName("questionDataStatus")
        var questionDataStatus: Boolean? = null,
        @SerializedName("questionnaireTitle")
        var questionnaireTitle: String? = null,//问卷标题
        @SerializedName("questionnaireTitleEn")
        var questionnaireTitleEn: String? = null,
        @SerializedName("status")//状态：0-已删除 1-启用 2-禁用 3-草稿
        var status: Int? = null,
        @SerializedName("type")//问卷类型：1-首诊问卷 2-送检前问卷 3-入院前问卷
        var type: Int? = null,
        @SerializedName("doType")
        val doType: String? = null,
        @SerializedName("questionnaireVersion")
        val questionnaireVersion: Int? = null,
        @SerializedName("expireFlag")// 过期标记
        val expireFlag: Boolean? = null,
    ) : Parcelable


    // Returns true whenever subscribeStatus is none of 1, 2, 4 and -1, so a code added later
    // counts as finished unless it is put in this list.
    fun isFinished(): Boolean {
        // Each comparison is against an Int?, so a null status passes all four tests and gives
        // true. Worked cases: a status of 3 gives true, a status of 2 gives false, and a status of
        // null gives true.
        return subscribeStatus != 1 && subscribeStatus != 2 && subscribeStatus != 4 && subscribeStatus != -1
    }
}
