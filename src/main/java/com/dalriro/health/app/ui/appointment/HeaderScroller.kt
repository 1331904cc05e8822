/*
 * Keeps a header in step with a scrolling doctor list. On each scroll it binds the first visible
 * doctor into the header layout and records in currentHeadShowBean the earliest doctor in the
 * adapter from that doctor's hospital.
 */
package com.dalriro.health.app.ui.appointment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.bean.request.DoctorInfoBean
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBinding
import com.dalriro.health.app.ui.appointment.adapter.AppointmentDoctorSortAdapter

class HeaderScroller constructor(private val linearLayoutManager: LinearLayoutManager,
                                 private val adapter: AppointmentDoctorSortAdapter,
                                 private val viewBinding: FragmetDepartmentChooseLayoutBinding,
                                 var currentHeadShowBean: DoctorInfoBean? = null) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        //找到当前页面可见的item中最小下标item
        val pos = linearLayoutManager.findFirstVisibleItemPosition()
        // A negative position, meaning nothing is visible, or a position past the end of the data
        // is skipped.
        if (pos < 0 || pos >= adapter.data.size) {
            return
        }
        viewBinding.setDoctorInfo(adapter.data[pos])
        if (currentHeadShowBean?.hospitalInfoBean == adapter.data[pos].hospitalInfoBean) {
            return
        }
        // The return inside the inline forEach exits onScrolled, so the first match in list order
        // wins.
        adapter.data.forEach {
            if (it.hospitalInfoBean == adapter.data[pos].hospitalInfoBean) {
                currentHeadShowBean =  it
                return
            }
        }
    }
}
