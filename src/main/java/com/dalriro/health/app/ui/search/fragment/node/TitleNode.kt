/*
 * A leaf node that carries one section title string, with no children.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode

class TitleNode(val title: String) : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
