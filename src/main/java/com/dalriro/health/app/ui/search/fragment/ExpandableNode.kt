/*
 * Holds the footer's expandable flag, which records whether the doctor list is shown expanded.
 */
package com.dalriro.health.app.ui.search.fragment

import com.chad.library.adapter.base.entity.node.BaseNode

class ExpandableNode : BaseNode() {
    override val childNode: MutableList<BaseNode>
        get() =  mutableListOf()


    var expandable = false
}
