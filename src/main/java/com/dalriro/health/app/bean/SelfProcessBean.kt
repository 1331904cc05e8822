package com.dalriro.health.app.bean

/**
 * A patient in the self-service sign-in list, with the state of the patient's latest declaration.
 */
data class SelfProcessBean(
    var patientCode: String? = null,
    var patientName: String? = null,
    var birthDayDate: String? = null,
    var gender: String? = null,
    var authRelation: Int? = null,
    var masterFlag: Boolean? = null,
    var mergeBindFlag: Boolean? = null,
    var declarationStatus: Int? = null,
    var declarationTime: Long? = null
)
