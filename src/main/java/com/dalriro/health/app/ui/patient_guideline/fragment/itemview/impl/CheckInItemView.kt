/*
 * Fills the check-in step of a guideline row from a GuidelineApptBean and picks its step badge.
 * bindContent makes one CheckInClickListener per bind. A checked appointment goes to
 * setCheckedState, and any other goes to bindDepartmentInfo, which ends by calling
 * bindCheckInTips. The two paths show and hide the same group of views in opposite ways, so
 * whichever path runs last on a holder decides what the row shows. Both MRN buttons, once given
 * the listener, call GuidelineViewModel.showMrnCode with the bound bean.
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
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import com.dalriro.health.app.utils.DensityUtils

/**
 * 签到步骤
 */
class CheckInItemView : StepItemView() {

    /**
     * Shows the already-checked panel and its MRN button, and hides the check-in button, tips
     * frame, image and completed tips. Here the department line and its tips get fixed string
     * resources, not the appointment's own department.
     */
    private fun setCheckedState(
        context: Context,
        holder: BaseHolder,
        listener: View.OnClickListener?
    ) {
        holder.getView<TextView>(R.id.title).setTextColor(colorTextDark)
        holder.getView<View>(R.id.cl_already_checked).visibility = View.VISIBLE
        holder.getView<View>(R.id.btn_checked_show_mrn1).visibility = View.VISIBLE
        holder.getView<TextView>(R.id.department).text =
            context.getString(R.string.i18n_PuJDb4yr_1630404432066_info)
        holder.getView<TextView>(R.id.department).setTextColor(colorTextGray)
        holder.getView<TextView>(R.id.department_tips).text =
            context.getString(R.string.i18n_jIf5LDuC_1630404432064_info)
        holder.getView<TextView>(R.id.department_tips).setTextColor(colorTextSecondary)
        holder.getView<View>(R.id.fl_check_in_btn).visibility = View.GONE
        holder.getView<View>(R.id.fl_check_in_tips).visibility = View.GONE
        holder.getView<View>(R.id.iv_check_in_yitiji).visibility = View.GONE
        holder.getView<View>(R.id.check_in_completed_tips).visibility = View.GONE
        holder.getView<ImageView>(R.id.iv_pic_rest)
            .setBackgroundResource(R.drawable.pic_rest_orange)

        // Only the checked-state MRN button gets the listener here; btn_show_mrn1 keeps whatever
        // listener it had.
        holder.getView<View>(R.id.btn_checked_show_mrn1)
            .setOnClickListener(listener)
    }

    /**
     * Shows the department and, when check-in is allowed, the check-in button and its MRN button,
     * then fills the tips text.
     */
    private fun bindDepartmentInfo(
        context: Context,
        viewModel: GuidelineViewModel,
        holder: BaseHolder,
        bean: GuidelineApptBean,
        listener: View.OnClickListener?
    ) {

        // A null appt makes this false, since null == true is false.
        val canCheckIn = bean.appt?.canCheckIn() == true
        //科室楼层为空
        val departmentFloorNull = bean.appt?.departmentFloor.isNullOrEmpty()

        // Example: floor "3F" and name "Clinic" give "3F Clinic". A null or empty floor gives just
        // "Clinic" with no leading space, and a null name becomes an empty string.
        if (departmentFloorNull) {
            holder.getView<TextView>(R.id.department).text =
                bean.appt?.departmentName.orEmpty()
        } else {
            holder.getView<TextView>(R.id.department).text =
                "${bean.appt?.departmentFloor.orEmpty()} ${bean.appt?.departmentName.orEmpty()}"
        }

        // Colours, the check-in button frame and btn_show_mrn1 are set only when check-in is
        // allowed; otherwise they stay as the layout or an earlier bind left them.
        if (canCheckIn) {
            holder.getView<TextView>(R.id.title).setTextColor(colorTextDark)
            holder.getView<TextView>(R.id.department).setTextColor(colorTextGray)
            holder.getView<TextView>(R.id.department_tips).setTextColor(colorTextSecondary)
            holder.getView<TextView>(R.id.check_in_tips).setTextColor(colorTextGray)
            holder.getView<TextView>(R.id.check_in_completed_tips)
                .setTextColor(STEP_NUMBER_TEXT_COLOR_UNFINISHED)
            holder.getView<View>(R.id.fl_check_in_btn).visibility = View.VISIBLE
            holder.getView<View>(R.id.btn_show_mrn1).visibility = View.VISIBLE
            holder.getView<View>(R.id.btn_show_mrn1).setOnClickListener(listener)
        }

        // These lines run in both cases and reverse the visibility that setCheckedState gives the
        // same four views.
        holder.getView<View>(R.id.cl_already_checked).visibility = View.GONE
        holder.getView<View>(R.id.btn_checked_show_mrn1).visibility = View.GONE
        holder.getView<View>(R.id.fl_check_in_tips).visibility = View.VISIBLE
        holder.getView<View>(R.id.iv_check_in_yitiji).visibility = View.VISIBLE

        bindCheckInTips(context, bean, holder)
    }

