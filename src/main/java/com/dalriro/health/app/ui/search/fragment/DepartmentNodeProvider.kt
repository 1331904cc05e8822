/*
 * Binds a department search result row (view type 2) and opens that department's doctor list when
 * the row is tapped. Binding fills the name, the HTML introduction and a center-cropped image
 * loaded with Glide. It also sets the bottom divider and the optional section title. A click
 * records a search-result tracking event, then routes to "outpatientDoctorListPage" with the
 * department's id and name.
 */
package com.dalriro.health.app.ui.search.fragment

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.data.bean.SearchAllResponse
import com.dalriro.health.app.utils.BuringPointUtils
import org.json.JSONObject

class DepartmentNodeProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.search_department_list_item

    /**
     * Null text, intro or image fields clear the view, so a recycled holder does not keep the
     * previous bound values.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val departmentName=helper.itemView.findViewById<AppCompatTextView>(R.id.actv_department_title)
        val departmentDesc=helper.itemView.findViewById<AppCompatTextView>(R.id.actv_department_desc)
        val iconDepartment=helper.itemView.findViewById<ImageView>(R.id.iv_department)
        val vSplit=helper.itemView.findViewById<View>(R.id.v_split)
        val tvItemTitle=helper.itemView.findViewById<TextView>(R.id.tv_item_title)
        val data = item as SearchAllResponse.Department
        // The v_line divider shows only when showDivider is true.
        helper.setGone(R.id.v_line, !data.showDivider)
        departmentName.text=data.cmsDepartmentName
        // The introduction is parsed as HTML, so markup in it is rendered, not shown as raw text.
        departmentDesc.text=data.introduce?.let { Html.fromHtml(it) }
        Glide.with(context).load(data.departmentImageUrl).apply(RequestOptions.bitmapTransform(CenterCrop())).into(iconDepartment)
        // A null itemCount counts as zero; when zero, the split and title views are hidden,
        // so a recycled holder does not keep the visibility it had.
        if((data.itemCount ?: 0) >0){
            vSplit.visibility=View.VISIBLE
            tvItemTitle.visibility=View.VISIBLE
            tvItemTitle.text=context.resources.getString(R.string.i18n_department)
        } else {
            vSplit.visibility=View.GONE
            tvItemTitle.visibility=View.GONE
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        // The clicked node must be a Department; this provider only handles view type 2.
        val departMsg=data as  SearchAllResponse.Department
        BuringPointUtils.getInstance().trackSearchResultClick(departMsg.cmsDepartmentName,3)
        // The route target gets its parameters as a single JSON string holding the keys
        // cmsDepartmentId and name.
        val params = JSONObject()
        params.put("cmsDepartmentId", departMsg.cmsDepartmentId)
        params.put("name", departMsg.cmsDepartmentName)
        RNAppNewModule.startActivityForRouter(context,"outpatientDoctorListPage",params.toString())
    }

}
