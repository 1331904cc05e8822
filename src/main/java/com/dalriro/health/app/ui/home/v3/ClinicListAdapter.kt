/*
 * Binds clinic entries into fixed-width grid cells and reports taps through an ItemClickListener.
 * Each bind sizes the cell from the width given to setContainerWidth and from spanCount, then
 * fills the texts and icon. It stores the position and item in the container's tag, and onClick
 * reads them back, so no per-view state is kept.
 */
package com.dalriro.health.app.ui.home.v3

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.bean.request.HospitalInfoBeanByDepartment
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.GlideUtil
import com.dalriro.health.app.utils.TextBoldUtils

class ClinicListAdapter(context: Context, data: List<HospitalInfoBeanByDepartment>?, layoutResId: Int, private val spanCount: Int) :
    BaseAdapter<HospitalInfoBeanByDepartment>(context, data, layoutResId), View.OnClickListener {

    /**
     * Must be set through setContainerWidth before rows bind, because bindData divides it among
     * spanCount columns.
     */
    private var containerWidth = 0
    private var itemClickListener : ItemClickListener<HospitalInfoBeanByDepartment>? = null

    override fun bindItem(holder: BaseHolder, t: HospitalInfoBeanByDepartment, position: Int) {

        val layoutParams = holder.getRootView().layoutParams
        // Each cell gets an equal share of the width minus a 5.5 dp gap. For example, 1080 px
        // across 3 columns gives 360 px less 5.5 dp converted to pixels.
        layoutParams.width = (containerWidth / spanCount - DensityUtils.dp(5.5F).toInt())
        holder.getRootView().layoutParams = layoutParams

        val clinicName = holder.getView(R.id.clinic_name) as TextView
        TextBoldUtils.setBold(clinicName)
        clinicName.text = t.name

        val clinicOpenTime = holder.getView(R.id.clinic_open_time) as TextView
        clinicOpenTime.text = t.businessHours

        val clinicAddress = holder.getView(R.id.clinic_address) as TextView
        clinicAddress.text = t.address

        val iconImageView = holder.getView(R.id.clinic_icon) as ImageView
        val id = t.id
        // An id of -2 uses a bundled drawable. Every other id, including null, loads the thumbnail
        // through GlideUtil with the default icon as placeholder.
        if (id != null && id == -2) {
            //HK icon
            iconImageView.setImageResource(R.drawable.home_clinic_list_hk_icon)
        } else {
            //default
            GlideUtil.loadImageWithRadiusAndPlaceholder(t.thumbnailAppHomePage, iconImageView, R.drawable.home_clinic_list_default_icon, 0)
        }

        val container = holder.getView(R.id.clinic_container) as ViewGroup
        container.clipToOutline = true
        container.setOnClickListener(this)
        // Both the position and the item go into the tag so that the one shared onClick can report
        // them.
        container.tag = Pair<Int, HospitalInfoBeanByDepartment>(position, getData()[position])
    }

    fun setOnItemClickListener(listener: ItemClickListener<HospitalInfoBeanByDepartment>) {
        itemClickListener = listener
    }

    fun setContainerWidth(width: Int) {
        containerWidth = width
    }

    override fun onClick(v: View) {
        val clinicPair = v.tag as Pair<*, *>
        itemClickListener?.onItemClick(v, clinicPair.first as Int, clinicPair.second as HospitalInfoBeanByDepartment)
    }
}
