/*
 * Binds each refill appointment card in a list: department, a current/total count, the valid end
 * date, a nested drug list, and the action buttons that the item's status allows. Clicks are
 * forwarded to the RefillApptCallback together with the bound item. The refillType chosen at
 * construction decides, for all cards alike, whether the cancel background shows. Mixing in
 * LoadMoreModule gives the adapter the library's load-more support.
 */
package com.dalriro.health.app.ui.prescription.refill.adapter

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemRefillAppointmentViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean
import com.dalriro.health.app.ui.prescription.refill.bean.RefillStatus
import com.dalriro.health.app.ui.prescription.refill.bean.RefillType
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class RefillAppointmentAdapter(private val refillType: RefillType, private val onBtnClickListener: RefillApptCallback) :
    BaseQuickAdapter<RefillApptResponseBean, BaseDataBindingHolder<ItemRefillAppointmentViewBinding>>(
        R.layout.item_refill_appointment_view
    ), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemRefillAppointmentViewBinding>, item: RefillApptResponseBean) {
        holder.dataBinding?.apply {
            deptName.text = item.deptName

            // Each count is put into its localized string by replacing the %{var} placeholder.
            // With currentTimes 2 and totalTimes 5, the text is the first string holding 2, a
            // slash, then the second string holding 5.
            val curText = context.getString(R.string.i18n_hXzDOI3K_1658137195722_info)
                .replace("%{var}", item.currentTimes.toString())
            val totalText = context.getString(R.string.i18n_shBrmbeH_1658137214906_info)
                .replace("%{var}", item.totalTimes.toString())

            timesNumber.text = curText + "/" + totalText
            validEndDate.text = context.getString(R.string.i18n_Jyc5Bnry_1658135539731_info) + ":" + item.endDate
            // A new layout manager and a new RefillDrugListAdapter are set on every bind, so a
            // recycled card shows only the current item's drugs. The item status goes along with
            // the list, and the list is null when refillDrugVOS is null.
            medicineRv.apply {
                layoutManager = LinearLayoutManager(this@RefillAppointmentAdapter.context)
                // The item decoration is added only once per list, so a reused holder keeps a single divider.
                if (itemDecorationCount == 0) {
                    addItemDecoration(HorizontalDividerItemDecoration.Builder(this@RefillAppointmentAdapter.context).color(
                        ContextCompat.getColor(this@RefillAppointmentAdapter.context, R.color.color_ffE6E9ED)
                    ).size(DensityUtils.dp2px(1f).toInt()).build())
                }
                adapter = RefillDrugListAdapter(item.status, item.refillDrugVOS?.toMutableList())
            }
            // The cancel background depends only on the adapter's list type, not on the item: it
            // is hidden for InProgress and shown for any other type.
            if (refillType == RefillType.InProgress) {
                viewCancelBg.visibility = View.GONE
            } else {
                viewCancelBg.visibility = View.VISIBLE
            }
            // Listeners are set again on every bind, so a recycled card reports the item it
            // currently shows.
            btnShowDetail.onSingleClick {
                // 预约信息
                onBtnClickListener.onShowDetailClick(item)
            }
            btnShowMrnCode.onSingleClick {
                onBtnClickListener.onShowMrnCodeClick(item)
            }
            btnToAppt.onSingleClick {
                // 预约
                onBtnClickListener.onToApptClick(item)
            }
            // WaitingAppt shows only the appointment button. The four statuses in the next branch
            // show only the detail button. WaitingReceive shows the detail and MRN code buttons.
            // Any other status leaves all three visibilities as they were.
            when(item.status) {
                RefillStatus.WaitingAppt.status -> {
                    btnToAppt.visibility = View.VISIBLE
                    btnShowDetail.visibility = View.GONE
                    btnShowMrnCode.visibility = View.GONE
                }
                RefillStatus.WaitingDelivery.status, RefillStatus.Sending.status, RefillStatus.Canceled.status, RefillStatus.Received.status -> {
                    btnToAppt.visibility = View.GONE
                    btnShowDetail.visibility = View.VISIBLE
                    btnShowMrnCode.visibility = View.GONE
                }
                RefillStatus.WaitingReceive.status -> {
                    btnToAppt.visibility = View.GONE
                    btnShowDetail.visibility = View.VISIBLE
                    btnShowMrnCode.visibility = View.VISIBLE
                }
            }
        }
    }
}
