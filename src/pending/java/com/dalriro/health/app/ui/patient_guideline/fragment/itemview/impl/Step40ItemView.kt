/*
 * Binds the check-in step of a guideline list item in one of two states, chosen by whether the
 * appointment is checked. The checked state shows the already-checked block with fixed texts. The
 * check-in state shows doctor and department, the check-in tips and image, and colors them by
 * whether check-in is possible. Both states hide the other state's views and attach the same
 * listener, which asks the view model to refresh the appointment. The step number uses checked or
 * check-in possible, while the connecting line uses visited.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.canCheckIn
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.common.isVisited
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel
import com.dalriro.health.app.utils.ScreenUtils

class Step40ItemView : BaseStepView() {

    /**
     * Hides every check-in view, shows the checked block with fixed department texts, and puts the
     * listener on the checked block's button.
     */
    private fun bindCheckedState(context: Context, holder: BaseHolder, listener: View.OnClickListener) {
        holder.getView<TextView>(R.id.title).setTextColor(colorTitle())
        holder.getView<View>(R.id.cl_already_checked).visibility = View.VISIBLE
        holder.getView<View>(R.id.btn_checked_show_mrn1).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.department).apply {
            text = context.getString(R.string.i18n_PuJDb4yr_1630404432066_info)
            setTextColor(colorText())
        }
        holder.getView<TextView>(R.id.department_tips).apply {
            text = context.getString(R.string.i18n_jIf5LDuC_1630404432064_info)
            setTextColor(colorSecondary())
        }
        holder.getView<View>(R.id.fl_check_in_btn).visibility = View.GONE
        holder.getView<View>(R.id.fl_check_in_tips).visibility = View.GONE
        holder.getView<View>(R.id.iv_check_in_yitiji).visibility = View.GONE
        holder.getView<View>(R.id.check_in_completed_tips).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_pic_rest).setBackgroundResource(R.drawable.pic_rest_orange)
        holder.getView<View>(R.id.btn_checked_show_mrn1).setOnClickListener(listener)
    }

    /**
     * Sets every view the checked state changes, and both the enabled and the disabled case, so a
     * recycled holder keeps nothing from an earlier bind.
     */
    private fun bindCheckInState(
        context: Context,
        model: IPatientStepViewModel,
        holder: BaseHolder,
        bean: GuidelineApptBean,
        listener: View.OnClickListener
    ) {
        val isCheckInEnabled = bean.apptBean?.canCheckIn() == true
        // A null doctor name counts as empty.
        val isNameEmpty = bean.apptBean?.doctorName.isNullOrEmpty()

        val department = holder.getView<TextView>(R.id.department)
        // With no doctor name only the department shows; otherwise both are joined by a space. A
        // null department leaves a trailing space, so doctor "A" gives "A ".
        if (isNameEmpty) {
            department.text = bean.apptBean?.departmentName ?: ""

        } else {
            department.text = (bean.apptBean?.doctorName ?: "") + " " + (bean.apptBean?.departmentName ?: "")
        }

        // Only the enabled case attaches the listener to btn_show_mrn1, so a step that cannot
        // check in has no visible refresh button.
        if (isCheckInEnabled) {
            holder.getView<TextView>(R.id.title).setTextColor(colorTitle())
            department.setTextColor(colorText())
            holder.getView<TextView>(R.id.department_tips).setTextColor(colorSecondary())
            holder.getView<TextView>(R.id.check_in_tips).setTextColor(
                colorText()
            )
            holder.getView<TextView>(R.id.check_in_completed_tips)
                .setTextColor(colorHint())

            holder.getView<View>(R.id.fl_check_in_btn).visibility = View.VISIBLE
            holder.getView<View>(R.id.btn_show_mrn1).let {
                it.visibility = View.VISIBLE
                it.setOnClickListener(listener)
            }
        } else {
            // Gray text as for a disabled step, and no check-in button.
            holder.getView<TextView>(R.id.title).setTextColor(colorSecondary)
            department.setTextColor(colorHint)
            holder.getView<TextView>(R.id.department_tips).setTextColor(colorHint)
            holder.getView<TextView>(R.id.check_in_tips).setTextColor(colorHint)
            holder.getView<View>(R.id.fl_check_in_btn).visibility = View.GONE
            holder.getView<View>(R.id.btn_show_mrn1).visibility = View.GONE
        }

        // Runs for both cases to undo a checked-state bind on a recycled holder, and clears the
        // tips text that bindCheckedState fills.
        holder.getView<View>(R.id.cl_already_checked).visibility = View.GONE
        holder.getView<View>(R.id.btn_checked_show_mrn1).visibility = View.GONE
        holder.getView<View>(R.id.fl_check_in_tips).visibility = View.VISIBLE
        holder.getView<View>(R.id.iv_check_in_yitiji).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.department_tips).text = ""

        // Sets the image and tips text for the views made visible above.
        bindCheckInTips(context, bean, holder)

    }

    /**
     * Fills the tips in two forms from the same template. When check-in is possible it is HTML
     * with colored placeholders; otherwise it is plain text.
     */
    private fun bindCheckInTips(context: Context, bean: GuidelineApptBean, holder: BaseHolder) {
        val isCheckIn = bean.apptBean?.canCheckIn() == true
        // toInt truncates the pixel value: if dpToPx returns 37.5, the padding is 37.
        val padding15dp = ScreenUtils.dpToPx(15f).toInt()
        val padding31dp = ScreenUtils.dpToPx(31f)
        val padding55dp = ScreenUtils.dpToPx(55f).toInt()

        val resourceId = if (isCheckIn) R.drawable.pic_yitiji else R.drawable.pic_yitiji_gray
        holder.getView<ImageView>(R.id.iv_check_in_yitiji)
            .setImageResource(resourceId)

        holder.getView<TextView>(R.id.check_in_tips).let {

            // Newlines become <br/> because Html.fromHtml treats a plain newline as whitespace;
            // the plain branch keeps them as they are.
            if (isCheckIn) {
                // highlight the placeholders and keep line breaks in HTML
                val html = context.getString(R.string.i18n_ZMiJjVdO_1630649907515_info)
                    .replace(
                        "%{var}", "<font color='#48C9EF'>" + context.getString(R.string.i18n_yFc4WWhE_1630649907516_info) + "</font>"
                    )
                    .replace(
                        "%{var2}", "<font color='#48C9EF'>" + context.getString(R.string.i18n_9KL3v5Pk_1630649907515_info) + "</font>"
                    )
                    .replace("\n", "<br/>")
                it.text = Html.fromHtml(html)
            } else {
                val plainText = context.getString(R.string.i18n_ZMiJjVdO_1630649907515_info)
                    .replace("%{var}", context.getString(R.string.i18n_yFc4WWhE_1630649907516_info))
                    .replace("%{var2}", context.getString(R.string.i18n_9KL3v5Pk_1630649907515_info))
                it.text = plainText
            }
            // Set after either branch, so both forms get 15dp on left, top and bottom and 55dp on
            // the right.
            it.setPadding(padding15dp, padding15dp, padding55dp, padding15dp)
        }
    }

    /**
     * Checked wins over check-in possible, so a checked appointment shows green even if canCheckIn
     * is also true.
     */
    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        return when {
            apptInfo.apptBean?.isChecked() == true -> StepNumType.NUM_GREEN
            apptInfo.apptBean?.canCheckIn() == true -> StepNumType.NUM_ANIMATION
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindItemContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: IPatientStepViewModel) {
        // One listener serves both states; it is made per bind, so it holds this bind's apptInfo.
        val checkInListener = View.OnClickListener { viewModel.refreshAppointment(apptInfo) }
        if (apptInfo.apptBean?.isChecked() == true) {
            bindCheckedState(context, baseHolder, checkInListener)
        } else {
            bindCheckInState(context, viewModel, baseHolder, apptInfo, checkInListener)
        }
    }

    /**
     * Uses isVisited, not isChecked. A checked appointment whose isVisited is false therefore gets
     * a green number and an inactive line.
     */
    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.apptBean?.isVisited() == true
    }
}
