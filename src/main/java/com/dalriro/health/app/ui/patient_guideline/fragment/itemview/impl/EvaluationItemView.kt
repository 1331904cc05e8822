/*
 * Fills the evaluation step of a guideline row. The badge is green once the appointment is visited
 * and grey otherwise, and the same flag greys the title and visit tips. The companion WeakHashMap
 * keeps each TextView's first-seen colours so that an incomplete bind can restore them. The line
 * highlight reads feedbackStatus for nucleic appointments and evaluationStatus otherwise.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.isNucleic
import com.dalriro.health.app.ui.patient_guideline.common.isVisited
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import java.util.WeakHashMap

class EvaluationItemView : StepItemView() {

    // Shared by all instances, as the factory makes a new item view for each bind.
    private companion object {
        /**
         * Weak keys let an entry go once its TextView is no longer reachable elsewhere, so the map
         * does not keep views alive.
         */
        val layoutColors = WeakHashMap<TextView, ColorStateList>()
    }

    private fun isCompleted(bean: GuidelineApptBean): Boolean {
        return bean.appt?.isVisited() == true
    }

    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return if (isCompleted(apptInfo)) {
            StepNumType.NUM_GREEN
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

        // The grey colours are applied when completed; an incomplete row gets back the layout's
        // colours, which a recycled row may have lost.
        val completed = isCompleted(apptInfo)
        for (view in listOf(baseHolder.getView<TextView>(R.id.title), baseHolder.getView<TextView>(R.id.visit_tips))) {
            // getOrPut stores colours only the first time it sees a view, before this code has
            // greyed it, so later incomplete binds restore that value rather than the grey.
            val layoutColor = layoutColors.getOrPut(view) { view.textColors }
            if (completed) view.setTextColor(colorTextGray) else view.setTextColor(layoutColor)
        }

    }

    /**
     * A null appt takes the evaluation branch; a null evaluation or any status other than 0 or 1
     * gives false.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return if (apptInfo.appt?.isNucleic() == true) {
            apptInfo.feedbackStatus == 0 || apptInfo.feedbackStatus == 1
        } else {
            apptInfo.evaluation?.evaluationStatus == 0 || apptInfo.evaluation?.evaluationStatus == 1
        }
    }
}
