/*
 * Binds paged Content items to video rows showing title, introduction, author name, formatted
 * click count and duration, a rounded cover and the author avatar. Tapping a row opens the
 * "videoDetailPage" route with a JSON string holding contentId and url. DIFF_CALLBACK treats two
 * items as the same entry when their ids match, and as unchanged when Content's equals returns
 * true.
 */
package com.dalriro.health.app.ui.search.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.helper.AvatarLoader
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils
import org.json.JSONObject

class VideoPagedListAdapter(private val context: Context) : PagedListAdapter<Content, VideoPagedListAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Calling getItem also tells the PagedList which position was read, and that is what
        // triggers loading of nearby pages as the user scrolls.
        val content = getItem(position) as Content
        // A fresh listener is set on every bind and captures this row's content, so a recycled
        // holder opens the video it currently shows.
        holder.itemView.setOnClickListener {
            val routeParams = JSONObject()
            routeParams.put("contentId", content.id)
            routeParams.put("url", content.videoLink)
            RNAppNewModule.startActivityForRouter(
                context!!,
                "videoDetailPage",
                routeParams.toString()
            )
        }
        holder.titleView.text = content.title
        holder.subtitleView.text = content.introduction
        holder.publishNameView.text = content.authorName
        // A null click count or duration is formatted as 0.
        holder.playCountView.text = StringUtils.formatCount(content.clickCount ?: 0)
        holder.durationView.text = TimeUtils.formatDuration((content.videoDuration ?: 0).toLong())
        // Only the first cover picture is used; a null or empty list gives a null url.
        val url = content.coverPictureUrl?.firstOrNull()?.url
        GlideUtil.loadImageWithRadius(url, holder.thumbImage, 4)
        // Without an author type the avatar is not loaded and the image is cleared instead.
        if (content.authorType == null) holder.avatarImage.setImageDrawable(null)
        content.authorType?.let {
            AvatarLoader.showAvatar(context, content.authorPictureUrl, it.toInt(), holder.avatarImage)
        }

    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Content> = object : DiffUtil.ItemCallback<Content>() {
            // Matching by id lets DiffUtil treat an edited item as a change in place rather than a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.video_pic_item, parent, false)
        )
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * The views are looked up once when the holder is created and then reused on every bind.
         */
        val thumbImage: ImageView = view.findViewById(R.id.iv_video_picture)
        val avatarImage: ImageView = view.findViewById(R.id.iv_avatar)
        val titleView: TextView = view.findViewById(R.id.tv_video_title)
        val subtitleView: TextView = view.findViewById(R.id.tv_subtitle)
        val publishNameView: TextView = view.findViewById(R.id.tv_publish_name)
        val playCountView: TextView = view.findViewById(R.id.tv_play_mun)
        val durationView: TextView = view.findViewById(R.id.tv_video_duration)

        override fun toString(): String {
            return super.toString() + " '"
        }
    }
}
