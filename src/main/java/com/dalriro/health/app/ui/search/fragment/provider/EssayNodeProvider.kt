/*
 * Renders search-result rows of view type 6 by casting each node to ContentFooterNode and passing
 * its data to the row's EssayView through setType(true, ...).
 */
package com.dalriro.health.app.ui.search.fragment.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode
import com.dalriro.health.app.widget.EssayView

class EssayNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int = 6
    override val layoutId: Int = R.layout.essay_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if a node of any other class arrives under view type
        // 6.
        val node = (item as ContentFooterNode)
        helper.getView<EssayView>(R.id.essay_view).setType(true, node.data)
    }
}
