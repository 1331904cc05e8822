/*
 * Binds the medicine step row from the appointment's medicine data. The step number follows the
 * medicine status: 0 is animated, 1 is green and anything else is gray. isLineActive instead
 * follows the appointment's own status. For medicine status 0 or 1, the template is filled with
 * the value wrapped in a colored font tag and rendered as HTML, and the description, title and
 * tips are recolored. Any other status fills the template as plain text and changes no colors.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.text.Html
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel
import com.dalriro.health.app.utils.StringUtils

class Step80ItemView : BaseStepView() {
    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        return when (apptInfo.medicine?.status) {
            0 ->StepNumType.NUM_ANIMATION
            1 ->StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }
    override fun bindData(holder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: IPatientStepViewModel) {
        holder.getView<TextView>(R.id.description).run {
            // Both branches assign the description text, so a reused view always gets fresh text.
            when (apptInfo.medicine?.status) {
                0, 1 -> {
                    setTextColor(getColorText())
                    // replaceVar is called only when the template contains the %{var} marker.
                    // Otherwise the template is used as it is, or "" when there is none. A null
                    // value is passed as an empty font tag.
                    text = Html.fromHtml(
                        if (apptInfo.medicine?.template?.contains(
                                "%{var}"
                            ) == true
                        ) StringUtils.replaceVar(
                            apptInfo.medicine?.template,
                            "<font color='#45D4A8'>${apptInfo.medicine?.value
                                ?: ""}</font>"
                        ) else apptInfo.medicine?.template ?: ""
                    )
                    //初始化颜色
                    holder.getView<TextView>(R.id.title).setTextColor(getColorTitle())
                    holder.getView<TextView>(R.id.tips).setTextColor(
                        getColorSecondary()
                    )
                }
                else -> {
                    // The plain branch passes the raw value, which may be null, with no markup and
                    // no HTML parsing.
                    text = if (apptInfo.medicine?.template?.contains("%{var}") == true) {
                        StringUtils.replaceVar(apptInfo.medicine?.template, apptInfo.medicine?.value)
                    } else {
                        apptInfo.medicine?.template ?: ""
                    }
                }
            }
        }
    }

    /**
     * Reads the appointment's top-level status, not the medicine status, so the line and the step
     * number can disagree.
     */
    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.status == 0 || apptInfo.status == 1
    }
}
