/*
 * A footer row with view type 3 that expands or collapses the doctor list and shows a matching
 * label and icon. convert picks the collapse text when the node is an ExpandableNode whose
 * expandable flag is true, and the expand text otherwise. onClick finds the first Doctor node with
 * children in the adapter data, collapses it when it is expanded and otherwise expands the row
 * above the footer, then sets the flag to match and rebinds the row.
 */
package com.dalriro.health.app.ui.search.fragment

import android.util.Log
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.widget.IconFont

class DoctorShowAllProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    /**
     * These fields hold the views of the row bound most recently, because each convert call
     * overwrites them.
     */
    private lateinit var btnShowAll: TextView
    private lateinit var showallIcon: IconFont
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById(R.id.btn_show_all)
        showallIcon = helper.itemView.findViewById(R.id.show_all_icon)
        if (item is ExpandableNode && item.expandable) {
            btnShowAll.text = context.resources.getString(R.string.i18n_collapse)
            showallIcon.text = context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            btnShowAll.text = context.resources.getString(R.string.i18n_expand)
            showallIcon.text = context.resources.getString(R.string.jh_icon_show_all)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        Log.i("======>>>","====click=>>")
        data as ExpandableNode
        // The adapter must be a NodeAdapter, or this cast throws.
        val adapter = getAdapter() as NodeAdapter
        val listNode = adapter.data
        var doctor: SearchAllResponse.Doctor? = null
        // Only the first Doctor node that has children is toggled, even if more are present.
        for(node in listNode){
            if(node is SearchAllResponse.Doctor && node.childNode.isNotEmpty()){
                doctor = node
                break
            }
        }
        // Does nothing when no Doctor node with children is in the list.
        doctor ?: return
        if (doctor.isExpanded) {
            data.expandable = false
            // Collapse uses the doctor's index in the data, while expand uses position - 1, the
            // row directly above this footer. For example, a footer at position 5 expands row 4.
            adapter.collapse(adapter.data.indexOf(doctor))
        } else {
            data.expandable = true
            adapter.expand(position - 1)
        }
        // Calling convert again right away updates the label and icon in the clicked row.
        convert(helper, data)
    }
}
