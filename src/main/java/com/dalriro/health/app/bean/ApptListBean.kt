/*
 * Holds one appointment row as nullable properties that all default to null, so an instance can be
 * built with no arguments and any absent field stays null. The numeric subscribeStatus travels
 * beside its display text, subscribeStatusName.
 */
package com.dalriro.health.app.bean

/**
 * One appointment in the "my appointments" list.
 */
data class ApptListBean(
    var apptCode: String? = null,
    var patientName: String? = null,
    var doctorName: String? = null,
    var doctorImageUrl: String? = null,
    var nationality: String? = null,
    var title: String? = null,
    var departmentName: String? = null,
    var clinicName: String? = null,
    var subscribeTime: String? = null,
    var subscribeStatus: Int? = null,
    var subscribeStatusName: String? = null,
    var subscribeFlagInfo: SubscribeFlagInfo? = null,
    var siteCode: String? = null,
    var vaccineOrderInfo: com.dalriro.health.app.bean.request.VaccineOrderBean.VaccineOrderInfo? = null
) {
    data class SubscribeFlagInfo(
        var needVaccinePayFlag: Boolean? = null
    )
}
