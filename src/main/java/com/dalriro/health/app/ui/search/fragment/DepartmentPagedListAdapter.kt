/*
 * Binds paged department search records into rows that show the department name, its introduction
 * rendered from HTML and an image cropped to fill its view. The paging library compares incoming
 * pages with DIFF_CALLBACK, first matching rows by department id and then comparing whole records
 * to decide whether to rebind. Tapping a row first reports the department name through
 * DataRepository, then opens the doctor list route with a JSON payload. The divider under the
 * final row is hidden.
 */
package com.dalriro.health.app.ui.search.fragment

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.SearchDepartmentResponse
import com.dalriro.health.app.utils.DataRepository
import org.json.JSONObject

class DepartmentPagedListAdapter(private val context: Context)
    : PagedListAdapter<SearchDepartmentResponse.Record, DepartmentPagedListAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Kept in the companion object, so every adapter instance shares one stateless callback.
         */
        private val DIFF_CALLBACK =
            object :
                DiffUtil.ItemCallback<SearchDepartmentResponse.Record>() {
                override fun areItemsTheSame(
                    oldItem: SearchDepartmentResponse.Record,
                    newItem: SearchDepartmentResponse.Record
                ): Boolean {
                    // Records are the same department when their ids match.
                    return oldItem.cmsDepartmentId == newItem.cmsDepartmentId
                }

                override fun areContentsTheSame(
                    oldItem: SearchDepartmentResponse.Record,
                    newItem: SearchDepartmentResponse.Record
                ): Boolean {
                    // Uses the record's own equals, so any difference it sees causes that row to
                    // be rebound.
                    return oldItem == newItem
                }
            }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as SearchDepartmentResponse.Record
        // Null fields clear the view, so a recycled holder does not keep the previous row's text
        // or image.
        holder.titleView.text = item.cmsDepartmentName
        // Tags in the introduction become styled spans; a null introduction yields null text.
        holder.descView.text = item.introduce?.let { Html.fromHtml(it) }
        Glide.with(context)
            .load(item.departmentImageUrl)
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(holder.imageView)
        // Each bind replaces the previous listener, so the click always uses the record now shown
        // in this holder.
        holder.itemView.setOnClickListener {
            //记录热搜
            DataRepository.getInstance().requestData(item.cmsDepartmentName,4)
            // The payload carries the department id and name, for example {"cmsDepartmentId":…,
            // "name":…}, and is passed to the router as a string.
            val departmentDoctorInfo = JSONObject()
            departmentDoctorInfo.put("cmsDepartmentId", item.cmsDepartmentId)
            departmentDoctorInfo.put("name", item.cmsDepartmentName)
            RNAppNewModule.startActivityForRouter(context, "outpatientDoctorListPage", departmentDoctorInfo.toString())
        }
        // With 5 rows only position 4 hides its divider; the else branch restores it because a
        // recycled holder may have been the last row before.
        if (position == itemCount - 1) {
            holder.lineView.visibility = View.INVISIBLE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_department_list_item, parent, false)
        return ViewHolder(view)
    }
    inner class ViewHolder(view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val imageView: ImageView = view.findViewById(R.id.iv_department)
        val titleView: AppCompatTextView = view.findViewById(R.id.actv_department_title)
        val descView: AppCompatTextView = view.findViewById(R.id.actv_department_desc)
        val lineView: View = view.findViewById(R.id.v_line)
        override fun toString(): String {
            return super.toString() + " '"
        }
    }
}
