/*
 * Base binder for one step row in the patient guideline list. bind sets the row's number and, when
 * the step's data is a GuidelineApptBean, calls the subclass's bindContent. It then colours the
 * dash line from isLineHighlighted and styles the number badge from getStepNum and
 * viewModel.isEnabled(). Subclasses supply only those three hooks; badge sizing, backgrounds and
 * the badge animation are handled here.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import com.dalriro.health.app.ui.patient_guideline.fragment.stepitem.StepItemBinder
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.DashLineView

abstract class StepItemView : StepItemBinder {
    /**
     * These colours are resolved once, when the companion is first used, from the App.get()
     * context, so the application must be available by then.
     */
    companion object ConstantUtil {
        val colorTextDark = ContextCompat.getColor(App.get(), R.color.color_ff1D272D)
        val colorTextSecondary = ContextCompat.getColor(App.get(), R.color.color_ff36444e)
        val colorTextGray = ContextCompat.getColor(App.get(), R.color.color_ff86949E)
        val colorLightGray = ContextCompat.getColor(App.get(), R.color.color_ffc6cdd2)
        val STEP_NUMBER_TEXT_COLOR_UNFINISHED = colorTextGray

    }

    /**
     * Sizes the badge for NUM_ANIMATION: 38dp when the flag is true, 50dp otherwise; bind passes
     * viewModel.isEnabled() as that flag.
     */
    private fun resizeStepNum(v: View, isDisabled: Boolean) {
        val size = if (isDisabled) 38f else 50f
        val layoutParams = v.layoutParams
        layoutParams.height = DensityUtils.dp2px(size).toInt()
        layoutParams.width = DensityUtils.dp2px(size).toInt()
        v.layoutParams = layoutParams
    }

    /**
     * Sizes the badge for NUM_GRAY and NUM_GREEN: 18dp when the flag is true, 24dp otherwise.
     */
    private fun resizeStepIcon(v: View, isDisabled: Boolean) {
        val size = if (isDisabled) 18f else 24f
        val layoutParams = v.layoutParams
        layoutParams.height = DensityUtils.dp2px(size).toInt()
        layoutParams.width = DensityUtils.dp2px(size).toInt()
        v.layoutParams = layoutParams
    }

    private fun updateStepNumBackground(holder: BaseHolder, numType: StepNumType, isDisabled: Boolean) {
        holder.getView<View>(R.id.step_num_bg)?.let { v ->
            v.post {
                when (numType) {
                    StepNumType.NUM_ANIMATION -> {
                        v.setBackgroundResource(R.drawable.ripple_animlist)
                        resizeStepNum(v, isDisabled)
                        (v.background as? AnimationDrawable)?.start()
                    }
                    StepNumType.NUM_GRAY -> {
                        v.setBackgroundResource(R.drawable.bg_circle_24_ffdde2e6)
                        resizeStepIcon(v, isDisabled)
                    }
                    StepNumType.NUM_GREEN -> {
                        (v.background as? AnimationDrawable)?.run {
                            if (isRunning) stop()
                        }
                        v.setBackgroundResource(R.drawable.bg_circle_24_ff45d4a8)
                        resizeStepIcon(v, isDisabled)
                    }
                }
            }
        }
    }

    private fun updateDashLineColor(isEnabled: Boolean, holder: BaseHolder) {
        holder.getView<DashLineView>(R.id.step_dash_line)?.let { view ->
            if (isEnabled) {
                // setLineColor receives a colour resource id, not a resolved colour value.
                view.setLineColor(R.color.color_ff45d4a8)
            } else {
                view.setLineColor(R.color.color_ffDDE2E6)
            }
        }
    }

    override fun bind(baseHolder: BaseHolder, item: StepBean, position: Int, context: Context, viewModel: GuidelineViewModel) {
        // The number shown is one-based, so position 0 shows 1. If data is not a
        // GuidelineApptBean, only this number is set.
        baseHolder.getView<TextView>(R.id.step_num).text = (position + 1).toString()
        (item.data as? GuidelineApptBean)?.let { apptInfo ->
            bindContent(baseHolder, apptInfo, context, viewModel)
            updateDashLineColor(isLineHighlighted(apptInfo), baseHolder)
            updateStepNumBackground(baseHolder, getStepNum(apptInfo), viewModel.isEnabled())
        }
    }

    abstract override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType

    abstract fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel)

    abstract fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean

}
