package com.dalriro.health.app.ui.prescription.refill.bean

import androidx.annotation.Keep

/**
 * Status 续方状态，1 待预约，2 待取药，3 待配送，4 配送中，5 已取消，6 已完成
 *
 */
@Keep
data class RefillApptResponseBean(
    val episodeCode: String,
    val deptCode: String,
    val deptName: String,
    val refillId: String,
    val stageId: String,
    val moOrderId: String,
    val endDate: String,
    val currentTimes: Int,
    val totalTimes: Int,
    val status: Int,
    val refillDrugVOS: List<MARefillDrugVO>?,
    val orderCode: String,
)
