/*
 * Binds each hospital row: it sets the name text and bolds it through a helper, then fills in the
 * address.
 */
package com.dalriro.health.app.ui.department

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.utils.TextBoldUtils

class HospitalAdapter(layoutResId: Int) : BaseQuickAdapter<HospitalInfoBeanByDepartment, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HospitalInfoBeanByDepartment) {
        // apply sets the text first and returns the same TextView, so the bold helper gets the
        // filled view.
        TextBoldUtils.setBold(holder.getView<TextView>(R.id.tv_hospital_name).apply { text = item.name })
        holder.setText(R.id.tv_hospital_address, item.address)
    }
}
