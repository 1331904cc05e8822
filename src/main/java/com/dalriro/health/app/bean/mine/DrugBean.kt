/*
 * Immutable value for one drug entry; every property is non-nullable, so each must be supplied
 * whenever an instance is built.
 */
package com.dalriro.health.app.bean.mine

data class DrugBean(
    val drugName: String,
    val endDate: String,
    val exePlanTime: Long,
    val frequency: String,
    val id: Long,
    val isInExec: Boolean,
    val isRefillFlag: Boolean,
    val receiveState: Int,
    val refillCount: Int,
    val specs: String,
    val totUnit: String,
    val totalNum: Int,
    val usage: String
)