    private fun bindCheckInTips(
        context: Context,
        bean: GuidelineApptBean,
        holder: BaseHolder
    ) {
        val canCheckIn = bean.appt?.canCheckIn() == true
        // dp values converted to pixels for the tips padding: 15 dp on the left, top and bottom,
        // and 55 dp on the right.
        val tipsPadding = DensityUtils.dpToPx(15F)
        DensityUtils.dpToPx(31F)
        val tipsRight = DensityUtils.dpToPx(55F)

        val icon = if (canCheckIn) R.drawable.pic_yitiji else R.drawable.pic_yitiji_gray
        holder.getView<ImageView>(R.id.iv_check_in_yitiji).setImageResource(icon)

        // The template's %{var} and %{var2} are each replaced by another string wrapped in a font
        // colour tag. Newlines become <br/> because Html.fromHtml treats a plain newline as
        // whitespace. If the template lacks a placeholder, that replace leaves the text unchanged.
        if (canCheckIn) {
            var tips = context.getString(R.string.i18n_ZMiJjVdO_1630649907515_info)
            tips = tips.replace(
                "%{var}",
                "<font color='#48C9EF'>${
                    context.getString(
                        R.string.i18n_yFc4WWhE_1630649907516_info
                    )
                }</font>"
            )
            tips = tips.replace(
                "%{var2}",
                "<font color='#48C9EF'>${
                    context.getString(
                        R.string.i18n_9KL3v5Pk_1630649907515_info
                    )
                }</font>"
            )
            tips = tips.replace("\n", "<br/>")
            holder.getView<TextView>(R.id.check_in_tips).text = Html.fromHtml(tips)
        } else {
            // Same substitution without markup or newline conversion, set as plain text so the
            // inserted strings keep the TextView's own colour.
            val tips = context.getString(R.string.i18n_ZMiJjVdO_1630649907515_info)
                .replace(
                    "%{var}",
                    "${context.getString(R.string.i18n_yFc4WWhE_1630649907516_info)}"
                )
                .replace(
                    "%{var2}",
                    "${context.getString(R.string.i18n_9KL3v5Pk_1630649907515_info)}"
                )
            holder.getView<TextView>(R.id.check_in_tips).text = tips
        }

        // setPadding takes whole pixels, so toInt drops any fraction. For example, 15 dp at
        // density 2.625 is 39.375 and becomes 39.
        holder.getView<TextView>(R.id.check_in_tips)
            .setPadding(tipsPadding.toInt(), tipsPadding.toInt(), tipsRight.toInt(), tipsPadding.toInt())

    }

    /**
     * Order matters: a checked appointment is green even if canCheckIn also holds, and a null appt
     * falls through to grey.
     */
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return if (apptInfo.appt?.isChecked() == true) {
            StepNumType.NUM_GREEN
        } else if (apptInfo.appt?.canCheckIn() == true) {
            StepNumType.NUM_ANIMATION
        } else {
            StepNumType.NUM_GRAY
        }
    }

    override fun bindContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: GuidelineViewModel
    ) {
        // The listener captures viewModel and this bind's bean, so a click reports the appointment
        // that was bound when the listener was made.
        val listener = CheckInClickListener(viewModel, apptInfo)

        if (apptInfo.appt?.isChecked() == true) {
            setCheckedState(
                context,
                baseHolder,
                listener
            )
        } else {
            bindDepartmentInfo(
                context,
                viewModel,
                baseHolder,
                apptInfo,
                listener
            )
        }
    }

    /**
     * Highlight follows only isVisited; a null appt gives false.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.appt?.isVisited() == true
    }

    private class CheckInClickListener(
        val viewModel: GuidelineViewModel,
        val apptInfo: GuidelineApptBean
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            viewModel.showMrnCode(apptInfo)
        }

    }
}
