package com.dalriro.health.app.ui.patient_guideline.common

/**
 * @Description 列表数据获取类型
 */
enum class PatientDataType {
    /**
     * Loads data for the first time, as opposed to a refresh.
     */
    INIT,   //初始化
    REFRESH //刷新
}
