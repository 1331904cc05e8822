/*
 * Draws the "show all" footer row (view type 7) of a search section and reacts to taps on it.
 * convert builds the button text from a localized template filled with the CountNode's count, and
 * onClick posts that node's type on the searchSwitchTab LiveEventBus channel.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.search.fragment.node.CountNode
import com.dalriro.health.app.utils.LiveEventBus

class ShowAllNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int = 7
    override val layoutId: Int = R.layout.doctor_schedule_child_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        item as CountNode
        val showAllTips = App.get().getString(R.string.i18n_display_all_tips_01)
        // Every literal %{var} in the template becomes count, so a template of "All %{var}" with
        // count "12" shows "All 12"; a template without the marker shows unchanged.
        helper.setText(
            R.id.btn_show_all,
            showAllTips.replace("%{var}", item.count)
        )
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        // A node that is not a CountNode posts null as the value.
        LiveEventBus.getEvent<Int>("searchSwitchTab")
            .setValue((data as? CountNode)?.type)
    }
}
