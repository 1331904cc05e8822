/*
 * Shows hospital departments as expandable rows, with each expanded department's schedule dates
 * inserted as child rows right below it in one flat list. getItemViewType picks the row kind from
 * each element's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * passes the element, its position and this adapter's callbacks to the holder. Expanding,
 * collapsing and the show-all action all edit the shared dataList in place and then redraw
 * everything, so positions are taken again from the edited list on the next bind.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.net.BaseException

/**
 * 排班查询adapter
 */

class ScheduleAdapter(context: Context, dataList: List<Any>) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Holds the caller's list itself; the listeners cast it to MutableList and insert or remove
     * rows in it, so a read-only list throws on expand or collapse.
     */
    private var dataList: List<Any> = dataList
    private var context: Context? = context
    private lateinit var mInflater: LayoutInflater
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private var parentType = 0
    private var childType = 1
    /**
     * Both callbacks rebuild the whole list with notifyDataSetChanged, because removals shift
     * positions unpredictably.
     */
    private val onParentClickListener: ParentClickListener = object : ParentClickListener {
        // Children go at position + 1, right after the department row; a department at 3 with two
        // dates fills 4 and 5 and pushes the old row 4 to 6.
        override fun onShowChildren(hospitalDepartmentBOS: HospitalDepartmentBOS, position: Int) {
            // 在该科室下插入排班数据
            (dataList as MutableList<Any>).addAll(position + 1, hospitalDepartmentBOS.scheduleDateVOList)
            notifyDataSetChanged()
        }

        // Position is unused here; which rows go is decided by HideChildrenFilter built from the
        // department.
        override fun onHideChildren(hospitalDepartmentBOS: HospitalDepartmentBOS, position: Int) {
            // 移除该科室下的排班数据
            (dataList as MutableList<Any>).removeAll(HideChildrenFilter(hospitalDepartmentBOS))
            notifyDataSetChanged()
        }
    }
    /**
     * Given to every schedule row; the position argument is unused, and the rows removed are those
     * selected by ShowAllFilter built from the clicked date.
     */
    private val onShowAllListener: ChildClickListener = object : ChildClickListener {
        override fun onShowAllClick(scheduleDateVO: ScheduleDateVO, position: Int) {
            // 移除同一科室医生的排班数据
            (dataList as MutableList<Any>).removeAll(ShowAllFilter(scheduleDateVO))
            notifyDataSetChanged()
        }
    }
    /**
     * Must be set before any schedule row is bound, otherwise binding throws.
     */
    lateinit var onBookListener: OnBookListener

    init {
        // Built once from the constructor context and reused for both row layouts.
        mInflater = LayoutInflater.from(context)
    }


    interface OnBookListener {

    }


    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (dataList[position]) {
            is HospitalDepartmentBOS -> parentType
            is ScheduleDateVO -> childType
            else -> parentType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            parentType -> {
                val view: View = mInflater.inflate(R.layout.doctor_schedule_group, parent, false)
                // The field is only ever assigned the non-null constructor argument, so the !!
                // holds.
                holder = ParentViewHolder(view, context!!)
            }
            childType -> {
                val view: View = mInflater.inflate(R.layout.doctor_schedule_child_item, parent, false)
                holder = ChildViewHolder(view, context!!)
            }
            else -> {
                // Unreachable with the types above, since getItemViewType only returns parentType
                // or childType.
                throw BaseException("ScheduleAdapter type invalid")
            }
        }
        return holder
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The bound position goes to the holder, which uses it only when no other department is
        // open; since every change redraws all rows, it matches the current list.
        when (getItemViewType(position)) {
            parentType -> {
                val hospitalDepartmentBOS: HospitalDepartmentBOS = dataList[position] as HospitalDepartmentBOS
                (holder as ParentViewHolder).bind(hospitalDepartmentBOS, position, onParentClickListener, dataList)
            }
            childType -> {
                val scheduleDate: ScheduleDateVO = dataList[position] as ScheduleDateVO
                (holder as ChildViewHolder).bind(scheduleDate, position, onShowAllListener, onBookListener)
            }
        }
    }

}
