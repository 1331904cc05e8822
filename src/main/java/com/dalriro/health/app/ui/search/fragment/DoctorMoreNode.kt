/*
 * Footer node for doctor results, holding the expanded flag that its provider toggles.
 */
package com.dalriro.health.app.ui.search.fragment

import com.chad.library.adapter.base.entity.node.BaseNode

class DoctorMoreNode : BaseNode() {
    /**
     * Each read returns a new empty list, so this node never has children to expand.
     */
    override val childNode: MutableList<BaseNode>?
        get() = ArrayList()
    var expandable = false
}
