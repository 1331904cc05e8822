/*
 * Search list node wrapping one video item. A true showFooter adds a MoreFooterNode of type 5
 * after it; otherwise there is no footer.
 */
package com.dalriro.health.app.ui.search.fragment.node

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.dalriro.health.app.data.bean.Content

class VideoNode(val data:Content,val count:String,var showFooter:Boolean? = false) : BaseNode(),NodeFooterImp {
    override val footerNode: BaseNode? get() {
        // Only an explicit true shows the footer; both null and false give none.
        return if(showFooter == true){
            MoreFooterNode(count,5)
        }else{
            return null
        }

    }

    override val childNode: MutableList<BaseNode>? get() {
        return null
    }

}
