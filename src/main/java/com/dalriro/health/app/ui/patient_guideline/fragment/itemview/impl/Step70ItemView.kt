/*
 * Fills the content frame of one guideline step row according to the appointment order's status:
 * status 1 shows a paid summary, 0 shows an unpaid summary with an insurer grid and action
 * buttons, and any other value, or no order, shows a bare base layout. bindContent is the entry
 * point. It stores viewModel.isEnabled() in useSmallLayout, clears the frame and then calls one
 * helper, and each helper reads that field to pick the small or regular binding. After a helper
 * adds its inflated root, it finds the views by id through the container, so both layout variants
 * must define the same ids. All clicks are handed to GuidelineViewModel.
 */
package com.dalriro.health.app.ui.patient_guideline.fragment.itemview.impl

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.bean.insurance.InsuranceBean
import com.dalriro.health.app.databinding.ItemPatientGuidelineStep700Binding
import com.dalriro.health.app.databinding.ItemPatientGuidelineStep701Binding
import com.dalriro.health.app.databinding.ItemPatientGuidelineStep702Binding
import com.dalriro.health.app.databinding.ItemPatientGuidelineStepSmall700Binding
import com.dalriro.health.app.databinding.ItemPatientGuidelineStepSmall701Binding
import com.dalriro.health.app.databinding.ItemPatientGuidelineStepSmall702Binding
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.launchFlow
import com.dalriro.health.app.net.launcher.resultFail
import com.dalriro.health.app.net.launcher.resultSuccessScope
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.getOrderPayTotalAmountYuan
import com.dalriro.health.app.ui.patient_guideline.common.getOrderTotalAmountYuan
import com.dalriro.health.app.ui.patient_guideline.fragment.GuidelineViewModel
import com.dalriro.health.app.utils.LanguageUtils

class Step70ItemView : StepItemView() {
    /**
     * Set at the start of every bindContent call and read by the helpers it calls, so it only
     * holds the value for the row currently being bound.
     */
    private var useSmallLayout = false

    // 加载保险信息
    private fun initInsuranceView(context: Context, rv: RecyclerView, viewModel: GuidelineViewModel) {
        // The grid is filled in one of two ways. If the request fails, it shows four bundled
        // drawables. If it succeeds with a non-null list, it shows at most the first four remote
        // images. A null success result leaves the RecyclerView unchanged.
        launchFlow {
            RetrofitFac.instance.apiService.getInsuranceList()
        }.resultFail({
            val list = mutableListOf(
                R.drawable.pic_aia,
                R.drawable.pic_cigna,
                R.drawable.pic_msh,
                R.drawable.pic_pingan
            )
            // The column count follows the fallback list's size, so the four drawables sit in a
            // single row of four.
            rv.layoutManager = GridLayoutManager(context, list.size)
            rv.adapter = object : BaseAdapter<Int>(context, list, R.layout.item_insurance) {
                override fun bindItem(holder: BaseHolder, t: Int, index: Int) {
                    holder.getView<ImageView>(R.id.iv_insurance_view)
                            .setImageResource(t)
                }
            }
        }).resultSuccessScope(viewModel.getScope(), { insuranceList ->
            if (insuranceList != null) {
                // The result is capped at four entries. With 6 insurers, subList(0, 4) keeps the
                // first four. With 2, both are kept and they fill half of the fixed 4-column grid.
                val list = if (insuranceList.size >= 4) insuranceList.subList(0, 4) else insuranceList
                rv.layoutManager = GridLayoutManager(context, 4)
                rv.adapter = object : BaseAdapter<InsuranceBean>(context, list, R.layout.item_insurance) {
                    override fun bindItem(holder: BaseHolder, t: InsuranceBean, index: Int) {
                        val imageView = holder.getView<ImageView>(R.id.iv_insurance_view)
                        Glide.with(context).load(t.insuranceImage).into(imageView)
                    }
                }
            }
        })
    }

    /**
     * The paid layout is added before the lookups because the ids below only exist inside it.
     * bindContent has already emptied the container, so each lookup can only find a view from this
     * layout. If order or appt is null, the matching TextView gets null text.
     */
    private fun bindPaidView(context: Context, container: FrameLayout, data: GuidelineApptBean, viewModel: GuidelineViewModel) {
        val layoutInflater = LayoutInflater.from(context)
        // 已支付
        if (useSmallLayout) {
            val binding702 = ItemPatientGuidelineStepSmall702Binding.inflate(layoutInflater)
            container.addView(binding702.contentLayout)
        } else {
            val binding702 = ItemPatientGuidelineStep702Binding.inflate(layoutInflater)
            container.addView(binding702.rootContainer)
        }
        container.findViewById<TextView>(R.id.department_name).text = data.appt?.departmentName
        container.findViewById<TextView>(R.id.total_cost).text = data.order?.getOrderTotalAmountYuan()
        container.findViewById<TextView>(R.id.pay_cost).text = data.order?.getOrderPayTotalAmountYuan()
        container.findViewById<TextView>(R.id.text_op_tips).text = context.getString(R.string.i18n_paid)
        // The listener keeps this row's bean, so a later bind to the same views replaces it with
        // the new row's data.
        container.findViewById<View>(R.id.ll_bill_detail).setOnClickListener(BillDetailClickListener(data, context, viewModel))
    }

