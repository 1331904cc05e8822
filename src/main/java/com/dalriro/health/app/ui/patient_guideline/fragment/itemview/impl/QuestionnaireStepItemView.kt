/*
 * Binds the questionnaire step: the questionnaire's doType sets whether the badge animates and
 * which label the button shows, and the button opens the questionnaire link.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.widget.Button
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class QuestionnaireStepItemView : StepItemView() {
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        // Only "fill" animates the badge; "modify", any other value or a null questionnaire gives
        // green.
        return if (apptInfo.questionnaire?.doType == "fill") {
            StepNumType.NUM_ANIMATION
        } else {
            StepNumType.NUM_GREEN
        }
    }

    /**
     * The dash line for this step is highlighted in every case.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return true
    }

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        val doType = apptInfo.questionnaire?.doType
        val btn = baseHolder.getView<Button>(R.id.btn_writing_questionnaire)
        // "fill" and "modify" each get their own label; any other doType, null included, falls to
        // the third string.
        val buttonText = when (doType) {
            "fill" -> context.getString(R.string.i18n_GeiWKRqI_1656655304057_info)
            "modify" -> context.getString(R.string.i18n_ZHO2nCbN_1656655081757_info)
            else -> context.getString(R.string.i18n_E2eQQyu8_1656655095760_info)
        }
        btn.text = buttonText
        btn.setOnClickListener (QuestionnaireClickListener(apptInfo, context, viewModel))
    }
}
