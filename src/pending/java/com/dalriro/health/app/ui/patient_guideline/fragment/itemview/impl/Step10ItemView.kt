/*
 * Renders the questionnaire step. The questionnaire status decides both the number indicator and
 * the button text: "fill" gives the animated indicator and the first string. "modify" gives a
 * green indicator and the second string. Any other status, including a missing questionnaire,
 * gives a green indicator and the third string. The button click goes to
 * QuestionnaireClickListener, and the dash line is always active.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.widget.Button
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

class Step10ItemView : BaseStepView() {

    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        val questionnaire = apptInfo.questionnaire
        return when {
            // A null questionnaire makes the status null, so it falls to NUM_GREEN.
            questionnaire?.status == "fill" -> {
                StepNumType.NUM_ANIMATION
            }
            else -> {
                StepNumType.NUM_GREEN
            }
        }
    }

    override fun bindItemContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: IPatientStepViewModel
    ) {
        val questionnaire = apptInfo.questionnaire

        val questionnaireStatus = questionnaire?.status

        baseHolder.getView<Button>(R.id.btn_writing_questionnaire).let {
            it.text = when (questionnaireStatus) {
                "fill" -> {
                    context.getString(R.string.i18n_GeiWKRqI_1656655304057_info)
                }
                "modify" -> {
                    context.getString(R.string.i18n_ZHO2nCbN_1656655081757_info)
                }
                else -> {
                    context.getString(R.string.i18n_E2eQQyu8_1656655095760_info)
                }
            }
            // A new listener is created on every bind. It captures the apptInfo, context and
            // viewModel passed in for this binding.
            it.setOnClickListener(
                QuestionnaireClickListener(
                    apptInfo,
                    context,
                    viewModel
                )
            )
        }
    }

    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        // The line is active for every item, whatever its data.
        return true
    }
}
