/*
 * Holds one record decoded by Gson, with JSON key treatmentTime filling mdcDate, plus a binding
 * adapter that shows that date after a localized label.
 */
package com.dalriro.health.app.bean.mine

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.gson.annotations.SerializedName
import com.dalriro.health.app.App
import com.dalriro.health.app.R

/**
 * Only reportUrlDomain and isCheck are var, so only they can change after decoding.
 */
data class MdcInfoBean(
    val headImageUrl: String,
    val department: String,
    @SerializedName("treatmentTime")
    val mdcDate: String,
    val status: Int,
    val progress: Int,
    val lastMailTime: String,
    val patientId: String,
    var reportUrlDomain: String,
    val hAppDeptVO: HAppDeptVO,
    val medCertId: String,
    val episodeId: String,
    var isCheck: Boolean,
)

@BindingAdapter("mdcDate")
fun mdcDate(view: TextView, date: String) {
    /**
     * Joins the label, a full-width colon and the date, which is left unformatted.
     */
    view.text = App.getInstance().getString(R.string.i18n_select_appt_data) + "：" + date
}
