package com.dalriro.health.app.bean.guideline

/**
 * 指引步骤
 */

data class GuidelineStep(
    val status: Int = 1, //1:待处理 2：已完成
    val stepType: Int = 0,
    val businessMap: Map<String, Any>? = null
)
