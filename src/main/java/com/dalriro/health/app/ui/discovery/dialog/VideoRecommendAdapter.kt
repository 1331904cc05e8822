/*
 * Binds one recommended VideoInfo into a grid cell. It sizes the cover from the item's own
 * dimensions, shows the play icon only for videos, and loads the cover and author avatar through
 * GlideUtil. Items with contentType 1 are treated as videos and use their video size; any other
 * type uses its cover image size.
 */
package com.dalriro.health.app.ui.discovery.dialog

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.discovery.video.bean.VideoInfo
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil

class VideoRecommendAdapter(layoutRes: Int) :
    BaseQuickAdapter<VideoInfo, BaseViewHolder>(layoutRes), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: VideoInfo) {
        holder.setText(R.id.tv_video_title, item.title)
        val ivVideo = holder.getView<AppCompatImageView>(R.id.iv_video)
        val width =  if (item.contentType == 1)  item.videoWidth else item.coverImageWidth
        val height =  if (item.contentType == 1)  item.videoHeight else item.coverImageHigh
        // Scale the cover to half the screen width while keeping its aspect ratio
        val reduce = ((width) / ((DensityUtils.getScreenWidth() - DensityUtils.dp2px(30F)) / 2)).toFloat()
        ivVideo.layoutParams.height = (height / reduce).toInt()
        ivVideo.layoutParams.width = DensityUtils.getScreenWidth() / 2
        ivVideo.requestLayout()
        holder.getView<ImageView>(R.id.iv_play).visibility = if (item.contentType == 1) View.VISIBLE else View.GONE
        val tvName = holder.getView<AppCompatTextView>(R.id.tv_name)
        val ivHeader = holder.getView<AppCompatImageView>(R.id.iv_header)
        tvName.text = item.authorName
        GlideUtil.loadImageWithRadiusAndPlaceholder(
            item.coverImageUrl,
            ivVideo,
            0,
            0
        )
        // A null avatar URL is passed as an empty string, with default_head_img2 as the
        // placeholder drawable.
        GlideUtil.loadImageWithPlaceholder(
            context,
            item.authorHeadImage ?: "",
            ivHeader,
            R.drawable.default_head_img2
        )
    }
}
