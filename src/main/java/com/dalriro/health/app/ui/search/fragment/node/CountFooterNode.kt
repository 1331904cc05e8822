/*
 * Wraps a Content item and has no children. showFooter defaults to false, and only when it is true
 * does footerNode return a new CountNode with count and type 5.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.dalriro.health.app.data.bean.Content

class CountFooterNode(val data: Content,private val count: String,var showFooter: Boolean? = false):BaseNode(),NodeFooterImp{

    override val footerNode: BaseNode?
        get() {
            return if (showFooter == true) {
                CountNode(count, 5)
            } else null
        }


    override val childNode: MutableList<BaseNode>?
        get() = null
}
