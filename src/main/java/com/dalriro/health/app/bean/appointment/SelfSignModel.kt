package com.dalriro.health.app.bean.appointment

/**
 * 自助报到信息
 * @property subscribeApptStatus Int 报到状态
 * @property allowArriveFlag Boolean 是否可以报到
 * @property nowDayDeclareFlag Boolean 是否当天申报信息
 * @property epidemiologicalSurveyStatus Int 流调查询状态 0 未填写 1 已填写 2 暂停服务
 * @property arriveFlag Boolean 是否可以留观
 * @property vaccineType Int 接种类型 1头针 2二针 4复种
 * @property apptInfo AptInfoModel? 预约信息
 * @property siteInfo SiteInfoModel? 第二针的接种信息，既高端版 医院信息
 * @property vaccineOrderInfo VaccineOrderInfoModel? 第二针的接种信息，既高端版 接种订单信息
 * @property patientInfo PatientInfoModel? 患者信息
 * @property deptInfo DeptInfoModel? 接种地点信息
 * @property distance 距离
 * @property doctorInfo DoctorInfoModel? 接种医生
 */
data class SelfSignModel(
    var allowArriveFlag: Boolean = false/*是否可以报到*/,
    var vaccineType: Int = 0/*接种类型 1头针 2二针 4复种*/,
    var apptInfo: AptInfoModel? = null/*预约信息*/,
    var arriveFlag: Boolean = false/*是否可以留观*/,
    var epidemiologicalSurveyStatus: Int = 0/*流调查询状态 0 未填写 1 已填写 2 暂停服务*/,
    var deptInfo: DeptInfoModel? = null/*接种地点信息*/,
    var distance: Int? = null/*距离*/,
    var doctorInfo: DoctorInfoModel? = null/*接种医生*/,
    var nowDayDeclareFlag: Boolean = false/*是否当天申报信息*/,
    var patientInfo: PatientInfoModel? = null/*患者信息*/,
    var siteInfo: SiteInfoModel? = null/*第二针的接种信息，既高端版 医院信息*/,
    var subscribeApptStatus: Int = 0/*报到状态 */,
    var vaccineOrderInfo: VaccineOrderInfoModel? = null/*第二针的接种信息，既高端版 接种订单信息*/
)
