/*
 * Renders and handles the footer row of the schedule list that switches between showing and hiding
 * all slots. convert reads the footer's expandable flag to pick the label and icon. onClick finds
 * the first ScheduleDateVO in the adapter data that has child slots and uses it to decide the new
 * state. It then flips the flag, asks the NodeAdapter to collapse or expand, and calls convert
 * again so the row shows the new flag.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.widget.IconFont

class MoreNodeProvider : BaseNodeProvider() {
    /**
     * Both view fields are reassigned on every convert call, so they only refer to the most
     * recently bound row.
     */
    private lateinit var btnShowAll: TextView
    private lateinit var showallIcon: IconFont
    override val itemViewType: Int
        get() = 4

    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById(R.id.btn_show_all)
        showallIcon = helper.itemView.findViewById(R.id.show_all_icon)
        // An item that is not a MoreNode, or a MoreNode whose expandable is false, falls through
        // to the "show all" label and icon.
        if (item is MoreNode && item.expandable) {
            btnShowAll.setText(context.resources.getString(R.string.i18n_hide_all_slots))
            showallIcon.setText(context.resources.getString(R.string.jh_icon_show_all_cancel))
        } else {
            btnShowAll.setText(context.resources.getString(R.string.i18n_show_all_slots))
            showallIcon.setText(context.resources.getString(R.string.jh_icon_show_all))
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val footNode = data as MoreNode
        val mAdapter = adapter as NodeAdapter
        // The first date node that has child slots decides whether to collapse or expand
        val dateNodeTmp: BaseNode? = mAdapter.getData().firstOrNull { node ->  node is ScheduleDateVO && (node.childNode?.size ?: 0) > 0 }

        val dateNode = dateNodeTmp as ScheduleDateVO
        if (dateNode.isExpanded) {
            // expandable is set before convert runs at the end of onClick, so the label matches
            // the state after the click.
            footNode.expandable = false
            mAdapter.collapse(mAdapter.data.indexOf(dateNodeTmp))
        } else {
            footNode.expandable = true
            // Expands the node directly above the footer in the adapter list; for example, a
            // footer at position 7 expands position 6.
            mAdapter.expand(position - 1)
        }
        convert(helper, data)
    }
}
