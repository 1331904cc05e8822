/*
 * A leaf node that carries a count string and a type number, with no children.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode

class CountNode(val count: String, val type:Int) : BaseNode() {

    override val childNode: MutableList<BaseNode>?
        get() = null
}
