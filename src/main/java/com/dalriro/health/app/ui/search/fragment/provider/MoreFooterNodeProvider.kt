/*
 * Renders the show-all footer and, on tap, tells the search screen which tab to open. convert
 * builds the button text from the footer's count. onClick posts the node's type through
 * LiveEventBus under the key searchSwitchTab: 6 for knowledge footers and 5 for video footers.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.MoreFooterNode
import com.dalriro.health.app.utils.LiveEventBus

class MoreFooterNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int = 7
    override val layoutId: Int = R.layout.doctor_schedule_child_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as MoreFooterNode

        val template: String = App.get().getString(R.string.i18n_display_all_tips_01)
        // The %{var} placeholder in the localized template is replaced by the count, so a count of
        // 12 puts 12 into the button text.
        helper.setText(R.id.btn_show_all,template.replace("%{var}",node.count))

    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val event = LiveEventBus.getEvent<Int?>("searchSwitchTab")
        // The safe cast means a node that is not a MoreFooterNode posts null instead of throwing.
        event.setValue((data as? MoreFooterNode)?.type)
    }
}
