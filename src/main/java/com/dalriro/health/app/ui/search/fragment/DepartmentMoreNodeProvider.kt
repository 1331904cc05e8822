/*
 * Binds and handles the footer row (view type 4) that expands or collapses the department search
 * results. Both the binding and the click look up the same node: the first Department in the
 * adapter data whose child list is not empty. Binding reads that node's expanded state to pick
 * between the "hide all" and "show all" labels and icons. A click toggles the same node through
 * the NodeAdapter's collapse or expand.
 */
package com.dalriro.health.app.ui.search.fragment

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.widget.IconFont

class DepartmentMoreNodeProvider : BaseNodeProvider() {
    private lateinit var btnShowAll: TextView
    private lateinit var showallIcon: IconFont

    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    /**
     * Binding does not store any state of its own, so the labels always follow the department
     * node's current isExpanded value.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById(R.id.btn_show_all)
        showallIcon = helper.itemView.findViewById(R.id.show_all_icon)
        // Reads the expanded state of the same department that onClick toggles.
        val departNode = (getAdapter() as? NodeAdapter)?.data?.firstOrNull { it is SearchAllResponse.Department && it.childNode.isNotEmpty() } as? SearchAllResponse.Department
        if (departNode?.isExpanded == true) {
            btnShowAll.text = context.resources.getString(R.string.i18n_hide_all_slots)
            showallIcon.text = context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            btnShowAll.text = context.resources.getString(R.string.i18n_show_all_slots)
            showallIcon.text = context.resources.getString(R.string.jh_icon_show_all)
        }
    }

    /**
     * Collapsing uses the department's own index in the adapter data. Expanding uses the row just
     * above this footer. For example, a footer at position 5 expands position 4, so the footer
     * must sit directly after the department it controls.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val adapter = getAdapter() as NodeAdapter
        val departNode = adapter.data.firstOrNull { it is SearchAllResponse.Department && it.childNode.isNotEmpty() } as SearchAllResponse.Department
        if (departNode.isExpanded) {
            adapter.collapse(adapter.data.indexOf(departNode))
        } else {
            adapter.expand(position - 1)
        }
    }
}
