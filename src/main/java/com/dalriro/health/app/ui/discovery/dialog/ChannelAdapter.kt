/*
 * Binds each followable channel's name into a list row and, when that name is tapped, posts the
 * row's bean through LiveEventBus.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean
import com.dalriro.health.app.utils.LiveEventBus

class ChannelAdapter(layoutId:Int): BaseQuickAdapter<ChooseFollowChannelBean, BaseViewHolder>(layoutId) {

    // Broadcasts the tapped channel to listeners of "channel_selected"
    private fun onChannelSelected(bean: ChooseFollowChannelBean) {
        LiveEventBus.getEvent<ChooseFollowChannelBean>("channel_selected").postValue(bean)
    }

    override fun convert(holder: BaseViewHolder, item: ChooseFollowChannelBean) {
        holder.setText(R.id.tv_channel_name,item.channelName)
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.getView<TextView>(R.id.tv_channel_name).setOnClickListener { onChannelSelected(item) }
    }
}
