/*
 * Binds and toggles the hospital-department group rows of the schedule list under view type 1.
 * convert fills hospital, department and distance text from a HospitalDepartmentBOS and styles the
 * row by its isExpanded flag. An open group gets primary colours and an up arrow; a closed one
 * gets muted colours and a down arrow. onClick collapses an open group or expands a closed one
 * while collapsing the others, then reports the hospital name through BuringPointUtils. The view
 * fields are reassigned on each bind and only hold the most recently bound row.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.utils.BuringPointUtils
import com.dalriro.health.app.widget.IconFont

class ParentNodeProvider : BaseNodeProvider() {

    lateinit var tvHospitalName: TextView
    lateinit var tvDepartmentName: TextView
    lateinit var tvDistance: TextView
    lateinit var parentItemView: ConstraintLayout
    lateinit var divider: View
    lateinit var vExpand: IconFont

    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.doctor_schedule_group

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        tvHospitalName = helper.itemView.findViewById(R.id.tv_hospital_name)
        tvDistance = helper.itemView.findViewById(R.id.tv_distance)
        tvDepartmentName = helper.itemView.findViewById(R.id.tv_department)
        parentItemView = helper.itemView.findViewById(R.id.cl_schedule_parent_item)
        vExpand = helper.itemView.findViewById(R.id.v_expandable)
        divider = helper.itemView.findViewById(R.id.divider)
        val departmentBOS = item as HospitalDepartmentBOS

        tvDepartmentName.text = departmentBOS.cmsHospitalName
        // Distance is given in metres; values longer than three characters are shown in km
        departmentBOS.distance?.let {
            // Example: "1500" has four characters and becomes 1500/1000 formatted to two decimals,
            // "1.50km". "850" stays "850m". An empty string clears the text, and a null distance
            // leaves the previous text untouched.
            tvDistance.text = if (it.isNotEmpty()) {
                if (it.length > 3) {
                    String.format("%.2f", it.toFloat() / 1000) + "km"
                } else {
                    "${it}m"
                }
            } else {
                ""
            }
        }
        tvDepartmentName.text = departmentBOS.cmsDepartmentName
        tvHospitalName.text = departmentBOS.cmsHospitalName
        // For an open group the divider is hidden whatever showDivider holds.
        if (departmentBOS.isExpanded) {
            divider.visibility = View.GONE
            vExpand.text = context.resources.getString(R.string.jh_icon_arrow_up)
            vExpand.setTextColor(context.resources.getColor(R.color.colorPrimary))
            tvHospitalName.setTextColor(context.resources.getColor(R.color.colorPrimary))
            tvDepartmentName.setTextColor(context.resources.getColor(R.color.colorPrimary))
            tvDistance.setTextColor(context.resources.getColor(R.color.colorPrimary))
            parentItemView.setBackgroundColor(context.resources.getColor(R.color.colorPrimary_secondary))
        } else {
            vExpand.text = context.resources.getString(R.string.jh_icon_arrow_down)
            vExpand.setTextColor(context.resources.getColor(R.color.indicator_bg))
            tvHospitalName.setTextColor(context.resources.getColor(R.color.indicator_bg))
            tvDepartmentName.setTextColor(context.resources.getColor(R.color.item_subtitle_color))
            tvDistance.setTextColor(context.resources.getColor(R.color.indicator_bg))
            parentItemView.setBackgroundColor(context.resources.getColor(R.color.item_no_schedule_color))
            // For a closed group the divider is visible only when showDivider is false.
            if (!departmentBOS.showDivider) {
                divider.visibility = View.VISIBLE
            } else {
                divider.visibility = View.GONE
            }
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val departmentBOS = data as HospitalDepartmentBOS

        // isExpanded is read before the adapter changes it, so clicking an open group only
        // collapses that group.
        if (departmentBOS.isExpanded) {
            adapter?.collapse(position)
        } else {
            // Opens this group and asks the adapter to collapse the other expanded groups in the
            // same step.
            adapter?.expandAndCollapseOther(position)
        }

        // Runs after either branch, so both opening and closing a group report the hospital name
        // with the fixed argument 2.
        BuringPointUtils.getInstance()
            .buring(departmentBOS.cmsHospitalName, 2)
    }

    /**
     * Clicks on child views of a group row are ignored by this provider.
     */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
    }
}
