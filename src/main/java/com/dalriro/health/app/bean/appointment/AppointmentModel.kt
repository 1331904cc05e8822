/*
 * Holds one appointment record that Gson fills from JSON, together with its optional vaccine order
 * and questionnaire settings. Three properties read differently named JSON keys. The start time is
 * turned into display text on first read and kept.
 */
package com.dalriro.health.app.bean.appointment

import com.google.gson.annotations.SerializedName
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.utils.TimeUtils

/**
 * Only aptCode, aptStatus and aptStatusName use renamed keys. The other properties match their
 * JSON keys by name. Since startTimeStr is declared in the body, it is left out of equals,
 * hashCode, toString and copy.
 */
data class AppointmentModel (
    @SerializedName(value = "apptCode")
    var aptCode:String? = null, //预约单编码
    @SerializedName(value = "apptStatus")
    var aptStatus:Int? = null, //预约状态
    @SerializedName(value = "apptStatusName")
    var aptStatusName:String? = null,//预约状态名称
    var declarationStatus:Int = 0, //申报单状态
    var deptCode:String? = null, //科室编码
    var deptName:String? = null, //科室名称
    var doctorCode:String? = null, //医生code
    var doctorImageUrl:String? = null,//医生头像url
    var doctorName:String? = null, //医生名称
    var doctorType:String? = null,//医生类型
    var endTime:Long? = null, //结束时间
    var episodeCode:String? = null,//就诊号
    var id: Int = 0, //id
    var nationality:String? = null, //国籍
    var patientCode:String? = null, //用户编码
    var patientName:String? = null, //用户名称
    var siteCode:String? = null, //院区编码
    var siteName:String? = null, //院区名称
    var startTime:Long? = null, //开始时间
    var submitTime:Long? = null, //预约单提交时间
    var title:String? = null, //医生头衔
    var vaccineType:Int = 0,//疫苗类型
    //疫苗订单信息
    val vaccineOrderInfo : VaccineOrderModel?=null,
    val questionnaireSettingVOList: List<ApptInfoBean.QuestionnaireSettingVO>?=null,
    val jRCHistoryFlag:Boolean=false
) {
    // 开始时间的格式化文本，首次读取时生成并缓存
    var startTimeStr:String? = null
        get() {
            // The text is built only while the cached value is null. Once set, later changes to
            // startTime do not refresh it, though the setter can still replace it.
            if(field==null){
                // The pattern gives a dot-separated year, month and day, then a space and the
                // 24-hour hour and minute.
                field = TimeUtils.formatTime(startTime,"yyyy.MM.dd HH:mm")
            }
            return field
        }
}
