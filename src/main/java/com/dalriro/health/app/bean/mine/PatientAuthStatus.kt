/*
 * Holds an authorization code and name, two integer flags and a remark as one immutable value.
 */
package com.dalriro.health.app.bean.mine

data class PatientAuthStatus(
    val authCode: String,
    val authFlag: Int,
    val authName: String,
    val displayFlag: Int,
    val remark: String
)
