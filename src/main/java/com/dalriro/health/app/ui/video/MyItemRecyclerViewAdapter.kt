/*
 * Binds Content items into video list rows with title, author, counts, duration, thumbnail, avatar
 * and an action toolbar. Toolbar listeners keep the view holder, not a position, and look up the
 * data index at click time, so recycled rows act on the current item. Actions go through
 * ContentActionDelegate, and a successful collect flips the item's collected flag in place.
 * Payload refreshes redraw only the toolbar.
 */
package com.dalriro.health.app.ui.video

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.delegate.ContentActionDelegate
import com.dalriro.health.app.utils.StringUtils
import com.dalriro.health.app.utils.TimeUtils
import com.dalriro.health.app.widget.PrepareView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.dalriro.health.app.helper.AvatarHelper

class MyItemRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner
) : BaseQuickAdapter<Content, BaseViewHolder>(R.layout.fragment_video_item),
    LoadMoreModule {


    /**
     * Opens the author page for the item bound last, since convert installs a new one on each
     * bind.
     */
    class ContentClickListener(private val content: Content): View.OnClickListener{
        override fun onClick(v: View?) {
            ContentActionDelegate().openAuthorDetail(content)
        }

    }

    /**
     * Created once per view holder in onItemViewHolderCreated and kept for the holder's life.
     */
    class ToolBarActionListener(
        private val adapter: MyItemRecyclerViewAdapter,
        private val holder: BaseViewHolder
    ) : VideoItemToolBarView.ToolBarListener {
        override fun onFollowClick() {
            // A null position means the holder is not currently bound to an adapter slot, so the
            // click is dropped.
            val pos = adapter.getDataPosition(holder)
            if (pos != null) {
                ContentActionDelegate().openAuthor(adapter.data[pos])
            }
        }

        override fun onMoreClick() {
            val pos = adapter.getDataPosition(holder)
            if (pos != null){
                val item = adapter.data[pos]
                ContentActionDelegate().toggleCollect(
                    adapter.lifecycleOwner,
                    item,
                    {
                        when (it.status) {
                            Status.SUCCESS -> {
                                // Flips the flag locally: 1 becomes 0, and 0 or any other value
                                // becomes 1.
                                item.collected = if (item.collected == 1) 0 else 1
                            }
                            Status.ERROR -> {
                                Toast.makeText(adapter.context, it.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            else -> {

                            }
                        }
                    }
                )
            }

        }

        override fun onAppointmentClick() {
            val pos = adapter.getDataPosition(holder)?:return

        }
    }

    /**
     * Converts the holder's adapter position to an index into data by removing header rows. For
     * example, adapter position 3 with one header gives data index 2.
     */
    fun getDataPosition(holder: BaseViewHolder): Int? {
        val pos = holder.adapterPosition
        if (pos == RecyclerView.NO_POSITION) {
            return null
        }
        return pos - headerLayoutCount
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.itemView.tag = viewHolder
        // The listener is attached once here rather than in convert, because it looks up the
        // position on each click.
        viewHolder.getViewOrNull<VideoItemToolBarView>(R.id.video_activity_item_toolBarView)
            ?.setListener(ToolBarActionListener(this, viewHolder))
    }

    override fun convert(holder: BaseViewHolder, item: Content) {
        holder.setText(R.id.video_activity_item_title_textView, item.title)
        holder.setText(R.id.video_activity_item_name_textView, item.authorName)
        holder.setText(R.id.play_clicks_textView, StringUtils.formatCount(item.clickCount ?: 0))
        holder.setText(
            R.id.video_duration_textView,
            TimeUtils.formatDuration((item.videoDuration ?: 0).toLong())
        )
        holder.getView<PrepareView>(R.id.player)
            .setThumb(item.coverPictureUrl?.firstOrNull()?.url)
        val imageView = holder.getView<ImageView>(R.id.avatar_imageView)
        imageView.setOnClickListener(ContentClickListener(item))
        // Avatar loading is skipped entirely when authorType is null.
        item.authorType?.toInt()?.let {
            AvatarHelper.loadAvatar(
                context,
                item.authorPictureUrl,
                it,
                imageView
            )
        }

        holder.getView<VideoItemToolBarView>(R.id.video_activity_item_toolBarView).apply {
            setData(item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Content, payloads: List<Any>) {
        if (item.itemType == 1) {
            // Reads only the first payload, which must be an Int or the cast throws
            // ClassCastException. Other payload values or item types leave the row unchanged.
            val actionType = payloads[0] as Int
            if (actionType == R.id.tv_follow) {
                holder.getViewOrNull<VideoItemToolBarView>(R.id.video_activity_item_toolBarView)
                    ?.setData(item)
            }
        }

    }

}
