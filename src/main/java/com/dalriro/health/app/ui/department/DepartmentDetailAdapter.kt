/*
 * Binds each Dept row by putting its name in a text view and its icon in an image view, with a
 * bundled default drawable as fallback.
 */
package com.dalriro.health.app.ui.department

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.Dept
import com.dalriro.health.app.utils.GlideUtil

class DepartmentDetailAdapter(layoutResId: Int) :
        BaseQuickAdapter<Dept, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Dept) {
        holder.setText(R.id.tv_depart_detail_name, item.name)
        val ivDepartment = holder.getView<ImageView>(R.id.iv_department)
        // A null or empty icon skips the Glide helper and shows the default drawable at once.
        // Otherwise that drawable is passed as the placeholder, with 0 as the last argument.
        if (item.icon.isNullOrEmpty())
            ivDepartment.setImageResource(R.drawable.department_default_icon)
        else
            GlideUtil.loadImageWithRadiusAndPlaceholder(item.icon, ivDepartment, R.drawable.department_default_icon, 0)
    }
}
