/*
 * Pairs a patient code with a name, both optional and mutable.
 */
package com.dalriro.health.app.bean.appointment

data class PatientInfoModel(
    var patientCode: String? = null,
    var patientName: String? = null
)
