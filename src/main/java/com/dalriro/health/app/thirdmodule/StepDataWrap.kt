package com.dalriro.health.app.thirdmodule

/**
 * 单日步数wrap
 */
data class StepDataWrap(
    val stepCountList: List<StepData>
)
