package com.dalriro.health.app.ui.report.widget

import com.dalriro.health.app.bean.PatientInfo

/**
 * Callbacks from the patient selector: selection mode toggles, patient taps with their adapter
 * position, and select-all checkbox changes.
 */
interface PatientSelectListener {
    /**
     *选择模式发生改变
     */
    fun onSelectionModeChanged(selectionMode: Boolean)

    /**
     *患者点击事件
     * @param patient 点击的患者
     */
    fun onPatientClick(patient: PatientInfo, position: Int)

    /**
     *全选按钮改变监听
     */
    fun onCheckedChanged(checked: Boolean)
}
