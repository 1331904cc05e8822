/*
 * Binds each ReservationDetailItem into appt_dpt_item. setHidden is true only for the row whose
 * layoutPosition is the last data index, so with three items only position 2 is hidden, and
 * recycled rows get false again.
 */
package com.dalriro.health.app.ui.mine.appt

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.databinding.ApptDptItemBinding

class ReservationDetailItemAdapter() : BaseDataBindAdapter<ReservationDetailActivity.ReservationDetailItem, ApptDptItemBinding>(R.layout.appt_dpt_item, 9) {

    override fun convert(holder: BaseDataBindingHolder<ApptDptItemBinding>, item: ReservationDetailActivity.ReservationDetailItem) {
        super.convert(holder, item)
        holder.dataBinding?.setHidden(holder.layoutPosition == data.size - 1)
    }


}
