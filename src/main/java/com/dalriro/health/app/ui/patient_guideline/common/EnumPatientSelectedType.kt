package com.dalriro.health.app.ui.patient_guideline.common

// 就诊指南选中患者的方式
enum class EnumPatientSelectedType {
    INIT,         //初始状态
    REFRESH,      //刷新
    /**
     * The only value set by a manual tap; INIT and REFRESH are not.
     */
    USER_SELECT,   //用户手动点击切换
}
