/*
 * Binds the evaluation step row of the patient guideline list from the appointment's evaluation
 * status and coupon amount. resolveStepNumType and bindData both branch on the evaluation status:
 * 0 is the active step with an evaluate button, 1 is the done state with the operator panel, and
 * anything else, including a missing evaluation, is an inactive row that shows text only. In each
 * of the three branches, bindData sets the visibility of the button, its margin and the operator
 * panel. A tap on the button goes through a private listener to the view model's openAppointment.
 * isLineActive reads the order status rather than the evaluation status.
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
import com.dalriro.health.app.ui.patient_guideline.common.couponPriceYuan
import com.dalriro.health.app.ui.patient_guideline.fragment.IPatientStepViewModel
import com.dalriro.health.app.utils.StringUtils

/**
 * <p>
 * 就诊评价
 * </p>
 */
class Step60ItemView : BaseStepView() {
    /**
     * A null evaluation or null status falls to the else branch, so the number is gray.
     */
    override fun resolveStepNumType(apptInfo: GuidelineApptBean): StepNumType {
        return when (apptInfo.evaluation?.status) {
            0 ->StepNumType.NUM_ANIMATION
            1 ->StepNumType.NUM_GREEN
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindData(
        holder: BaseHolder,
        apptInfo: GuidelineApptBean,
        context: Context,
        viewModel: IPatientStepViewModel
    ) {
        val status = apptInfo.evaluation?.status
        // price is "0" when the evaluation is missing or the chain yields null. Each later check
        // compares price to "0" as an exact string, so only that exact text selects the no-coupon
        // wording.
        val price = apptInfo.evaluation?.couponPriceYuan() ?: "0"
        // Only statuses 0 and 1 recolor the title and description. The else branch sets text and
        // visibility but leaves the colors as they are.
        if (status ==0|| status ==1){
            //初始化颜色
            holder.getView<TextView>(R.id.title)?.setTextColor(getColorTitle())
            holder.getView<TextView>(R.id.description)?.setTextColor(getColorText())
            when(status){
                1->{
                    // Status 1 means done: the evaluate button and its spacer are removed and the
                    // operator panel shows the done tip.
                    holder.getView<Button>(R.id.step_to_evaluation).visibility = View.GONE
                    holder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.GONE
                    holder.getView<View>(R.id.cl_operator).visibility = View.VISIBLE
                    holder.getView<TextView>(R.id.text_op_tips).text = context.resources.getText(R.string.i18n_evaluate_done)
                    // With no coupon, the account line is hidden and the description is a fixed
                    // string.
                    if (price == "0") {
                        holder.getView<TextView>(R.id.coupon_account).visibility = View.GONE
                        holder.getView<TextView>(R.id.description).run {
                            text = context.getText(R.string.i18n_OBKUt6pv_1632823390579_info)
                        }
                    } else {
                        holder.getView<TextView>(R.id.coupon_account).visibility = View.VISIBLE
                        // The account line joins a label, a separator and the evaluation account.
                        // A null account shows as empty.
                        holder.getView<TextView>(R.id.coupon_account).text =
                            "${context.getString(R.string.i18n_dNInBUaN_1630649907515_info)}\uff1a ${apptInfo.evaluation?.account ?: ""}"
                        // The substitution runs in two stages. First price goes into one string
                        // template. Then that result, wrapped in a font color tag, goes into a
                        // second template. The whole text is parsed as HTML so the amount shows in
                        // that color.
                        val strPrice = StringUtils.replaceVar(context.getString(R.string.i18n_TvEmPDuj_1630404432063_info), price)
                        val description = StringUtils.replaceVar(context.getString(R.string.i18n_P2MwXKpj_1630649907516_info), "<font color='#FF9C5D'>$strPrice</font>")
                        holder.getView<TextView>(R.id.description).text =
                            Html.fromHtml(description.toString())
                    }
                }
                // Status 0 means active: the description shows the coupon offer, or a fixed string
                // when price is "0", and the button is shown.
                0->{
                    holder.getView<TextView>(R.id.description).text = if (price == "0") {
                        context.getString(R.string.i18n_GorKHK34_1632823350536_info)
                    } else {
                        StringUtils.replaceVar(context.getString(R.string.i18n_6njeUj7l_1630649907515_info), price)
                    }
                    holder.getView<Button>(R.id.step_to_evaluation).visibility = View.VISIBLE
                    holder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.VISIBLE
                    // INVISIBLE keeps the panel's layout space, unlike the GONE used for it in the
                    // else branch.
                    holder.getView<View>(R.id.cl_operator).visibility = View.INVISIBLE
                    holder.getView<Button>(R.id.step_to_evaluation).run {
                        // The listener drops taps while the view is disabled, so enabling the
                        // button here lets taps reach openAppointment.
                        isEnabled = true
                        // A new listener is created on each bind and replaces any listener left on
                        // a reused button.
                        setOnClickListener(Step60ClickListener(apptInfo, holder, apptInfo, context, viewModel))
                    }
                }
            }
        }else{
            // An inactive row uses the same description wording as status 0 but has no button and
            // no operator panel.
            holder.getView<Button>(R.id.step_to_evaluation).visibility = View.GONE
            holder.getView<View>(R.id.step_to_evaluation_margin).visibility = View.GONE
            holder.getView<View>(R.id.cl_operator).visibility = View.INVISIBLE
            holder.getView<TextView>(R.id.description).text = if (price == "0") {
                context.getString(R.string.i18n_GorKHK34_1632823350536_info)
            } else {
                StringUtils.replaceVar(context.getString(R.string.i18n_6njeUj7l_1630649907515_info), price)
            }
        }
    }

    /**
     * True only when the order status is 0 or 1. A null order gives false.
     */
    override fun isLineActive(apptInfo: GuidelineApptBean): Boolean {
        return apptInfo.order?.status == 1 || apptInfo.order?.status == 0
    }

    private class Step60ClickListener(
        private val apptInfo: GuidelineApptBean,
        holder: BaseHolder,
        private val bean: GuidelineApptBean,
        private val context: Context,
        private val viewModel: IPatientStepViewModel
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // A null view or a disabled view ends the tap with no action.
            if (v?.isEnabled != true) {
                return
            }
            // Opens the appointment with the object captured at bind time.
            viewModel.openAppointment(context, bean)

        }
    }
}
