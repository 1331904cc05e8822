/*
 * Binds KnowledgeNode items under view type 6 by passing each item's Content to the EssayView in
 * the essay_item layout.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.KnowledgeNode
import com.dalriro.health.app.widget.EssayView

class KnowledgeNodeProvider : BaseNodeProvider(){

    override val itemViewType: Int = 6
    override val layoutId: Int = R.layout.essay_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast assumes only KnowledgeNode items reach this provider; any other node type
        // throws a ClassCastException here.
        val node = item as KnowledgeNode
        helper.getView<EssayView>(R.id.essay_view).apply {
            setType(true,node.data)
        }
    }

}
