/*
 * Binds knowledge-base Content items from a PagedList into essay_item rows and opens a detail
 * screen when a row is tapped. DIFF_CALLBACK lets PagedListAdapter work out what changed between
 * successive lists. Each bind copies a set of display fields into a new Content for EssayView. It
 * then sets a click listener that sends the item's id as JSON to the "knowledgeDetail" route.
 */
package com.dalriro.health.app.ui.search.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.Content
import com.dalriro.health.app.widget.EssayView
import org.json.JSONObject

class KnowledgeBasePagedListAdapter(private val context: Context) : PagedListAdapter<Content, KnowledgeBasePagedListAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Content>() {
            // Rows count as the same item when the content id matches, so DiffUtil can animate
            // moves and updates.
            override fun areItemsTheSame(oldItem: Content, newItem: Content) =
                oldItem.id == newItem.id

            // Contents are compared with Content's equals, and lint's DiffUtilEquals check is
            // suppressed for that comparison.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Content, newItem: Content) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.essay_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as Content
        // Only the fields listed here reach EssayView. Every other field of the new Content keeps
        // its default value.
        val displayContent = item.run {
            Content().apply {
                id = this@run.id
                authorId = this@run.authorId
                authorType = this@run.authorType
                authorName = this@run.authorName
                authorPictureUrl = this@run.authorPictureUrl
                clickCount = this@run.clickCount
                title = this@run.title
                releaseTime = this@run.releaseTime
                _coverPictureUrl = this@run._coverPictureUrl
            }
        }
        holder.essayView.setType(true, displayContent)

        // A new listener is set on every bind and captures this bind's item, so a recycled row
        // opens the item it now shows. For example, id 42 sends {"contentId":42}.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val jsonObject = JSONObject()
                // The detail route takes item.id under the key contentId.
                jsonObject.put("contentId", item.id)
                RNAppNewModule.startActivityForRouter(
                    context,
                    "knowledgeDetail",
                    jsonObject.toString()
                )
            }
        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once for each holder, not on every bind.
         */
        val essayView: EssayView = view.findViewById(R.id.essay_view)

        override fun toString(): String {
            return super.toString() + " '"
        }
    }

}
