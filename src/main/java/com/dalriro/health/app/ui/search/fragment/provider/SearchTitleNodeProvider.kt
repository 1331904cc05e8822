/*
 * Binds the section title rows (view type 8) of the search list, taking the text from a TitleNode
 * and showing the divider on every row except adapter position 0.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.TitleNode

class SearchTitleNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int = 8
    override val layoutId: Int = R.layout.search_list_item_title

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as TitleNode
        // getViewOrNull makes a layout without v_split a no-op instead of a crash.
        helper.getViewOrNull<View>(R.id.v_split)?.visibility =
            if (helper.adapterPosition == 0) View.GONE else View.VISIBLE
        helper.setText(R.id.tv_item_title, item.title)
    }
}