    /**
     * Used for every status other than 0 and 1, including a missing order. It adds only the
     * layout, and no data or listeners are bound.
     */
    private fun inflateBaseView(context: Context, container: FrameLayout) {
        val layoutInflater = LayoutInflater.from(context)
        if (useSmallLayout) {
            val binding700 = ItemPatientGuidelineStepSmall700Binding.inflate(layoutInflater)
            container.addView(binding700.rootLayout)
        } else {
            val binding700 = ItemPatientGuidelineStep700Binding.inflate(layoutInflater)
            container.addView(binding700.rootContainer)
        }
    }

    /**
     * Handles the unpaid state. It shows the same department and amount fields as the paid view,
     * and also adds the insurer grid, two buttons and a link to all insurers.
     */
    private fun bindInsuranceView(context: Context, container: FrameLayout, apptInfoBean: GuidelineApptBean, viewModel: GuidelineViewModel) {
        val layoutInflater = LayoutInflater.from(context)
        // 待支付
        if (useSmallLayout) {
            val binding701 = ItemPatientGuidelineStepSmall701Binding.inflate(layoutInflater)
            container.addView(binding701.rootLayout)
        } else {
            val binding701 = ItemPatientGuidelineStep701Binding.inflate(layoutInflater)
            container.addView(binding701.rootContainer)
        }
        container.findViewById<TextView>(R.id.department_name).text = apptInfoBean.appt?.departmentName
        container.findViewById<TextView>(R.id.total_cost).text = apptInfoBean.order?.getOrderTotalAmountYuan()
        container.findViewById<TextView>(R.id.pay_cost).text = apptInfoBean.order?.getOrderPayTotalAmountYuan()
        // 初始化保险列表
        initInsuranceView(context, container.findViewById(R.id.insurance_list), viewModel)
        // 依照语言调整文字大小
        if (useSmallLayout) {
            // The small layout uses 8sp button text in English and 10sp otherwise. The regular
            // layout always uses 14sp, whatever the language.
            if (LanguageUtils.isEn()) {
                container.findViewById<Button>(R.id.btn_insurance_guideline).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
                container.findViewById<Button>(R.id.btn_pay_online).setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            } else {
                container.findViewById<Button>(R.id.btn_insurance_guideline).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                container.findViewById<Button>(R.id.btn_pay_online).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }
        } else {
            container.findViewById<Button>(R.id.btn_insurance_guideline).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            container.findViewById<Button>(R.id.btn_pay_online).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        container.findViewById<Button>(R.id.btn_insurance_guideline).setOnClickListener {
            // patientCode is null when the appointment has no order.
            viewModel.openInsuranceGuide(context, apptInfoBean.order?.patientCode)
        }
        container.findViewById<Button>(R.id.btn_pay_online).setOnClickListener {
            viewModel.payOnline(context, apptInfoBean)
        }
        container.findViewById<View>(R.id.ll_view_all_insurance).setOnClickListener {
            viewModel.openInsuranceCompanies(context, apptInfoBean.order?.patientCode)
        }
    }

    /**
     * Uses the same status mapping as bindContent: 1 (paid) gives green, 0 (awaiting payment)
     * gives the animated number, and anything else, including a null order, gives gray.
     */
    override fun getStepNum(apptInfo: GuidelineApptBean): StepNumType {
        return when (apptInfo.order?.orderStatus) {
            1 -> StepNumType.NUM_GREEN
            0 -> StepNumType.NUM_ANIMATION
            else -> StepNumType.NUM_GRAY
        }
    }

    override fun bindContent(baseHolder: BaseHolder, apptInfo: GuidelineApptBean, context: Context, viewModel: GuidelineViewModel) {
        // This must be set before any helper runs, because each helper chooses its binding from
        // it.
        useSmallLayout = viewModel.isEnabled()
        val contentView = baseHolder.getView<FrameLayout>(R.id.content)
        // A recycled holder's frame may still hold the previous row's layout. Without this clear,
        // layouts would stack and findViewById could return the stale views first.
        contentView.removeAllViews()
        when (apptInfo.order?.orderStatus) {
            1 -> bindPaidView(context, contentView, apptInfo, viewModel)
            0 -> bindInsuranceView(context, contentView, apptInfo, viewModel)
            else -> inflateBaseView(context, contentView)
        }
    }

    /**
     * Highlighting depends on the medicine status, not the order status. A status of 0 or 1 gives
     * true, and a missing medicine gives false.
     */
    override fun isLineHighlighted(apptInfo: GuidelineApptBean): Boolean {
        return when (apptInfo.medicine?.medicineStatus) {
            0, 1 -> true
            else -> false
        }
    }

    /**
     * 账单详情区域的点击监听
     */
    private class BillDetailClickListener(private val bean: GuidelineApptBean, private val context: Context, private val viewModel: GuidelineViewModel) : View.OnClickListener {
        /**
         * The clicked view is ignored, and the bean captured at bind time is passed on.
         */
        override fun onClick(v: View?) {
            viewModel.openBillDetail(context, bean)
        }
    }
}
