/*
 * Renders the medicine step of the guideline list from the appointment's medicine status.
 * getStepNum maps the status to a number style. bindContent fills the description from the
 * medicine address. isLineHighlighted uses the appointment's feedback status instead.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.text.Html
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import com.dalriro.health.app.utils.StringUtils

class MedicineStepView: StepItemView() {
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return when(apptInfo.medicine?.medicineStatus) {
            0 -> StepNumType.NUM_ANIMATION
            1 -> StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        val description = baseHolder.getView<TextView>(R.id.description)
        // For status 0 or 1 the address is parsed as HTML; when it contains the "%{var}" marker,
        // replaceVar is given the detail wrapped in a font tag, so that detail shows in the accent
        // color.
        if (apptInfo.medicine?.medicineStatus == 1 || apptInfo.medicine?.medicineStatus == 0) {
            description.setTextColor(ConstantUtil.colorTextSecondary)
            val medicineStr = if (apptInfo.medicine?.medicineAddr?.contains("%{var}") == true)
                                    StringUtils.replaceVar(apptInfo.medicine?.medicineAddr, "<font color='#45D4A8'>${apptInfo.medicine?.medicineAddrDetail ?: ""}</font>")
                                  else apptInfo.medicine?.medicineAddr
            description.text = Html.fromHtml(medicineStr ?: "")
            baseHolder.getView<TextView>(R.id.title).setTextColor(ConstantUtil.colorTextDark)
            baseHolder.getView<TextView>(R.id.tips).setTextColor(ConstantUtil.colorTextGray)
        } else {
            // Other statuses set plain text with no HTML parsing and leave the colors unchanged; a
            // null address without the marker gives an empty string.
            description.text = if (apptInfo.medicine?.medicineAddr?.contains("%{var}") == true)
                                    StringUtils.replaceVar(apptInfo.medicine?.medicineAddr, apptInfo.medicine?.medicineAddrDetail)
                                else apptInfo.medicine?.medicineAddr ?: ""
        }
    }

    /**
     * Highlighted when feedbackStatus is 0 or 1, the same values SeeDoctorEndStepView treats as
     * active.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.feedbackStatus == 0 || apptInfo.feedbackStatus == 1
    }

}
