/*
 * Wraps a Content item for the node list and has no children. footerNode builds a new CountNode
 * with count and type 6 only when showFooter is true, and both null and false give no footer.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.dalriro.health.app.data.bean.Content

class ContentFooterNode(val data:Content,private val count:String,var showFooter:Boolean?=null):BaseNode(),NodeFooterImp{

    override val footerNode: BaseNode?
        get() {
            return if(showFooter == true){
                CountNode(count,6)
            }
            else null
        }

    override val childNode: MutableList<BaseNode>?
        get() = null

}
