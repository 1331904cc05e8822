/*
 * Shows a list of appointment guidelines with one selected row, tracking the selection both by
 * index and by appointment code. setData checks that selection against each new list and reports
 * the chosen item to OnInitListener. getItemViewType marks the selected row as type 1, and onClick
 * moves the selection and rebinds everything so the view types are worked out again.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView

import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.bean.guideline.Guideline
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.listener.OnInitListener
import com.dalriro.health.app.utils.TextBoldUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GuidelineApptListAdapter(context: Context) : BaseAdapter<Guideline>(context, null,
    intArrayOf(R.layout.list_item_guideline_appt_unselected, R.layout.list_item_guideline_appt_selected)), View.OnClickListener {

    private var selectedPosition = 0
    /**
     * The code is what carries over when the list is refreshed. setData recomputes
     * selectedPosition from it.
     */
    private var selectedApptCode: String? = null
    private var itemClickListener: ItemClickListener<Guideline>? = null
    private var initListener: OnInitListener<Guideline>? = null
    private val dateFormat = SimpleDateFormat("MM.dd HH:mm", Locale.US)

    /**
     * Matching by code rather than by selectedPosition keeps the highlight on the same appointment
     * even if its index changes.
     */
    override fun getItemViewType(position: Int) = if (getData()[position].apptVO.apptCode == selectedApptCode) 1 else 0

    override fun setData(listDatas: List<Guideline>?) {

        when {
            listDatas == null || listDatas.isEmpty() -> {
                selectedPosition = 0
                selectedApptCode = null
            }
            // With a remembered code: if B was selected in A, B, C and the new list is C, B, the
            // selection becomes index 1. If the new list is C, D, it falls back to C at index 0.
            !selectedApptCode.isNullOrEmpty() -> {
                var found = false
                for ((index,item) in listDatas.withIndex()) {
                    if (item.apptVO.apptCode == selectedApptCode) {
                        found = true
                        selectedPosition = index
                        break
                    }
                }
                if (!found) {
                    selectedPosition = 0
                    selectedApptCode = listDatas[0].apptVO.apptCode
                    initListener?.onInit(listDatas[0])
                } else {
                    initListener?.onInit(listDatas[selectedPosition])
                }
            }
            else -> {
                selectedPosition = 0
                selectedApptCode = listDatas[0].apptVO.apptCode
                initListener?.onInit(listDatas[0])
            }
        }
        // onInit fires before the base adapter receives the list, so the listener sees the
        // selected item before any rows are bound.
        super.setData(listDatas)
    }

    override fun bindItem(baseHolder: BaseHolder, t: Guideline, position: Int) {
        val departmentName = baseHolder.getView(R.id.home_guideline_appt_department_name) as TextView
        departmentName.text = t.apptVO.departmentName ?: ""

        val apptTime = baseHolder.getView(R.id.home_guideline_appt_time) as TextView
        // startTime is treated as epoch milliseconds and formatted in the device's default time
        // zone, for example 03.15 09:30. A null time clears the text so a reused row shows none.
        t.apptVO.startTime?.let { apptTime.text = dateFormat.format(Date(it)) } ?: let { apptTime.text = "" }

        when (baseHolder.itemViewType) {
            1 -> {
                TextBoldUtils.setBold(departmentName, apptTime)
            }
            else -> {
                TextBoldUtils.unsetBold(departmentName, apptTime)
            }
        }

        val labelWalkIn = baseHolder.getView(R.id.home_guidline_appt_label) as TextView
        labelWalkIn.visibility = if (t.apptVO.apptType == 3) View.VISIBLE else View.GONE

        baseHolder.getRootView().tag = position
        baseHolder.getRootView().setOnClickListener(this)
    }

    fun setOnItemClickListener(listener: ItemClickListener<Guideline>) {
        itemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        val position = v.tag as Int
        // Tapping the row that is already selected does nothing and fires no callback.
        if (position != selectedPosition) {
            selectedPosition = position
            selectedApptCode = getData()[position].apptVO.apptCode
            notifyDataSetChanged()
            itemClickListener?.onItemClick(v, position, getData()[position])
        }
    }

    fun setOnInitListener(listener: OnInitListener<Guideline>) {
        initListener = listener
    }
}
