/*
 * Binds video result rows (view type 5) from a CountFooterNode's data: title, formatted duration,
 * formatted click count, author name, introduction, author avatar and the first cover picture with
 * rounded corners. A tap on the row opens the video, and a tap on the author name or avatar opens
 * the author's detail, both through one ContentActionDelegate. The two child views are registered
 * in init so that onChildClick receives their taps.
 */
package com.dalriro.health.app.ui.search.fragment.provider

import android.view.View

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.delegate.ContentActionDelegate
import com.dalriro.health.app.helper.AvatarLoader
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils

class VideoNodeProvider : BaseNodeProvider() {
    /**
     * Created on the first click and then reused for every later click on rows from this provider.
     */
    private val actionDelegate by lazy { ContentActionDelegate() }
    override val itemViewType: Int = 5
    override val layoutId: Int = R.layout.video_pic_item

    init {
        addChildClickViewIds(R.id.tv_publish_name, R.id.iv_avatar)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as CountFooterNode
        // A null video duration or click count is formatted as 0.
        helper.setText(R.id.tv_video_title, node.data.title)
            .setText(
                R.id.tv_video_duration,
                TimeUtils.formatDuration((node.data.videoDuration ?: 0).toLong())
            )
            .setText(R.id.tv_play_mun, StringUtils.formatCount(node.data.clickCount ?: 0))
            .setText(R.id.tv_publish_name, node.data.authorName)
            .setText(R.id.tv_subtitle, node.data.introduction)
        // With no author type the avatar is cleared, so a recycled row does not keep the previous
        // author's image.
        if (node.data.authorType == null) helper.setImageDrawable(R.id.iv_avatar, null)
        node.data.authorType?.let {
            AvatarLoader.showAvatar(
                context,
                node.data.authorPictureUrl,
                it,
                helper.getView(R.id.iv_avatar)
            )
        }

        // Only the first cover picture is used, with 4 as the corner radius; a null or empty list
        // passes a null URL.
        GlideUtil.loadImageWithRadius(
            node.data.coverPictureUrl?.firstOrNull()?.url,
            helper.getView(R.id.iv_video_picture),
            4
        )
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onChildClick(helper, view, data, position)
        data as CountFooterNode
        when (view.id) {
            R.id.tv_publish_name,
            R.id.iv_avatar -> {
                actionDelegate.openAuthorDetail(data.data)
            }
        }
    }

    /**
     * Unlike onChildClick, super is not called here; a tap on the row only opens the video.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        data as CountFooterNode
        actionDelegate.openVideo(data.data)
    }
}
