/*
 * Shows department names, one per row, writing each string into the row's name text through data
 * binding.
 */
package com.dalriro.health.app.ui.appointment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemDoctorDetailDepartViewBinding

class DoctorDetailDepartAdapter: BaseQuickAdapter<String, BaseDataBindingHolder<ItemDoctorDetailDepartViewBinding>>(
    R.layout.item_doctor_detail_depart_view) {

    override fun convert(holder: BaseDataBindingHolder<ItemDoctorDetailDepartViewBinding>, item: String) {
        holder.dataBinding?.tvName?.text = item
    }
}
