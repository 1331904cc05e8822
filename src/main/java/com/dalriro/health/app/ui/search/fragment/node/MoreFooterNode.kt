/*
 * Footer node holding the count text to show and the type value that is posted when it is tapped.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode

class MoreFooterNode(val count:String,val type:Int) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() {
        return null
    }
}
