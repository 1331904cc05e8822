package com.dalriro.health.app.ui.report.widget

import com.dalriro.health.app.bean.PatientInfo

/**
 * Reports the result state, the loading state and the tapped patient to the host view.
 */
interface OnPatientResultListener {
    /**
     * 当查询结果变化时回调
     *
     * @param hasResult true 表示有查询结果, false 表示无
     */
    fun onResultChanged(hasResult: Boolean)

    /**
     * 当加载状态变化时回调
     *
     * @param loading true 表示正在加载, false 表示加载完成
     */
    fun onLoadingChanged(loading: Boolean)

    /**
     * 当用户点击某个就诊人 item 时回调
     *
     * @param patient  被点击的就诊人信息
     * @param position 被点击的 item 在列表中的位置
     */
    fun onPatientSelected(patient: PatientInfo, position: Int)
}
