/*
 * Search list node that holds a section title and never has children.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode

class HeaderTitleNode(val title:String) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() {
        return null
    }
}
