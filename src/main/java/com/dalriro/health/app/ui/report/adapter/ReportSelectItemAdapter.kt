/*
 * Binds ReportModel rows into a selectable list with load-more support, showing either a
 * physical-exam layout or a general report layout depending on viewMode. Selection state lives on
 * each ReportModel's isSelect flag. toggleSelect flips that flag and requests a partial refresh
 * with the "check" payload, so the payload convert only swaps the checkbox image. setSelectedGuid
 * must be called before setList so the matching row arrives preselected, and getSelectedItems
 * reads the flags back.
 */
package com.dalriro.health.app.ui.report.adapter

import android.annotation.SuppressLint
import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.databinding.ItemReportSelectViewBinding

class ReportSelectItemAdapter :
    BaseQuickAdapter<ReportModel, BaseDataBindingHolder<ItemReportSelectViewBinding>>(R.layout.item_report_select_view),
    LoadMoreModule {

    //view 类型 1体检报告
    private var viewMode: Int = 0
    /**
     * Guid marked as selected when setList runs; setting it afterwards has no effect on rows
     * already in the list.
     */
    private var selectedGuid: String? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemReportSelectViewBinding>,
        item: ReportModel
    ) {

        holder.dataBinding?.let {

            // Mode 1 shows the physical-exam fields and hides the report name, project and
            // department; any other value, including the default 0, does the reverse.
            if (viewMode == 1) {
                //体检报告
                it.tvPhysicalContent.visibility = View.VISIBLE
                it.tvPhysicalTime.visibility = View.VISIBLE

                it.tvReportName.visibility = View.GONE
                it.tvReportProjectName.visibility = View.GONE
                it.tvDepartmentName.visibility = View.GONE

                //报告发布时间
                it.tvReportTime.text =
                    context.getString(R.string.i18n_Nq8Af7lH_1637308408878_info) + "：" + (item.reportPubDt
                        ?: "")
                //体检时间
                it.tvPhysicalTime.text =
                    context.getString(R.string.i18n_KoKXpI5G_1637308408878_info) + "：" + (item.checkDateFormat
                        ?: "")
                //体检内容
                it.tvPhysicalContent.text =
                    context.getString(R.string.i18n_cQ27Ll2c_1637308408878_info) + "：" + (item.reportName
                        ?: "")
            } else {
                it.tvPhysicalContent.visibility = View.GONE
                it.tvPhysicalTime.visibility = View.GONE

                it.tvReportName.visibility = View.VISIBLE
                it.tvReportProjectName.visibility = View.VISIBLE
                it.tvDepartmentName.visibility = View.VISIBLE

                //检查类型 （报告类型）
                it.tvReportName.text = item.reportTypeStr ?: ""
                // 检查日期
                it.tvReportTime.text =
                    context.getString(R.string.i18n_ziEgiPYs_1637308408878_info) + "：" + (item.checkDateFormat
                        ?: "")
                //项目名称
                it.tvReportProjectName.text = item.reportName
                //科室名称
                it.tvDepartmentName.text = item.deptName
            }

            // The URL is trimmed first, so a null smallImg stays null for Glide.
            Glide.with(context)
                .load(item.smallImg?.trim())
                .into(it.itemImage)


            //绑定 选择的checkbox
            holder.dataBinding?.selectCheckBox?.setImageResource(if (item.isSelect) R.drawable.shape_dash_report_select else R.drawable.shape_dash_report_normal)
        }

    }

    /**
     * Partial-refresh path for notifyItemChanged with a payload; a "check" payload only updates
     * the checkbox image, without rebinding the text and image.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ItemReportSelectViewBinding>,
        item: ReportModel,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        if (payloads.getOrNull(0) == "check") {
            holder.dataBinding?.selectCheckBox?.setImageResource(if (item.isSelect) R.drawable.shape_dash_report_select else R.drawable.shape_dash_report_normal)
        }
    }

    fun toggleSelect(position: Int) {
        val item = getItem(position)
        val selectedCount = data.count { it.isSelect }
        val newSelectState = !item.isSelect

        // Deselecting is always allowed, but selecting is capped at 10. For example, with 9
        // selected a tap makes 10, and with 10 selected a tap on an unselected row does nothing.
        if (!newSelectState || selectedCount < 10) {
            item.isSelect = !item.isSelect
            // The "check" payload routes the redraw to the payload convert above.
            notifyItemChanged(position, "check")
        }
    }

    fun setViewMode(mode: Int) {
        this.viewMode = mode
    }

    fun setSelectedGuid(id: String?) {
        this.selectedGuid = id
    }

    override fun setList(list: Collection<ReportModel>?) {
        list?.forEach {
            // Rows with a null or empty guid never match, and rows already flagged are not
            // cleared.
            if (!it.reportGuid.isNullOrEmpty() && selectedGuid == it.reportGuid) {
                it.isSelect = true
            }
        }
        super.setList(list)
    }

    /**
     * Returns a new list holding the same ReportModel objects, so changing them changes the
     * adapter's data.
     */
    fun getSelectedItems(): MutableList<ReportModel> {
        return this.data.filter { it.isSelect }.toMutableList()
    }
}
