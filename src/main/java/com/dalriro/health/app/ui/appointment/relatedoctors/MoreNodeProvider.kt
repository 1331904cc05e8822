/*
 * Draws the show-all/collapse footer under the doctor list and toggles the first doctor node that
 * has children. convert picks the label and icon strings from MoreNode.expandable. onClick flips
 * that flag, expands or collapses the doctor through NodeAdapter, and then calls convert again so
 * the footer text changes at once.
 */
package com.dalriro.health.app.ui.appointment.relatedoctors

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.RelateDoctor
import com.dalriro.health.app.widget.IconFont

class MoreNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    /**
     * These two fields are set again on every convert and are shared by all footer rows, so they
     * hold the views of the row bound last.
     */
    private lateinit var btnShowAll: TextView

    private lateinit var showAllIcon: IconFont

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById(R.id.btn_show_all)

        showAllIcon = helper.itemView.findViewById(R.id.show_all_icon)
        if (item is MoreNode && item.expandable) {
            btnShowAll.text = context.resources.getString(R.string.i18n_collapse)
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            btnShowAll.text = context.resources.getString(R.string.i18n_show_doctor_tips_01)
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all)
        }
    }

    /**
     * 展开、收起
     * @param helper BaseViewHolder
     * @param view View
     * @param data BaseNode
     * @param position Int
     */
    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {

        val entity = data as MoreNode
        val adapter = getAdapter() as NodeAdapter

        // 找到带子项的医生节点
        val depart = adapter.data.firstOrNull {
            // Only the first doctor that has children is toggled, whatever other doctors the list
            // holds.
            it is RelateDoctor && it.childNode!!.isNotEmpty()
        } as RelateDoctor
        if (depart.isExpanded) {
            entity.expandable = false
            // Collapse looks up the doctor's current index, because while expanded its children
            // sit between it and the footer.
            adapter.collapse(adapter.data.indexOf(depart))
        } else {
            entity.expandable = true
            // Expand uses position - 1, so it relies on the collapsed doctor sitting directly
            // above this footer.
            adapter.expand(position - 1)
        }

        // Rebinding the same holder updates the label and icon without waiting for the adapter to
        // refresh this row.
        convert(helper, data)
    }
}
