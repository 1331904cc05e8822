/*
 * Childless search-list node: childNode builds a new empty list on every read, so anything added
 * to it is lost.
 */
package com.dalriro.health.app.ui.search.fragment

import com.chad.library.adapter.base.entity.node.BaseNode

class DepartmentMoreNode : BaseNode() {
    override val childNode: MutableList<BaseNode>
        get() = mutableListOf()

    var expandable = false
}
