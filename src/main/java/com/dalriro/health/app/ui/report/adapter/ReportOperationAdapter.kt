package com.dalriro.health.app.ui.report.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.bean.request.ReportOperationBean

/**
 * Rows of the report's "more" menu (ReportFragment): each row's root is a TextView showing the
 * operation's name.
 */
class ReportOperationAdapter(layoutResId: Int) :
    BaseQuickAdapter<ReportOperationBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: ReportOperationBean) {
        (holder.itemView as TextView).text = item.name
    }
}
