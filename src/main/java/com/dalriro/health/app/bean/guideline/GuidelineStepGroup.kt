package com.dalriro.health.app.bean.guideline

/**
 * 指引组
 */
data class GuidelineStepGroup(
    val groupType: Int = 0,//1:问卷及报告 2：挂号复诊 3：确认预约 4：候诊状态 5：门诊诊疗
    val stepList: List<GuidelineStep>? = null
)
