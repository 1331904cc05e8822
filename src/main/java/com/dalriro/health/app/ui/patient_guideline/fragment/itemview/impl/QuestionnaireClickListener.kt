/*
 * Click handler for the questionnaire button that opens the questionnaire's link through
 * GuidelineViewModel.openWebPage.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

internal class QuestionnaireClickListener(
        private val apptInfo: GuidelineApptBean,
        context: Context,
        private val viewModel: GuidelineViewModel): View.OnClickListener {

    /**
     * A null questionnaire or linkUrl passes null to openWebPage.
     */
    override fun onClick(v: View) {
        // The URL is read from apptInfo at click time, not when the listener is built.
        val url = apptInfo.questionnaire?.linkUrl
        viewModel.openWebPage(url)
    }

}
