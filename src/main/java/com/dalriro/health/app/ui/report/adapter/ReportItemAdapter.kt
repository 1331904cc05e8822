/*
 * Binds report rows for a BaseQuickAdapter with load-more support, choosing which labels and
 * buttons show from an adapter-wide mode and each item's reportStatus. convert() rewrites text and
 * visibility on every bind, because recycled holders arrive carrying the previous item's layout.
 * onItemViewHolderCreated() attaches click handlers once per holder; each handler looks up the
 * holder's current item when clicked and passes it to a callback the host stored through the
 * setters. Callbacks are read at click time, so they can be set in any order, but a mode change
 * reaches only rows bound after it.
 */
package com.dalriro.health.app.ui.report.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.databinding.ItemReportViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.LanguageUtils

class ReportItemAdapter :
    BaseQuickAdapter<ReportModel, BaseDataBindingHolder<ItemReportViewBinding>>(R.layout.item_report_view),
    LoadMoreModule {
    /**
     * 查看胶片
     */
    private var openFilm: ((ReportModel) -> Unit)? = null

    /**
     * 邮箱发送
     */
    private var emailReport: ((ReportModel) -> Unit)? = null

    /**
     * 查看报告
     */
    private var openReport: ((ReportModel) -> Unit)? = null

    /**
     * 报告进度
     */
    private var openProcess: ((ReportModel) -> Unit)? = null

    /**
     * 更多
     */
    private var moreBtn: ((View,ReportModel) -> Unit)? = null

    /**
     * item点击
     */
    private var itemListener: ((ReportModel) -> Unit)? = null

    /**
     * A value of 1 selects the layout with physical time and content plus a film button in the
     * highlight colour; any other value uses the layout driven by reportStatus. Only convert()
     * reads it.
     */
    private var mode: Int = 0

    /**
     * LanguageUtils.isChinese() runs once, on the first row with doctor comments, and the result
     * is kept for the adapter's lifetime.
     */
    private val isZhLazy by lazy {
        LanguageUtils.isChinese()
    }

    // 辅助函数：取 expectPublishTime 第一个空格之前的字符串；若与 checkDateFormat 相同则返回原字符串
    private fun shortenToFirstWord(expectPublishTime: String?, checkDateFormat: String?): String {
        return expectPublishTime?.let {
            // Input with no space yields the whole string. For "A B" with checkDateFormat "A" the
            // first word matches, so "A B" is returned in full; with any other checkDateFormat
            // only "A" is returned. A null expectPublishTime gives "".
            val firstWord = it.split(" ")[0]
            if (firstWord == checkDateFormat) it else firstWord
        } ?: ""
    }

    /**
     * Row text is built by joining a resource string, a full-width colon and raw model values.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemReportViewBinding>, item: ReportModel) {

        // If the holder has no binding, nothing in the row is updated.
        holder.dataBinding?.run {
            setReportModel(item)

            if (mode == 1) {
                tvPhysicalContent.visibility = View.VISIBLE
                tvPhysicalTime.visibility = View.VISIBLE
                tvReportName.visibility = View.GONE
                tvReportTips.visibility = View.GONE
                tvOpenFilm.visibility = View.VISIBLE
                tvOpenFilm.setText(R.string.i18n_Id5LsajW_1677204244271_info)
                tvOpenFilm.setTextColor(ContextCompat.getColor(context, R.color.color_ff45d4a8))
                tvMoreBtn.visibility = View.VISIBLE
                tvReportProjectName.visibility = View.GONE
                tvEstimatedCompletionTime.visibility = View.GONE
                // A null value leaves the label followed by a bare colon.
                tvReportTime.text = context.getString(R.string.i18n_Nq8Af7lH_1637308408878_info) +
                        "：${item.reportPubDt ?: ""}"
                tvPhysicalTime.text = context.getString(R.string.i18n_KoKXpI5G_1637308408878_info) +
                        "：${item.checkDateFormat ?: ""}"
                tvPhysicalContent.text = context.getString(R.string.i18n_cQ27Ll2c_1637308408878_info) +
                        "：${item.reportName ?: ""}"
                tvOpenProcess.visibility = View.GONE
                tvEmailReport.visibility = View.GONE
                tvOpenReport.visibility = View.VISIBLE
            } else {
                tvPhysicalContent.visibility = View.VISIBLE
                tvPhysicalTime.visibility = View.GONE
                tvReportName.visibility = View.VISIBLE
                tvReportTips.visibility = View.VISIBLE
                tvReportProjectName.visibility = View.VISIBLE
                tvReportProjectName.text = item.reportName
                tvReportTime.text = item.deptName
                tvPhysicalContent.text = context.getString(R.string.i18n_ziEgiPYs_1637308408878_info) +
                        "：${item.checkDateFormat ?: ""}"
                tvReportName.text = item.reportTypeStr ?: ""

                // Status 0 shows only the progress button among the actions, plus a greyed film
                // button when film is supported. Status 1 shows the report button. Every other
                // status hides all actions except email.
                when (item.reportStatus) {
                    0 -> {
                        tvMoreBtn.visibility = View.GONE
                        // Only an explicit true shows the button; false and null both hide it.
                        tvOpenFilm.visibility = if (item.isSupportFilm == true) View.VISIBLE else View.GONE
                        tvOpenFilm.setTextColor(ContextCompat.getColor(context, R.color.color_ffc6cdd2))
                        tvReportTips.text = context.getString(R.string.i18n_PqQPXbl0_1637308408878_info)
                        tvReportTips.isSelected = true
                        // The estimated time shows only for reportType "LIS". Its text is still
                        // set for other types.
                        tvEstimatedCompletionTime.visibility = if (item.reportType == "LIS") View.VISIBLE else View.GONE
                        tvEstimatedCompletionTime.text = context.getString(R.string.i18n_JMqtZBoy_1652343087422_info) + "：${shortenToFirstWord(item.expectPublishTime, item.checkDateFormat)}"


                        tvOpenProcess.visibility = View.VISIBLE

                        tvEmailReport.visibility = View.GONE
                        tvOpenReport.visibility = View.GONE

                    }

                    1 -> {
                        // Only an explicit false hides the more button, so a null isSupportFilm
                        // keeps it visible.
                        tvMoreBtn.visibility = if (item.isSupportFilm == false) View.GONE else View.VISIBLE
                        // INVISIBLE, unlike GONE in the other branches, keeps the button's space
                        // in the row.
                        tvOpenFilm.visibility = if (item.isSupportFilm == true) View.VISIBLE else View.INVISIBLE
                        tvOpenFilm.setTextColor(ContextCompat.getColor(context, R.color.color_ff45d4a8))
                        tvReportTips.text = context.getString(R.string.i18n_urCzFDeq_1637308408878_info)
                        tvReportTips.isSelected = false
                        tvEstimatedCompletionTime.visibility = View.GONE
                        tvOpenProcess.visibility = View.GONE
                        // Email shows when isSupportFilm is false or null, so each row shows
                        // either email or film, never both.
                        tvEmailReport.visibility = if (item.isSupportFilm == true) View.GONE else View.VISIBLE
                        tvOpenReport.visibility = View.VISIBLE

                    }

                    else -> {
                        tvMoreBtn.visibility = View.GONE
                        tvOpenFilm.visibility = View.GONE
                        // tvReportTips is hidden here. Rows with status 0 or 1 get it back because
                        // this branch first sets it VISIBLE.
                        tvReportTips.visibility = View.GONE
                        tvEstimatedCompletionTime.visibility = View.GONE
                        tvOpenProcess.visibility = View.GONE
                        tvEmailReport.visibility = if (item.isSupportFilm == true) View.GONE else View.VISIBLE
                        tvOpenReport.visibility = View.GONE

                    }
                }


            }
            //医生建议
            if (!item.readComments.isNullOrEmpty()) {
                // The separator follows the cached language flag: a full-width colon with no space
                // for Chinese, and an ASCII colon plus a space otherwise. Labels elsewhere in
                // convert() always use the full-width colon.
                val separator = if (isZh()) {
                    "："
                } else {
                    ": "
                }
                tvDoctorComment.text =
                    context.getString(R.string.i18n_Obdyp83c_1637308408878_info) + separator + item.readComments
            }

            // The image URL is trimmed of surrounding whitespace before loading. A null smallImg
            // is passed to Glide as null.
            Glide.with(context).load(item.smallImg?.trim()).into(ivLog)
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseDataBindingHolder<ItemReportViewBinding>,
        viewType: Int
    ) {
        // The library's own holder setup runs before these click handlers are added.
        super.onItemViewHolderCreated(viewHolder, viewType)

        //查看报告
        viewHolder.dataBinding?.run {
            tvOpenReport?.onSingleClick {
                // bindingAdapterPosition is NO_POSITION (-1) while the holder is being removed or
                // rebound; the click is ignored then, here and in the handlers below.
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { openReport?.invoke(it) }
            }
        }

        //邮箱发送
        viewHolder.dataBinding?.run {
            tvEmailReport?.onSingleClick {
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { emailReport?.invoke(it) }
            }
        }

        //报告进度
        viewHolder.dataBinding?.run {
            tvOpenProcess?.onSingleClick {
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { openProcess?.invoke(it) }
            }
        }
        //查看胶片
        viewHolder.dataBinding?.run {
            tvOpenFilm?.onSingleClick {
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { openFilm?.invoke(it) }
            }
        }
        //更多
        viewHolder.dataBinding?.run {
            tvMoreBtn?.onSingleClick {
                // The more callback also receives the clicked view, so the host can anchor UI to
                // that button.
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { item -> moreBtn?.invoke(it, item) }
            }
        }
        //item点击
        viewHolder.dataBinding?.run {
            // A click anywhere in the content area goes to itemListener, unless one of the buttons
            // above takes it first.
            clReportContent?.onSingleClick {
                getItemOrNull(viewHolder.bindingAdapterPosition)?.let { itemListener?.invoke(it) }
            }
        }
    }

    /**
     * Each setter replaces the stored callback. Holders read the field when clicked, so a
     * replacement also applies to rows that already exist.
     */
    fun setMoreBtn(listener: (View,ReportModel) -> Unit) {
        moreBtn = listener
    }

    fun setOpenFilm(listener: (ReportModel) -> Unit) {
        openFilm = listener
    }

    fun setEmailReport(listener: (ReportModel) -> Unit) {
        emailReport = listener
    }

    fun setOpenReport(listener: (ReportModel) -> Unit) {
        openReport = listener
    }

    fun setOpenProcess(listener: (ReportModel) -> Unit) {
        openProcess = listener
    }

    fun setItemListener(listener: (ReportModel) -> Unit) {
        itemListener = listener
    }

    /**
     * No redraw is triggered. Rows already shown keep the old layout until they are rebound, for
     * example after notifyDataSetChanged.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun getMode() = mode

    private fun isZh() = isZhLazy
}
