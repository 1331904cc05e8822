package com.dalriro.health.app.ui.patient_guideline.common

/**
 * 功能：就诊指南预约数据的刷新方式
 */

enum class EnumApptDataRefreshType {
    INIT,            //初始化数据
    CLICK_PATIENT,   //点击患者头像切换患者
    PULL_TO_REFRESH, //下拉刷新
    /**
     * Fires on every page onStart, so repeated foreground returns each trigger a refresh.
     */
    ON_START,  // 页面 onStart
}
