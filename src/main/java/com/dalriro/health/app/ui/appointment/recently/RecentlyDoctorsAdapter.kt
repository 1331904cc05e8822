/*
 * Binds each Doctor to a list row: name, avatar and flag images through Glide, title, expertise,
 * language, booking date and department tags. The book button records the doctor name through
 * DataRepository. It then opens the outpatient doctor page with the doctor and department ids
 * packed into a JSON string.
 */
package com.dalriro.health.app.ui.appointment.recently

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.adapter.BaseAdapter
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.utils.DataRepository
import com.dalriro.health.app.utils.DateFormatUtils
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.TagLayoutHelper
import com.dalriro.health.app.widget.YhFlowLayout
import org.json.JSONObject

class RecentlyDoctorsAdapter(
    context: Context?,
    datas: MutableList<Doctor>?,
    layoutId: Int
) : BaseAdapter<Doctor?>(context, datas, layoutId) {

    override fun bindItem(holder: BaseHolder?, doctor: Doctor?, position: Int) {
        holder?.setText(R.id.tv_doctor_name, doctor?.doctorName)
        Glide.with(context).load(doctor?.doctorImageUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder?.itemView?.findViewById<ImageView>(R.id.iv_avatar)!!)

        // The nationality value is handed to Glide as the flag image's source, with the same
        // transform as the avatar.
        Glide.with(context).load(doctor?.nationality)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(holder?.itemView?.findViewById<ImageView>(R.id.iv_flag)!!)
        holder.setText(R.id.tv_degree, doctor?.title)
        // Hidden for a null or empty description; otherwise the label and the text are colored
        // differently through HTML font tags.
        if (doctor?.expertDescribe.isNullOrEmpty()) {
            holder.getView<View>(R.id.tv_skills).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.tv_skills).visibility = View.VISIBLE
            val skill = Html.fromHtml("<font color=\"#4c4c4c\">${context.getString(R.string.i18n_expertise)}：</font>" +
                    "<font color=\"#7f7f7f\">${doctor?.expertDescribe}</font>")
            holder.setText(R.id.tv_skills, skill)
        }
        // When langName or createTime is null, the view is cleared so a reused row shows nothing
        // from its last bind.
        holder.setText(R.id.tv_language, doctor?.langName)
        val createTime = doctor?.createTime
        // createTime is converted to Long and formatted with the year-month-day pattern.
        holder.setText(R.id.tv_appointd_date, if (createTime != null) DateFormatUtils.format(createTime.toLong(),"yyyy-MM-dd") else "")
        val yhFlowLayout: YhFlowLayout = holder.getView<YhFlowLayout>(R.id.department_flowlayout)
        yhFlowLayout.setOneLine(true)
        // departmentName holds comma-separated names, so "A,B" becomes two tags; an empty name
        // hides the whole tag row.
        if (TextUtils.isEmpty(doctor?.departmentName)) {
            yhFlowLayout.visibility = View.GONE
        } else {
            yhFlowLayout.visibility = View.VISIBLE
            // Puts 4 dp between tags, converted to pixels for both spacings.
            yhFlowLayout.setSpace(DensityUtils.dpToPx(4f)
                .toInt(), DensityUtils.dpToPx(4f).toInt())
            TagLayoutHelper.addTags(
                context, yhFlowLayout, doctor?.departmentName?.split(",".toRegex())?.toList().orEmpty())
        }

        // The listener is set again on every bind, so it always captures the doctor of the current
        // row.
        holder.itemView.findViewById<TextView>(R.id.btn_book).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (doctor != null) {
                    DataRepository.getInstance()
                        .requestData(doctor.doctorName, 4)
                }
                // org.json drops a key whose value is null, so a missing id or name is left out of
                // the JSON and not sent as null.
                val json = JSONObject()
                json.put("doctorId", doctor?.doctorId)
                json.put("cmsDepartmentId", doctor?.cmsDepartmentId)
                json.put("name", doctor?.departmentName)
                RNAppNewModule.startActivityForRouter(
                    context, "outpatientDoctorListPage", json.toString()
                )
            }

        })

        // The empty listener makes the row clickable, but a tap does nothing.
        holder.itemView.setOnClickListener { }
    }
}
