/*
 * Click handler for the feedback button that, while the clicked view is enabled, asks
 * GuidelineViewModel to open feedback with the appointment's code and department code, either of
 * which may be null.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class FeedbackClickListener(holder: BaseHolder, val apptInfo: GuidelineApptBean, val context: Context, val viewModel: GuidelineViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.isEnabled) {
            viewModel.openFeedback(context, apptInfo.appt?.apptCode, apptInfo.appt?.departmentCode)
        }
    }
}
