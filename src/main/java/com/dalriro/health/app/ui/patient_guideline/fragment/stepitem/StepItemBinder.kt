/*
 * Contract for one step row: bind fills a holder from a StepBean and can route user actions to the
 * GuidelineViewModel, while getStepNum derives a StepNumType from an appointment.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.stepitem

import android.content.Context
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

/**
 * @description 步骤条目View接口
 */
interface StepItemBinder {

    /**
     * 数据绑定
     *
     * @param baseViewHolder BaseHolder
     * @param item StepBean
     * @param position Int
     */
    fun bind(baseViewHolder: BaseHolder, item: StepBean, position: Int,context: Context,viewModel: GuidelineViewModel)

    /**
     * Derives the StepNumType for the given appointment.
     */
    fun getStepNum(appt: GuidelineApptBean): StepNumType
}
