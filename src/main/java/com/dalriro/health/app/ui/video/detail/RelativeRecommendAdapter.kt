/*
 * Binds related Content items into video_pic_item rows for a list that can load more pages. Each
 * row shows the title, introduction, author name and formatted click count. It also loads the
 * first cover picture with rounded corners, shows a duration when one is numeric, and loads an
 * avatar chosen by the author type. Rows that lack a duration or an author type are cleared, so
 * views reused from earlier items do not keep stale values.
 */
package com.dalriro.health.app.ui.video.detail

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.helper.AvatarLoader
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils

/**
 * Implementing LoadMoreModule turns on BaseQuickAdapter's load-more support for this adapter.
 */
class RelativeRecommendAdapter :
    BaseQuickAdapter<Content, BaseViewHolder>(R.layout.video_pic_item), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Content) {
        holder.setText(R.id.tv_video_title, item.title)
        holder.setText(R.id.tv_subtitle, item.introduction)
        holder.setText(R.id.tv_publish_name, item.authorName)
        // A null clickCount is formatted as 0 rather than leaving the view blank.
        holder.setText(R.id.tv_play_mun, StringUtils.formatCount(item.clickCount ?: 0))
        // Duration is set only when videoDuration is a Number. Otherwise the duration view is
        // cleared.
        if (item.videoDuration is Number) {
            // Any numeric duration is cut to a whole Long before formatting, so 12.7 becomes 12.
            holder.setText(
                R.id.tv_video_duration, TimeUtils.formatDuration(
                    (item.videoDuration ?: 0).toLong()
                )
            )
        } else {
            holder.setText(R.id.tv_video_duration, "")
        }
        // Loads the first cover URL, or null when the list is null or empty, with a corner radius
        // of 4.
        GlideUtil.loadImageWithRadius(
            item.coverPictureUrl?.firstOrNull()?.url,
            holder.getView<View>(R.id.iv_video_picture) as ImageView,
            4
        )
        // The avatar is loaded only when authorType is present, and cleared otherwise. It is
        // converted to Int before AvatarLoader gets it.
        if (item.authorType == null) holder.setImageDrawable(R.id.iv_avatar, null)
        // The author type is converted to Int, so a value such as 2.0 is passed on as 2.
        item.authorType?.toInt()?.let {
            AvatarLoader.showAvatar(
                context, item.authorPictureUrl, it,
                holder.getView<View>(R.id.iv_avatar) as ImageView
            )
        }
    }
}
