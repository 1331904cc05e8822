/*
 * Binds and handles the footer row (view type 3) that expands or collapses the doctor search
 * results. The node to toggle is the first Doctor in the adapter data that has children. The
 * footer's own DoctorMoreNode.expandable flag drives its "collapse" or "expand" label and icon. A
 * click flips that flag to match the toggle and then rebinds the footer right away.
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

class DoctorMoreNodeProvider : BaseNodeProvider() {
    private lateinit var btnShowAll: TextView
    private lateinit var showallIcon: IconFont
     override val layoutId: Int
        get() = R.layout.doctor_schedule_child_footer

    override val itemViewType: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        btnShowAll = helper.itemView.findViewById<TextView>(R.id.btn_show_all)
        showallIcon = helper.itemView.findViewById<IconFont>(R.id.show_all_icon)
        // An item that is not a DoctorMoreNode, or one whose flag is false, gets the "expand"
        // label and icon.
        if (item is DoctorMoreNode && item.expandable) {
            btnShowAll.text=context.resources.getString(R.string.i18n_collapse)
            showallIcon.text=context.resources.getString(R.string.jh_icon_show_all_cancel)
        } else {
            btnShowAll.text=context.resources.getString(R.string.i18n_expand)
            showallIcon.text=context.resources.getString(R.string.jh_icon_show_all)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        Log.i("======>>>", "====click=>>")
        val moreNode = data as DoctorMoreNode
        val adapter = getAdapter() as NodeAdapter
        val doctorNode = adapter.data.firstOrNull { it is SearchAllResponse.Doctor && it.childNode.isNotEmpty() } as SearchAllResponse.Doctor
        // The flag is set to the state the doctor node will be in after the toggle, so the rebind
        // below shows the matching label.
        if (doctorNode.isExpanded) {
            moreNode.expandable = false
            adapter.collapse(adapter.data.indexOf(doctorNode))
        } else {
            moreNode.expandable = true
            // As with departments, this expands the row directly above the footer, so the footer
            // has to follow the doctor node.
            adapter.expand(position - 1)
        }
        // Calling convert again updates the clicked holder's text at once instead of waiting for
        // the adapter to rebind it.
        convert(helper, data)
    }
}
