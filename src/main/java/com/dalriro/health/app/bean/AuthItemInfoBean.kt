/*
 * Holds authorization data as mutable fields with nullable ids, codes and a status list. The
 * Boolean flags default to false, except masterBindFlag, which defaults to true, and
 * authFilterFlag, which is nullable.
 */
package com.dalriro.health.app.bean

import com.dalriro.health.app.bean.mine.PatientAuthStatus

data class AuthItemInfoBean(
    var authFilterFlag: Boolean? = null,
    var authRelation: Int? = null,
    var authStatus: Int? = null,
    var id: Int? = null,
    var masterBindFlag: Boolean = true,
    var masterFlag: Boolean = false,
    var masterMobile: String? = null,
    var masterPatientCode: String? = null,
    var mergeFlag: Boolean = false,
    var patientAuthStatusList:List<PatientAuthStatus>? = null,
    var patientCode: String? = null,
    var slaveFlag: Boolean = false,
    var slaveInMergeFlag: Boolean = false
)
