/*
 * Draws a footer row under a list of nodes and toggles that list open or closed when the row is
 * tapped. On each bind, the row reads "hide all" with a cancel icon when its node is an
 * ExpandableNode whose expandable flag is set, and "show all" otherwise. On a tap, it finds the
 * first Department in the NodeAdapter that has children. If that Department is expanded, it
 * collapses it; if not, it expands the row just above the footer.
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

class ShowAllProvider : BaseNodeProvider() {

    /**
     * These two fields are reassigned on every convert call, so they hold the views of whichever
     * row was bound last, not those of any particular row.
     */
    private lateinit var btnShowAll: TextView
    private lateinit var showAllIcon: IconFont

    override val itemViewType: Int
        get() = 4
    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById(R.id.btn_show_all)
        showAllIcon = helper.itemView.findViewById(R.id.show_all_icon)
        if (item is ExpandableNode && item.expandable) {
            btnShowAll.text = context.resources.getString(R.string.i18n_hide_all_slots)
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            btnShowAll.text = context.resources.getString(R.string.i18n_show_all_slots)
            showAllIcon.text = context.resources.getString(R.string.jh_icon_show_all)
        }
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val adapter = this.getAdapter() as NodeAdapter
        (adapter.data.firstOrNull{it is SearchAllResponse.Department && !it.childNode.isEmpty()}as SearchAllResponse.Department).let {
            if (it.isExpanded) {
                adapter.collapse(adapter.data.indexOf(it))
            } else {
                // This expands the node one position above the tapped footer, so the footer is
                // expected to sit directly below the node it belongs to.
                adapter.expand(position - 1)
            }
        }
    }



}
