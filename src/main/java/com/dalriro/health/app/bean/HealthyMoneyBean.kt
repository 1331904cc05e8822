/*
 * Immutable pair of an account balance and an optional patient code.
 */
package com.dalriro.health.app.bean

data class HealthyMoneyBean(
    val accountBalance: Double,
    val patientCode: String?
)
