/*
 * Binds a SearchAllResponse.Department node into a search result row and opens that department's
 * doctor list when the row is tapped. convert fills the title, the HTML introduction, a
 * center-cropped image loaded by Glide, the divider from showDivider and a section header when
 * itemCount is positive. onClick first passes the department name to DataRepository.requestData,
 * then sends the department id and name as a JSON string to the "outpatientDoctorListPage" route
 * through RNAppNewModule.startActivityForRouter.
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
import com.dalriro.health.app.utils.DataRepository

import org.json.JSONObject

/**
 * @description: 科室信息
 **/
class DepartmentProvider : BaseNodeProvider() {

    /**
     * The node adapter picks this provider for nodes whose item type is 2, so Department nodes
     * must report that same type.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.search_department_list_item

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val actvDepartmentTitle = helper.itemView.findViewById<AppCompatTextView>(R.id.actv_department_title)
        val actvDepartmentDesc = helper.itemView.findViewById<AppCompatTextView>(R.id.actv_department_desc)
        val ivDepartment = helper.itemView.findViewById<ImageView>(R.id.iv_department)
        val vSplit = helper.itemView.findViewById<View>(R.id.v_split)
        val tvItemTitle = helper.itemView.findViewById<TextView>(R.id.tv_item_title)
        
        // This cast smart-casts item for the lines below; any other node type throws
        // ClassCastException here.
        item as SearchAllResponse.Department
        // setGone hides v_line when showDivider is false and shows it again when true.
        helper.setGone(R.id.v_line, !item.showDivider)
        // Null fields clear the view, so a recycled view does not keep the previous text or image.
        actvDepartmentTitle.text = item.cmsDepartmentName
        // Html.fromHtml turns the introduce markup into styled text instead of showing raw tags.
        actvDepartmentDesc.text = item.introduce?.let { Html.fromHtml(it) }
        Glide.with(context).load(item.departmentImageUrl).apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(ivDepartment)
        // A null itemCount is treated as zero. The header views are shown or hidden on every bind,
        // so a recycled row does not keep a header from an earlier item.
        if (item.itemCount?.let { it > 0 } == true) {
            vSplit.visibility = View.VISIBLE
            tvItemTitle.visibility = View.VISIBLE
            tvItemTitle.text = context.resources.getString(R.string.i18n_department)
        } else {
            vSplit.visibility = View.GONE
            tvItemTitle.visibility = View.GONE
        }
    }


    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val department: SearchAllResponse.Department = data as SearchAllResponse.Department
        // The name is passed to requestData with the constant 3 before the route is opened.
        DataRepository.getInstance().requestData(department.cmsDepartmentName, 3)
        val jsonObject = JSONObject()
        // The route reads its arguments from this JSON string under the keys "cmsDepartmentId" and
        // "name".
        jsonObject.put("cmsDepartmentId", department.cmsDepartmentId)
        jsonObject.put("name", department.cmsDepartmentName)
        RNAppNewModule.startActivityForRouter(
            context,
            "outpatientDoctorListPage",
            jsonObject.toString()
        )
    }

}
