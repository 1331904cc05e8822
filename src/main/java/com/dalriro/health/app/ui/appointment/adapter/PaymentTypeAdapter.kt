/*
 * Shows a list of payment methods with icon and name, and keeps one of them marked as chosen. The
 * choice is set either from outside through setSelectedPayment or by tapping a row, and each
 * change redraws every row so the old mark clears.
 */
package com.dalriro.health.app.ui.appointment.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PaymentBean

/**
 * 预约选择支付方式适配器
 */
class PaymentTypeAdapter(layoutId: Int) :
    BaseQuickAdapter<PaymentBean, BaseViewHolder>(layoutId) {

    /**
     * 已选支付方式
     */
    private var selectedPayment: PaymentBean? = null

    override fun convert(holder: BaseViewHolder, item: PaymentBean) {
        holder.getView<AppCompatImageView>(R.id.iv_pay_type).setImageResource(item.iconRes)
        holder.setText(R.id.tv_pay_name, item.name)
        // Matches on status rather than object identity, so a different instance with the same
        // status also shows as chosen.
        holder.getView<AppCompatImageView>(R.id.iv_choose_type).isSelected =
            selectedPayment?.status == item.status
    }

    /**
     * 设置选中的支付方式
     * @param payment
     */
    fun setSelectedPayment(payment: PaymentBean?) {
        selectedPayment = payment
        notifyDataSetChanged()
    }

    override fun setOnItemClick(v: View, position: Int) {
        // The base click handling runs before the selection is updated.
        super.setOnItemClick(v, position)
        data.getOrNull(position)?.run {
            selectedPayment = this
            notifyDataSetChanged()
        }
    }
}
