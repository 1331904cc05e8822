/*
 * Picks the step row renderer for a numeric step type, so callers get an IStepItemView without
 * naming the concrete classes. Each call creates a fresh instance, so this factory shares no state
 * between rows.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview

import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step10ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step20ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step30ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step40ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step50ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step60ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step70ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step80ItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step90ItemView

object GuidelineItemViewFactory {

    fun createItemView(type: Int): IStepItemView? {
        // Branches are compared against each StepType's type value in order, and a type that
        // matches no listed StepType yields null, which callers must handle. For example, passing
        // StepType.TYPE_CHECK_IN.type returns a new Step40ItemView.
        return when (type) {
            StepType.TYPE_HEALTH_QUESTIONNAIRE.type -> Step10ItemView()
            StepType.TYPE_GO_HOSPITAL.type -> Step20ItemView()
            StepType.TYPE_DECLARATION.type -> Step30ItemView()
            StepType.TYPE_CHECK_IN.type -> Step40ItemView()
            StepType.TYPE_SEE_DOCTOR.type -> Step50ItemView()
            StepType.TYPE_SEE_EVALUATION.type -> Step60ItemView()
            StepType.TYPE_SEE_PAYMENT.type -> Step70ItemView()
            StepType.TYPE_SEE_MEDICINE.type -> Step80ItemView()
            StepType.TYPE_SEE_FEED_BACK.type -> Step90ItemView()
            else -> null
        }
    }
}
