/*
 * Binds one UnPayBillInfoBean into each row of a BaseQuickAdapter list, with no paging or click
 * hooks of its own. convert fills the header and payor chip, toggles the sign and pay actions from
 * their flags, shows or hides the bill number group by billCode, and picks which amount goes in
 * the total. A mobilePaymentInfo, when present, is applied last and overrides both the episode
 * type text and the total.
 */
package com.dalriro.health.app.ui.bill

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.UnPayBillInfoBean
import com.dalriro.health.app.ui.appointment.weight.ShapeStatusView
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.MoneyUtils
import com.dalriro.health.app.utils.TextBoldUtils

class UnPayBillAdapter(layoutResId: Int): BaseQuickAdapter<UnPayBillInfoBean, BaseViewHolder>(layoutResId) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: UnPayBillInfoBean) {
        val tvEpisodeType = holder.getView<AppCompatTextView>(R.id.tv_episode_type);
        val tvTotalCost = holder.getView<TextView>(R.id.tv_bill_cost)
        TextBoldUtils.setBold(tvEpisodeType, tvTotalCost)
        if (!item.episodeTypeName.isNullOrEmpty()) {
            tvEpisodeType.text = item.episodeTypeName
        } else {
            tvEpisodeType.text = ""
        }
        holder.setText(R.id.tv_hospital_name, item.siteName)
        holder.setText(R.id.tv_department_name, item.deptName)
        val tvPayType = holder.getView<ShapeStatusView>(R.id.tv_pay_type)//扣费规则
        // A null payorClassStr is passed as an empty string, and the chip's visibility is not
        // changed here.
        tvPayType.setStatus(item.payorClassStr?: "", "#FF9C5D", "#FFEADB")
        // Only an explicit false shows the sign action; null or true hides it.
        holder.getView<View>(R.id.tv_go_sign).isVisible = item.signFlag == false
        // The pay action is hidden only when payFlag is true, so null shows it.
        holder.getView<View>(R.id.tv_go_pay).isVisible = item.payFlag != true
        // billCode decides whether the four bill-number views show; their texts are set below
        // either way.
        if (item.billCode.isNullOrEmpty()) {
            holder.getView<View>(R.id.tv_bill_number).isVisible = false
            holder.getView<View>(R.id.tv_bill_name).isVisible = false
            holder.getView<View>(R.id.tv_bill_money).isVisible = false
            holder.getView<View>(R.id.tv_arrow_right).isVisible = false
        } else {
            holder.getView<View>(R.id.tv_bill_number).isVisible = true
            holder.getView<View>(R.id.tv_bill_name).isVisible = true
            holder.getView<View>(R.id.tv_bill_money).isVisible = true
            holder.getView<View>(R.id.tv_arrow_right).isVisible = true
        }
        holder.setText(R.id.tv_bill_number, item.billCode)
        holder.setText(R.id.tv_bill_name, context.getString(R.string.i18n_bill_number) + "：")
        // A null totalAmount falls back to "0.00", the same as the cost text below.
        holder.setText(R.id.tv_bill_money, "¥" + (item.totalAmount?.let { MoneyUtils.formatCents(it) } ?: "0.00"))
        // Without a date the visit date is cleared on a recycled view; episodeDate is parsed
        // as epoch milliseconds.
        if (!item.episodeDate.isNullOrEmpty()) {
            // A non-numeric episodeDate makes toLong throw NumberFormatException.
            holder.setText(R.id.tv_visit_date, DateUtils.formatDate(item.episodeDate?.toLong(), "yyyy.MM.dd"))
        } else {
            holder.setText(R.id.tv_visit_date, "")
        }
        // Without billCode the total is totalAmount, and with one it is prePaymentAmount; for
        // example, an empty billCode with a null totalAmount gives "¥0.00".
        tvTotalCost.text = "¥" + if (item.billCode.isNullOrEmpty()) item.totalAmount?.let { MoneyUtils.formatCents(it) } ?: "0.00" else item.prePaymentAmount?.let { MoneyUtils.formatCents(it) } ?: "0.00"
        // Applied after the total, so it wins: the name replaces the episode type and payAmount is
        // appended as-is, without MoneyUtils.
        item.mobilePaymentInfo?.let {
            tvEpisodeType.text = it.mobilePaymentName
            tvTotalCost.text = "¥" + it.payAmount
            tvTotalCost.isVisible = true
        }
    }

}
