/*
 * Binds HeaderTitleNode items to the title layout under view type 8, setting the title text and a
 * divider line.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.HeaderTitleNode

class HeaderTitleNodeProvider : BaseNodeProvider() {

    override val itemViewType: Int = 8
    override val layoutId: Int = R.layout.search_list_item_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as HeaderTitleNode
        // The divider is hidden only for the row at adapter position 0, so the topmost title has
        // no split line above it. getViewOrNull lets a layout without v_split bind without
        // failing.
        helper.getViewOrNull<View>(R.id.v_split)?.visibility = if(helper.adapterPosition==0){
            View.GONE
        }else{
            View.VISIBLE
        }
        helper.setText(R.id.tv_item_title,node.title)
    }

}
