/*
 * Binds collected records into rows that show the title, the author name and the author avatar,
 * with a placeholder image used for the avatar. Taps are reported as the row position through a
 * callback the host can replace. By default it does nothing.
 */
package com.dalriro.health.app.ui.mine.v2.adapter

import android.widget.ImageView
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.ui.mine.v2.bean.CollectionRecordBean
import com.dalriro.health.app.utils.GlideUtil

class CollectionAdapter protected constructor() : BaseAdapter<CollectionRecordBean>(null, null, 0) {

    var onItemClick: (Int) -> Unit = {}

    override fun convert(holder: BaseHolder, data: CollectionRecordBean?, position: Int) {
        if (data == null) return
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_author_name, data.authorName)
        GlideUtil.loadImageWithPlaceholder(
            context,
            data.authorHeadImage,
            holder.getView(R.id.iv_author_header) as ImageView,
            R.mipmap.jih_default
        )
        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound. A row that moves without being bound
            // again reports its old index.
            onItemClick(position)
        }
    }
}
