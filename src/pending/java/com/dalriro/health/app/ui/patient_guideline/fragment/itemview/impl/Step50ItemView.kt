/*
 * Binds the visit step. Once the appointment is visited, the number is green and the title and
 * visit tips take the text color; otherwise they return to the colors they had when first seen. A
 * shared weak map records each TextView's first colors so any bind can restore them. The
 * connecting line depends on the appointment or evaluation status instead.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import java.util.WeakHashMap
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.isNucleic
import com.dalriro.health.app.ui.patient_guideline.common.isVisited
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel

class Step50ItemView : BaseStepView() {

    private fun isAppointmentDone(bean: GuidelineApptBean) = bean.apptBean?.isVisited() == true

    // Shared by all instances, as the factory makes a new item view for each bind.
    private companion object {
        val layoutColors = WeakHashMap<TextView, ColorStateList>()
    }

    private fun applyTextColor(view: TextView, visited: Boolean) {
        // getOrPut stores the colors only on first sight, before any setTextColor, so later
        // visited binds cannot overwrite the saved value.
        val layoutColor = layoutColors.getOrPut(view) { view.textColors }
        if (visited) view.setTextColor(colorText()) else view.setTextColor(layoutColor)
    }

    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        return if (isAppointmentDone(apptInfo)) StepNumType.NUM_GREEN else StepNumType.NUM_GRAY
    }

    override fun bindItemContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: IPatientStepViewModel) {
        // Unvisited binds restore the layout's colors.
        val visited = isAppointmentDone(apptInfo)
        applyTextColor(baseHolder.getView<TextView>(R.id.title), visited)
        applyTextColor(baseHolder.getView<TextView>(R.id.visit_tips), visited)
    }

    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        // Nucleic appointments use the appointment status, others the evaluation's. Status 0 or 1
        // is active; null, as with no evaluation, is inactive.
        val status = if (apptInfo.apptBean?.isNucleic() == true) {
            apptInfo.apptStatus
        } else {
            apptInfo.evaluationBean?.status
        }
        return status == 0 || status == 1
    }
}
