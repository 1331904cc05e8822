/*
 * Binds each channel to an item showing its name and a rounded image, and tracks which items the
 * user has toggled, with a cap of eight. The selection lives in selectedMap, keyed by the item's
 * adapter position written as a string. convert restores the highlight from that map whenever a
 * holder is rebound. Each click toggles membership, updates the highlight and text colour, then
 * notifies the item-child click listener so the dialog can refresh its counter.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.text.TextUtils
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean
import com.dalriro.health.app.utils.GlideUtil

/**
 * 推荐列表adapter
 */
class InterestRecommendAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<ChooseFollowChannelBean, BaseViewHolder>(layoutId) {
    /**
     * Keys look like "5" and values are the channels at those positions, and adding stops once the
     * size reaches 8, so the map never holds more than eight.
     */
    private val selectedMap = mutableMapOf<String, ChooseFollowChannelBean>()

    override fun convert(holder: BaseViewHolder, item: ChooseFollowChannelBean) {
        val tvInterestName = holder.getView<AppCompatTextView>(R.id.tv_interest_name)
        tvInterestName.text = item.channelName

        // 频道图片
        val ivChannelIcon = holder.getView<AppCompatImageView>(R.id.iv_channel_icon)
        GlideUtil.loadImageWithRadiusAndPlaceholder(item.image, ivChannelIcon, R.drawable.banner_default, 15)

        val rootView = holder.getView<LinearLayoutCompat>(R.id.root_interest)
        // Recycled holders keep their old look, so each bind recomputes the highlight and colour
        // from the map.
        val currentSelectedChannel = selectedMap[holder.bindingAdapterPosition.toString()]
        rootView.isSelected = !TextUtils.isEmpty(currentSelectedChannel?.channelName)
        tvInterestName.setTextColor(ContextCompat.getColor(context, if (rootView.isSelected) R.color.color_ff45d4a8 else R.color.black_11))
        rootView.setOnClickListener { view ->
            val selectedChannel = selectedMap[holder.bindingAdapterPosition.toString()]
            // This highlight is provisional, because the limit branch below may undo it.
            rootView.isSelected = TextUtils.isEmpty(selectedChannel?.channelName)
            tvInterestName.setTextColor(ContextCompat.getColor(context, if (rootView.isSelected) R.color.color_ff45d4a8 else R.color.black_11))

            if (selectedChannel == null) {
                // For example, with eight items already stored, a tap on a ninth item is reverted
                // to unselected and nothing is added.
                if (selectedMap.size == 8) {
                    // 已达上限，不再选中
                    rootView.isSelected = false
                    tvInterestName.setTextColor(ContextCompat.getColor(context, R.color.black_11))
                } else {
                    selectedMap[holder.bindingAdapterPosition.toString()] = item
                }
            } else {
                selectedMap.remove(holder.bindingAdapterPosition.toString())
            }
            // Runs for every click, whether it was accepted or refused, and passes the current
            // position.
            getOnItemChildClickListener()?.onItemChildClick(this@InterestRecommendAdapter, view, holder.bindingAdapterPosition)
        }
    }

    /**
     * Ids come out in the map's iteration order, and channels with a null id are skipped, so the
     * list can be shorter than the map.
     */
    fun getSelectedIds(): List<Int> {
        val selectedIds = mutableListOf<Int>()
        selectedMap.forEach { entry ->
            entry.value.id?.also {
                selectedIds.add(it)
            }
        }
        return selectedIds
    }

    /**
     * Returns the adapter's own map rather than a copy, so any change the caller makes alters the
     * selection.
     */
    fun getSelectedMap(): MutableMap<String, ChooseFollowChannelBean> = selectedMap
}
