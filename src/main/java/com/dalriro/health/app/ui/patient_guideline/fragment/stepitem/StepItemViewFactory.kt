/*
 * Maps a step view type to a StepItemBinder and builds a new instance on every call, so
 * PatientStepAdapter gets a new binder for each row it binds. Nine step types have a binder,
 * TYPE_DECLARATION among them, although the adapter inflates its fallback layout for that type.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.stepitem

import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.CheckInItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.DeclarationItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.EvaluationItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.EvaluationStepView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.HospitalStepItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.MedicineStepView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.QuestionnaireStepItemView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.SeeDoctorEndStepView
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl.Step70ItemView

/**
 * @description 步骤条目View工厂
 */
object StepItemViewFactory {

    /**
     * Returns null for any type without a case here, and the adapter then binds nothing; a new
     * step type needs a case here and a layout slot in PatientStepAdapter.
     */
    fun createItemView(viewType: Int): StepItemBinder? {
        return when (viewType) {
            StepType.TYPE_HEALTH_QUESTIONNAIRE.type -> QuestionnaireStepItemView()
            StepType.TYPE_GO_HOSPITAL.type -> HospitalStepItemView()
            StepType.TYPE_DECLARATION.type -> DeclarationItemView()
            StepType.TYPE_CHECK_IN.type -> CheckInItemView()
            StepType.TYPE_SEE_DOCTOR.type -> EvaluationItemView()
            StepType.TYPE_SEE_EVALUATION.type -> EvaluationStepView()
            StepType.TYPE_SEE_PAYMENT.type -> Step70ItemView()
            StepType.TYPE_SEE_MEDICINE.type -> MedicineStepView()
            StepType.TYPE_SEE_FEED_BACK.type -> SeeDoctorEndStepView()
            else -> null
        }
    }
}
