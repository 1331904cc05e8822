/*
 * Shows department names with one row marked as selected. A click stores the row's position in
 * selectedPosition and redraws the list. convert then compares each row's layoutPosition with that
 * value to pick its background, selected state and flag colour.
 */
package com.dalriro.health.app.ui.department

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.DepartmentBean

class DepartmentTitleAdapter(layoutResId: Int) :
        BaseQuickAdapter<DepartmentBean, BaseViewHolder>(layoutResId) {

    /**
     * -1 means nothing is selected yet. No row matches it, but row 0 equals -1 + 1 and so gets the
     * "before" background.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: DepartmentBean) {
        holder.setText(R.id.tv_depart_name, item.departmentName)
        val tvDeparmentName = holder.getView<View>(R.id.tv_depart_name)
        // With selectedPosition 3, row 2 gets the "after" background, row 4 the "before" one, and
        // every other row the plain one.
        if (holder.layoutPosition == selectedPosition -1 ) {
            tvDeparmentName.setBackgroundResource(R.drawable.department_after_bg_selector)
        }else if (holder.layoutPosition == selectedPosition +1){
            tvDeparmentName.setBackgroundResource(R.drawable.department_before_bg_selector)
        }else{
            tvDeparmentName.setBackgroundResource(R.drawable.department_bg_selector)
        }
        tvDeparmentName.isSelected = holder.layoutPosition == selectedPosition
        holder.getView<View>(R.id.v_department_flag).setBackgroundResource(if (holder.layoutPosition == selectedPosition) R.color.color_ff45d4a8 else R.color.transparent)
    }

    override fun setOnItemClick(v: View, position: Int) {
        super.setOnItemClick(v, position)
        // All rows are redrawn because the old selection, the new one and their neighbours all
        // change style.
        selectedPosition = position
        notifyDataSetChanged()
    }
}
