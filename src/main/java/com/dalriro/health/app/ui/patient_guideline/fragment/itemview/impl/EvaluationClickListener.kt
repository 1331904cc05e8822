/*
 * Click handler for the evaluation button that asks GuidelineViewModel to open the evaluation for
 * the bound appointment bean.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class EvaluationClickListener(val apptInfo: GuidelineApptBean, holder: BaseHolder, val bean: GuidelineApptBean, val context: Context, val viewModel: GuidelineViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        // A click on a disabled view does nothing, even while this listener is still attached.
        if (v.isEnabled) {
            viewModel.openEvaluation(context, bean)
        }
    }
}
