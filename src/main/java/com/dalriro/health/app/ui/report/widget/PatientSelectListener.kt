package com.dalriro.health.app.ui.report.widget

import com.dalriro.health.app.bean.PatientInfo

/**
 * Callbacks from the patient selector: selection mode toggles, patient taps with their adapter
 * position, and whether a selection kept the patient selected before.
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
     *选择后是否仍为之前选中的患者（PatientSelectRecyclerView 传 samePatient）
     */
    fun onCheckedChanged(samePatient: Boolean)
}
