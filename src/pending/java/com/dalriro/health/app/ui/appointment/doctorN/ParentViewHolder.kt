/*
 * Binds one hospital-department row in a list that mixes department and schedule objects. The
 * row's arrow, text colours and background follow the department's isExpand flag. A tap collapses
 * the row if it is open. Otherwise it first collapses any other open department, then asks the
 * listener to show this row's children. The isExpand flags in dataList are what keep at most one
 * department open.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.widget.IconFont

/**
 * 医院科室item
 */
class ParentViewHolder(itemView: View?, context: Context) : BaseViewHolder(itemView) {

    /**
     * Kept so bind can resolve the arrow strings and colours.
     */
    lateinit var context: Context
    lateinit var tvHospitalName: TextView
    lateinit var tvDistance: TextView
    lateinit var tvDepartmentName: TextView
    lateinit var parentItemView: ConstraintLayout
    lateinit var vExpand: IconFont

    init {
        this.context = context
        // With a null itemView no view field is assigned, and bind would then throw
        // UninitializedPropertyAccessException.
        if (itemView != null) {
            tvHospitalName = itemView.findViewById(R.id.tv_hospital_name)
            tvDistance = itemView.findViewById(R.id.tv_distance)
            tvDepartmentName = itemView.findViewById(R.id.tv_department)
            parentItemView = itemView.findViewById(R.id.cl_schedule_parent_item)
            vExpand = itemView.findViewById(R.id.v_expandable)
        }
    }

    /**
     * dataList is read only when the row is tapped, not at bind time, so the click handler sees
     * the list's contents at that moment.
     */
    fun bind(hospitalDepartmentBOS: HospitalDepartmentBOS, position: Int, onParentClickListener: ParentClickListener, dataList: List<Any>) {

        tvHospitalName.text = hospitalDepartmentBOS.cmsHospitalName
        tvDepartmentName.text = hospitalDepartmentBOS.cmsDepartmentName
        if (hospitalDepartmentBOS.isExpand) {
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
            parentItemView.setBackgroundColor(context.resources.getColor(R.color.gray_10))
        }

        parentItemView.setOnClickListener {
            // Hide is reported while the flag is still true, and the flag is cleared afterwards.
            if (hospitalDepartmentBOS.isExpand) {
                //隐藏子数据
                onParentClickListener.onHideChildren(hospitalDepartmentBOS, position)
                hospitalDepartmentBOS.isExpand = false
                return@setOnClickListener
            }

            //隐藏子数据
            var oldData: HospitalDepartmentBOS? = null
            var oldPosition: Int? = null
            for (i in dataList.indices) {
                if (dataList[i] is HospitalDepartmentBOS) {
                    val bos: HospitalDepartmentBOS = dataList[i] as HospitalDepartmentBOS
                    if (bos.isExpand) {
                        bos.isExpand = false
                        oldPosition = i
                        oldData = bos
                    }
                }
            }
            var newPosition: Int? = null
            if (oldData != null) {
                // oldPosition is always set whenever oldData is, so the cast cannot fail here.
                onParentClickListener.onHideChildren(oldData, oldPosition as Int)
                //查找当前数据在列表中的新位置
                for (i in dataList.indices) {
                    if (dataList[i] is HospitalDepartmentBOS) {
                        val bos: HospitalDepartmentBOS = dataList[i] as HospitalDepartmentBOS
                        // If several departments share the siteDeptDocId, the last match wins.
                        if (bos.siteDeptDocId == hospitalDepartmentBOS.siteDeptDocId) {
                            newPosition = i
                        }
                    }
                }
            }
            // newPosition stays null when no other department was open, and the bound position is
            // used instead.
            if (newPosition != null) {
                onParentClickListener.onShowChildren(hospitalDepartmentBOS, newPosition)
            } else {
                //显示子数据
                onParentClickListener.onShowChildren(hospitalDepartmentBOS, position)
            }
            // The flag is set only after the callbacks run, so during onShowChildren this
            // department still reads isExpand as false.
            hospitalDepartmentBOS.isExpand = true
        }
    }
}
