/*
 * Search list node wrapping one knowledge item. When showFooter is true, getFooterNode hands the
 * node adapter a MoreFooterNode of type 6 to place after it.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.dalriro.health.app.data.bean.Content

/**
 * showFooter defaults to null, which getFooterNode treats the same as false.
 */
class KnowledgeNode(val data:Content,val count:String,var showFooter:Boolean ?= null) : BaseNode(),NodeFooterImp {
    override val footerNode: BaseNode? get() {
        return if(showFooter == true){
            MoreFooterNode(count,6)
        }else{
            null
        }
    }

    override val childNode: MutableList<BaseNode>? get() {
        return null
    }
}
