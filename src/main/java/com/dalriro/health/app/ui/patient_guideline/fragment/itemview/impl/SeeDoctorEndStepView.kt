/*
 * Renders the end-of-visit step, driven by the appointment's feedback status. getStepNum maps
 * status 0 to the animated number and 1 to green. For those two statuses bindContent shows the
 * finished image and enables the feedback button with a FeedbackClickListener. Otherwise it shows
 * the gray image and disables the button with no listener. isLineHighlighted is always false for
 * this step.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel

class SeeDoctorEndStepView: StepItemView() {
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return when(apptInfo.feedbackStatus) {
            0 -> StepNumType.NUM_ANIMATION
            1 -> StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        if (apptInfo.feedbackStatus == 1 || apptInfo.feedbackStatus == 0) {
            // Only status 1 changes the button label; status 0 keeps whatever text the button
            // already has.
            if (apptInfo.feedbackStatus == 1) {
                baseHolder.getView<Button>(R.id.btn_writing_feedback).text = context.getString(R.string.i18n_C6EdfDjc_1632915972181_info)
            }
            baseHolder.getView<ImageView>(R.id.iv_see_doctor_end).background = ContextCompat.getDrawable(context, R.drawable.pic_finish)
            baseHolder.getView<TextView>(R.id.end_tips).setTextColor(ConstantUtil.colorTextSecondary)
            baseHolder.getView<Button>(R.id.btn_writing_feedback).isEnabled = true
            baseHolder.getView<Button>(R.id.btn_writing_feedback).setOnClickListener( FeedbackClickListener(baseHolder, apptInfo, context, viewModel))
        } else {
            baseHolder.getView<ImageView>(R.id.iv_see_doctor_end).background = ContextCompat.getDrawable(context, R.drawable.pic_finish_gray)
            baseHolder.getView<Button>(R.id.btn_writing_feedback).isEnabled = false
            // Clearing the listener as well as disabling the button drops any listener, and the
            // appointment it captured, left from an earlier bind of this holder.
            baseHolder.getView<Button>(R.id.btn_writing_feedback).setOnClickListener(null)
        }
    }

    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return false
    }
}
