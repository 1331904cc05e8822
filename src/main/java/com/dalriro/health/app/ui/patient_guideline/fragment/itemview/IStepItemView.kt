/*
 * Describes one kind of step row: bindData fills a BaseHolder from a StepBean and gives the row
 * the view model for its actions, while resolveStepNumType derives the row's StepNumType from an
 * appointment.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview

import android.content.Context
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

interface IStepItemView {

    /**
     * bind holder
     */
    fun bindData(holder: BaseHolder, bean: StepBean, position: Int, activity: Context, viewModel: IPatientStepViewModel)

    fun resolveStepNumType(appointmentBean: GuidelineApptBean): StepNumType
}
