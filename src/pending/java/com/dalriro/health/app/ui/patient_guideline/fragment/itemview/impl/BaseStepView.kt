/*
 * Binds one row of a numbered step list. It writes the step number, then, only when the item's
 * data is a GuidelineApptBean, it hands the content to the subclass and styles the dash line and
 * the number background. Subclasses supply three hooks: bindItemContent for the body, isLineActive
 * for the line colour, and resolveStepNumType for the number's look. Indicator sizes come from
 * viewModel.hasPendingStep(), where true picks the smaller sizes. The colour constants in the
 * companion are read once from the application context.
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
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel
import com.dalriro.health.app.ui.patient_guideline.fragment.itemview.IStepItemView
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.widget.DashLineView

abstract class BaseStepView : IStepItemView {

    override fun bindData(
        baseHolder: BaseHolder,
        item: StepBean,
        index: Int,
        context: Context,
        viewModel: IPatientStepViewModel
    ) {

        // The number is 1-based, so index 0 shows "1". For items whose data is not a
        // GuidelineApptBean, this is the only thing set on the row.
        baseHolder.getView<TextView>(R.id.step_num).text = (index + 1).toString()//步骤序号

        (item.data as? GuidelineApptBean)?.also { data ->
            bindItemContent(baseHolder, data, context, viewModel)

            // Runs after bindItemContent. The line colour comes only from the subclass's
            // isLineActive result.
            setDashLineColor(isLineActive(data), baseHolder)

            // The type and the pending flag are worked out now, at bind time. They are then
            // captured by the posted block in applyStepNumBackground.
            applyStepNumBackground(baseHolder, resolveStepNumType(data), viewModel.hasPendingStep())
        }
    }

    /** 解析步骤编号的显示类型（绿色 / 灰色 / 动画） */
    abstract override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType

    /** 子类渲染步骤内容区域（标题、描述、按钮等） */
    abstract fun bindItemContent(
        baseHolder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: IPatientStepViewModel
    )

    /** 决定步骤虚线是否使用激活（绿色）颜色 */
    abstract fun isLineActive(apptInfo: GuidelineApptBean): Boolean

    /** 根据 [compact] 设置圆点尺寸（18dp / 24dp） */
    private fun applyDotSize(target: View, compact: Boolean) {
        // A compact dot is 18dp and a normal dot is 24dp. Width and height get the same value, so
        // the dot stays square.
        val sizeDp = if (compact) 18f else 24f
        // The params are assigned back through the layoutParams property, which calls
        // setLayoutParams and requests a new layout with the new size.
        target.layoutParams = target.layoutParams.apply {
            height = ScreenUtils.dp2px(sizeDp).toInt()
            width = ScreenUtils.dp2px(sizeDp).toInt()
        }
    }

    /** 根据 [compact] 设置动画圆圈尺寸（38dp / 50dp） */
    private fun setCircleSize(target: View, compact: Boolean) {
        // The animated circle is larger than the plain dot in both modes: 38dp against 18dp when
        // compact, and 50dp against 24dp otherwise.
        val sizeDp = if (compact) 38f else 50f   //38/50
        target.layoutParams = target.layoutParams.apply {
            height = ScreenUtils.dp2px(sizeDp).toInt()
            width = ScreenUtils.dp2px(sizeDp).toInt()
        }
    }

    /** 虚线颜色：激活为绿色，否则为灰色 */
    private fun setDashLineColor(active: Boolean, baseHolder: BaseHolder) {
        // The lookup is nullable. A layout without step_dash_line skips colouring. Colours are
        // passed as resource ids, not as resolved colour ints.
        val dashLine = baseHolder.getView<DashLineView?>(R.id.step_dash_line)
        if (dashLine != null) {
            if (active) dashLine.setLineColor(R.color.color_ff45d4a8)
            else dashLine.setLineColor(R.color.color_ffDDE2E6)
        }
    }

    /**
     * 设置步骤数字指示器的背景与尺寸
     * @param hasPendingAppointment 为 true 时使用较小尺寸
     */
    private fun applyStepNumBackground(
        baseHolder: BaseHolder,
        type: StepNumType,
        hasPendingAppointment: Boolean
    ) {
        baseHolder.getView<View>(R.id.step_num_bg)?.also { view ->
            view.post {
                when (type) {
                    StepNumType.NUM_ANIMATION -> {
                        // The background is set before the cast below, so start() runs only if the
                        // animation-list resource inflates to an AnimationDrawable.
                        view.setBackgroundResource(R.drawable.ripple_animlist)
                        setCircleSize(view, hasPendingAppointment)
                        (view.background as? AnimationDrawable)?.start()
                    }
                    StepNumType.NUM_GRAY -> {
                        view.setBackgroundResource(R.drawable.bg_circle_24_ffdde2e6)
                        applyDotSize(view, hasPendingAppointment)
                    }
                    StepNumType.NUM_GREEN -> {
                        (view.background as? AnimationDrawable)?.let {
                            if (it.isRunning) it.stop()
                        }
                        view.setBackgroundResource(R.drawable.bg_circle_24_ff45d4a8)
                        applyDotSize(view, hasPendingAppointment)
                    }
                    else -> null
                }
            }
        }
    }

    companion object {
        /**
         * Companion values are resolved once, on first access, from App.get(). The application
         * instance must exist before any step view is used.
         */
        val colorTitle = ContextCompat.getColor(App.get(), R.color.color_ff1D272D)
        val colorText = ContextCompat.getColor(App.get(), R.color.color_ff36444e)
        val colorSecondary = ContextCompat.getColor(App.get(), R.color.color_ff86949E)

        val colorHint =  ContextCompat.getColor(App.get(), R.color.color_ffc6cdd2)
    }
}
