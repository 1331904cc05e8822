/*
 * Binds one PayBillInfoBean into each row of a BaseQuickAdapter list that also carries the
 * LoadMoreModule paging hooks. convert fills the header (episode type, hospital, department, visit
 * date, payor status, tag) and then takes one of two paths. With no bills it shows the mobile
 * payment summary; otherwise it inflates one child view per bill into the row and sets the
 * delivery action. Taps on a bill go to billClickListener, which is read at tap time, so it can be
 * set before or after rows bind. Rows are recycled, so each branch writes every text and
 * visibility it uses.
 */
package com.dalriro.health.app.ui.bill

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.BillInfo
import com.dalriro.health.app.bean.PayBillInfoBean
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.ui.appointment.weight.ShapeStatusView
import com.dalriro.health.app.utils.MoneyUtils
import com.dalriro.health.app.utils.TextBoldUtils

class PayBillAdapter(layoutResId: Int) :
    BaseQuickAdapter<PayBillInfoBean, BaseViewHolder>(layoutResId), LoadMoreModule {

    /**
     * Receives the tapped bill view, the bill's index within its group, and a pair of that bill
     * with the group's episodeType; while it is null, taps do nothing.
     */
    var billClickListener: ItemClickListener<Pair<BillInfo, String?>>? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: PayBillInfoBean) {
        val tvEpisodeType = holder.getView<AppCompatTextView>(R.id.tv_episode_type)
        val tvTotalCost = holder.getView<TextView>(R.id.tv_mobile_payment_bill_cost)
        TextBoldUtils.setBold(tvEpisodeType, tvTotalCost)
        // Clears the text when empty, so a recycled row does not keep another item's episode
        // type.
        if (!item.episodeTypeStr.isNullOrEmpty()) {
            tvEpisodeType.text = item.episodeTypeStr
        } else {
            tvEpisodeType.text = ""
        }
        holder.setText(R.id.tv_hospital_name, item.siteName)
        holder.setText(R.id.tv_department_name, item.deptName)
        if (!item.visitDate.isNullOrEmpty()) {
            holder.setText(R.id.tv_visit_date, item.visitDate!!)
        } else {
            holder.setText(R.id.tv_visit_date, "")
        }
        // The chip uses fixed gray text and background colors and is hidden when payorClassStr is
        // null or empty, so no blank chip shows.
        holder.getView<ShapeStatusView>(R.id.tv_bill_state).let {
            val status = item.payorClassStr ?: ""
            it.setStatus(status, "#86949E", "#E6E9ED")
            it.isVisible = status.isNotEmpty()
        }
        var tagContainer = holder.getView<LinearLayout>(R.id.tag_container)
        var tagText = holder.getView<TextView>(R.id.tv_tag)

        // The tag appears only when hisPreBill holds text; otherwise its whole container is
        // hidden.
        if (!item.hisPreBill.isNullOrEmpty()) {
            tagText.setText(R.string.i18n_Id6yi57t_1667441929355_info)
            tagContainer.isVisible = true
        } else {
            tagContainer.isVisible = false
        }
        //展示布局
        val billContainerLayout = holder.getView<LinearLayout>(R.id.layout_bill_list)
        // Clears the bill views left by the item this recycled row showed before; without it,
        // bills from earlier items would pile up under the new ones.
        billContainerLayout.removeAllViews()
        val billList = item.billList
        if (billList.isNullOrEmpty()) {
            holder.getView<View>(R.id.layout_bill_list).isVisible = false
            holder.getView<TextView>(R.id.tv_delivery_action).isVisible = false
            tvTotalCost.isVisible = false
            // Runs after the episode type was set above, so a mobile payment replaces that text
            // with its name and shows paidAmount appended as-is, not passed through MoneyUtils.
            item.mobilePaymentInfo?.let {
                tvEpisodeType.text = it.mobilePaymentName
                tvTotalCost.text = "¥" + it.paidAmount
                tvTotalCost.isVisible = true
            }
        } else {
            tvTotalCost.isVisible = false
            holder.getView<View>(R.id.layout_bill_list).isVisible = true
            billList.forEachIndexed { index, bill ->
                val billItem: View = LayoutInflater.from(context).inflate(R.layout.item_bill_number, null)
                billContainerLayout.addView(billItem)
                // The lambda captures this bill and its index, so the second bill of a group
                // reports index 1 whatever the row's adapter position, paired with
                // item.episodeType rather than the display string.
                billItem.setOnClickListener {
                    // Each bill reports its own position within the group.
                    billClickListener?.onItemClick(billItem, index, Pair(bill, item.episodeType))
                }
                // A bill without billCode still shows its cost, but its number, label and arrow
                // are hidden.
                if (bill.billCode.isNullOrEmpty()) {
                    billItem.findViewById<TextView>(R.id.tv_bill_number).isVisible = false
                    billItem.findViewById<TextView>(R.id.tv_bill_name).isVisible = false
                    billItem.findViewById<View>(R.id.tv_arrow_right).isVisible = false
                } else {
                    billItem.findViewById<TextView>(R.id.tv_bill_number).isVisible = true
                    billItem.findViewById<TextView>(R.id.tv_bill_name).isVisible = true
                    billItem.findViewById<View>(R.id.tv_arrow_right).isVisible = true
                }
                billItem.findViewById<TextView>(R.id.tv_bill_name).text = context.getString(R.string.i18n_bill_number) + "："
                billItem.findViewById<TextView>(R.id.tv_bill_number).text = bill.billCode
                billItem.findViewById<TextView>(R.id.tv_bill_cost).text = "¥" + MoneyUtils.formatCents(bill.billAmount)
                val costView = billItem.findViewById<TextView>(R.id.tv_bill_cost)
                // Any payStatus other than 1 strikes the amount through; for example 0 gives a
                // struck amount while 1 shows it plain. Anti-aliasing is set in both branches
                // because assigning flags replaces all of them.
                if (bill.payStatus != 1) {
                    costView.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                } else {
                    costView.paint.flags = Paint.ANTI_ALIAS_FLAG
                }
            }
            val tvDeliveryAction = holder.getView<TextView>(R.id.tv_delivery_action)
            // Null or 0 hides the delivery action; 1 and 2 show it with different string
            // resources.
            when (item.expressBtnShowFlag) {
                null, 0 -> {
                    tvDeliveryAction.isVisible = false
                }
                1 -> {
                    tvDeliveryAction.isVisible = true
                    tvDeliveryAction.setText(R.string.i18n_0P9FWPiO_1678166442826_info)
                }
                2 -> {
                    tvDeliveryAction.isVisible = true
                    tvDeliveryAction.setText(R.string.i18n_yMo1fCrP_1678166538730_info)
                }
            }
        }

    }
}
