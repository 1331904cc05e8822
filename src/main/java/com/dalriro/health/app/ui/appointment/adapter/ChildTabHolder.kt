/*
 * Holder for a row that contains two nested lists: a schedule list backed by a PinnedChildAdapter
 * and a horizontal tab list backed by a PinnedTabAdapter. init attaches both lazy adapters, so
 * each holder creates them once and reuses them.
 */
package com.dalriro.health.app.ui.appointment.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalriro.health.app.bean.appointment.DoctorHospitalModel
import com.dalriro.health.app.databinding.ItemPinnedChildTabViewBinding

class ChildTabHolder(viewBind: ItemPinnedChildTabViewBinding) :
    BaseRecHolder<DoctorHospitalModel, ItemPinnedChildTabViewBinding>(
        viewBind,
        -1
    ) {
    val scheduleAdapter: PinnedChildAdapter by lazy { PinnedChildAdapter() }
    val deptAdapter by lazy { PinnedTabAdapter() }

    init {
        dataBind.recChild.adapter = scheduleAdapter
        dataBind.tabGroup.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        dataBind.tabGroup.adapter = deptAdapter
    }
}
