/*
 * Renders the evaluation step of the patient guideline list as a StepItemView, driven by the
 * appointment's evaluation status. getStepNum picks the step-number style. bindContent fills the
 * holder's description, evaluation button and operator area. isLineHighlighted decides the step's
 * line highlight from the order status instead. In bindContent, status 0 shows an enabled button
 * wired to EvaluationClickListener, status 1 shows the done tips plus any coupon, and any other
 * value, including a null evaluation, shows only the tip text.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.getCouponPriceYuan
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import com.dalriro.health.app.utils.StringUtils

/**
 * 评价
 */
class EvaluationStepView : StepItemView() {
    /**
     * Evaluation status 0 animates the number, 1 shows it green, and null or any other value falls
     * back to gray.
     */
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return when (apptInfo.evaluation?.evaluationStatus) {
            0 -> StepNumType.NUM_ANIMATION
            1 -> StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        val status = apptInfo.evaluation?.evaluationStatus
        // A null evaluation or null price result becomes "0", which the branches below treat as no
        // coupon; a price string such as "5" instead selects the templated tip with 5 substituted
        // in.
        val couponPriceStr = apptInfo.evaluation?.getCouponPriceYuan() ?: "0"
        // Text colors are set only for statuses 0 and 1, so for other statuses the title and
        // description keep whatever colors they had before this bind.
        if (status == 0 || status == 1) {
            baseHolder.getView<TextView>(R.id.title)?.setTextColor(ConstantUtil.colorTextDark)
            baseHolder.getView<TextView>(R.id.description)?.setTextColor(ConstantUtil.colorTextSecondary)
            if (status == 0) {
                val descriptionTips = if (couponPriceStr == "0") context.getString(R.string.i18n_GorKHK34_1632823350536_info) else StringUtils.replaceVar(context.getString(R.string.i18n_6njeUj7l_1630649907515_info), couponPriceStr)
                baseHolder.getView<TextView>(R.id.description).text = descriptionTips
                baseHolder.getView<Button>(R.id.step_to_evaluation).visibility = View.VISIBLE
                baseHolder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.VISIBLE
                // INVISIBLE rather than GONE hides the operator area while keeping its space in
                // the layout.
                baseHolder.getView<View>(R.id.cl_operator).visibility = View.INVISIBLE
                baseHolder.getView<Button>(R.id.step_to_evaluation).isEnabled = true
                // A new listener is attached on each bind so it captures the current appointment;
                // apptInfo is passed for both bean parameters.
                baseHolder.getView<Button>(R.id.step_to_evaluation).setOnClickListener(EvaluationClickListener(apptInfo, baseHolder, apptInfo, context, viewModel))
            } else {
                baseHolder.getView<Button>(R.id.step_to_evaluation).visibility = View.GONE
                baseHolder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.GONE
                baseHolder.getView<View>(R.id.cl_operator).visibility = View.VISIBLE
                baseHolder.getView<TextView>(R.id.text_op_tips).text = context.resources.getText(R.string.i18n_evaluate_done)
                // With no coupon the account line is hidden; otherwise it shows a label followed
                // by the evaluation's mobile, or nothing if that is null.
                if (couponPriceStr == "0") {
                    baseHolder.getView<TextView>(R.id.coupon_account).visibility = View.GONE
                    baseHolder.getView<TextView>(R.id.description).text = context.getText(R.string.i18n_OBKUt6pv_1632823390579_info)
                } else {
                    baseHolder.getView<TextView>(R.id.coupon_account).visibility = View.VISIBLE
                    baseHolder.getView<TextView>(R.id.coupon_account).text = "${context.getString(R.string.i18n_dNInBUaN_1630649907515_info)}： ${apptInfo.evaluation?.mobile ?: ""}"
                    val descStr = StringUtils.replaceVar(context.getString(R.string.i18n_TvEmPDuj_1630404432063_info), couponPriceStr)
                    // The coupon sentence is built first, then wrapped in a font tag and
                    // substituted into the outer template, so Html.fromHtml colors only that part.
                    val descStrHtml = StringUtils.replaceVar(context.getString(R.string.i18n_P2MwXKpj_1630649907516_info), "<font color='#FF9C5D'>$descStr</font>")
                    baseHolder.getView<TextView>(R.id.description).text = Html.fromHtml(descStrHtml.toString())
                }
            }
        } else {
            // Same tip choice as status 0, but the button and its margin are GONE rather than
            // shown.
            val tips = if (couponPriceStr == "0") context.getString(R.string.i18n_GorKHK34_1632823350536_info) else  StringUtils.replaceVar(context.getString(R.string.i18n_6njeUj7l_1630649907515_info), couponPriceStr)
            baseHolder.getView<TextView>(R.id.description).text = tips
            baseHolder.getView<Button>(R.id.step_to_evaluation).visibility = View.GONE
            baseHolder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.GONE
            baseHolder.getView<View>(R.id.cl_operator).visibility = View.INVISIBLE
        }
    }

    /**
     * The highlight follows the order's status (0 or 1), not the evaluation status; a null order
     * gives false.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.order?.orderStatus == 1 || apptInfo.order?.orderStatus == 0
    }
}
