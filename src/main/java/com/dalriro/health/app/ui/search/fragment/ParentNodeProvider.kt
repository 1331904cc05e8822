/*
 * Node provider that takes its view type and layout resource id from constructor arguments, so a
 * node adapter can register the one class several times with different type and layout pairs.
 */
package com.dalriro.health.app.ui.search.fragment

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ParentNodeProvider(private val mViewType: Int, private val mLayoutId: Int) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = mViewType
    override val layoutId: Int
        get() = mLayoutId

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        TODO("Not yet implemented")
    }

}
