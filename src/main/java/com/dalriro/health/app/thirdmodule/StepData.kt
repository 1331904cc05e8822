package com.dalriro.health.app.thirdmodule

/**
 * 单日步数
 */
data class StepData(
    val stepDate: String,
    val stepCount: Int
)
