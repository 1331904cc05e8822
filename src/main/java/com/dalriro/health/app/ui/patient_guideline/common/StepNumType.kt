package com.dalriro.health.app.ui.patient_guideline.common

/**
 * @Description 序号动画类型
 */
enum class StepNumType {
    /**
     * Tells a step's number how it is drawn.
     */
    NUM_GRAY, //灰色静态
    NUM_GREEN, //绿色静态
    NUM_ANIMATION //绿色动画
}
