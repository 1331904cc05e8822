/*
 * Binds the final feedback step row from the appointment's top-level status. Status 0 or 1 shows
 * the finished picture, recolors the end tip and enables the feedback button. That button's
 * listener passes the appointment id and code to the view model's navigateWithParams. Any other
 * status shows the gray picture and disables the button, and the listener then ignores taps.
 * isLineActive returns false for every appointment.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

/**
 * <p>
 * 有写反馈意见
 * </p>
 */
class Step90ItemView : BaseStepView() {
    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        // Unlike the earlier steps, this reads the appointment's own status. A null status gives
        // gray.
        return when (apptInfo.status) {
            0 ->StepNumType.NUM_ANIMATION
            1 ->StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindData(holder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: IPatientStepViewModel) {
        when (apptInfo.status) {
            0, 1 -> {
               // Only status 1 sets the button label. Status 0 leaves whatever label the view
               // already holds.
               if ( apptInfo.status == 1){
                   holder.getView<Button>(R.id.btn_writing_feedback).text = context.getString(R.string.i18n_C6EdfDjc_1632915972181_info)
               }
                // The background drawable is set on every bind, so the finished and gray pictures
                // swap correctly when a view is reused.
                holder.getView<ImageView>(R.id.iv_see_doctor_end).background =
                    ContextCompat.getDrawable(context, R.drawable.pic_finish)
                holder.getView<TextView>(R.id.end_tips).setTextColor(getColorText())
                holder.getView<Button>(R.id.btn_writing_feedback).run {
                    isEnabled = true
                    // A new listener is created per bind and holds the appointment it was bound
                    // with.
                    setOnClickListener(Step90ClickListener(holder, apptInfo, context, viewModel))
                }
            }
            else -> {
                // The inactive branch disables the button, so a listener kept from an earlier row
                // on a recycled view does not fire.
                holder.getView<ImageView>(R.id.iv_see_doctor_end).background =
                    ContextCompat.getDrawable(context, R.drawable.pic_finish_gray)
                holder.getView<Button>(R.id.btn_writing_feedback).isEnabled = false
            }
        }
    }

    /**
     * Always false, whatever the status.
     */
    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        return false
    }

    private class Step90ClickListener(
        holder: BaseHolder,
        private val apptInfo: GuidelineApptBean,
        private val context: Context,
        private val viewModel: IPatientStepViewModel
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // This guard works with the isEnabled = false in the inactive branch, so a disabled
            // button does nothing.
            if (v?.isEnabled != true) {
                return
            }
            // When appt is null, navigateWithParams receives null for both the id and the code.
            val appt = apptInfo.appt
            viewModel.navigateWithParams(context,appt?.apptId,appt?.apptCode)

        }
    }
}
