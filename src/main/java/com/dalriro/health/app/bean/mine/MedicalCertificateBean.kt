/*
 * Holds one visit's certificate data and its records, and supplies Data Binding adapters that
 * render certificate fields into TextViews. On construction, the visit's deptName is pushed into
 * each record. applyReasons joins a JSON list of ReasonBean into one line, and applyTime and
 * signDate format numeric timestamp strings. Each adapter blanks the view on empty or unparsable
 * input.
 */
package com.dalriro.health.app.bean.mine

import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.GsonUtils
import com.google.gson.reflect.TypeToken

data class MedicalCertificateBean(
    val apptCode: String?,
    val deptCode: String?,
    val deptName: String?,
    val endTime: String?,
    val visitDate: String?,
    val startTime: String?,
    val episodeCode: String?,
    val episodeDate: String?,
    val patientCode: String?,
    val patientFullName: String?,
    val siteCode: String?,
    val type: Int?,
    val medCertRecordVOS: List<MedCertRecord>?

){
    init {
        // This writes the number of records at error level every time a bean is
        // constructed.
        AppLogger.logErrorTagged("medCertRecordVOS", "${medCertRecordVOS?.size}----")
        // each record takes the department name of this visit
        this.medCertRecordVOS?.forEach {
            // Overwrites any deptName the record was parsed with, even when the visit's deptName
            // is null.
            it.deptName = this.deptName
        }

    }
}

@BindingAdapter("applyReasons")
fun TextView.applyReasons(reasons: String?) {
    if (reasons.isNullOrEmpty()) {
        this.text = ""
        return
    }
    try {
        // A TypeToken keeps the List<ReasonBean> element type, which erasure would otherwise lose.
        val detailsType = object : TypeToken<List<ReasonBean>>() {}.type
        val reasonBeans = GsonUtils.instance.fromJsonOrNull<List<ReasonBean>>(reasons, detailsType)
        val reasonSb = StringBuilder()
        reasonBeans?.forEach {
            // Entry reason "A", details " x ", code "1" gives "A，x", then the string resource,
            // then "；"; a non-numeric code throws and blanks the whole view.
            val appReason = it.apptReason
                .plus(if (it.descriptionDetails.isNullOrBlank()) "" else "，")
                .plus(it.descriptionDetails?.trim() ?: "")
                .plus(if (it.code?.toInt() == 1) context.getString(R.string.i18n_0tuKDlWZ_1657700272469_info) else "")
                .plus("；")
            reasonSb.append(appReason)
        }
        // Drops the final "；", so "A；B；" shows as "A；B".
        this.text = if (reasonSb.isEmpty()) "" else reasonSb.substring(0, reasonSb.length - 1)
    } catch (e: Exception) {
        // Any failure is logged and the view is cleared.
        AppLogger.e("applyReasons", e.toString())
        this.text = ""
    }

}

@BindingAdapter("applyTime")
fun TextView.applyTime(startTime: String?) {
    if (TextUtils.isEmpty(startTime)) {
        this.text = ""
        return
    }
    try {
        // A non-numeric string makes toLong throw, which is caught and leaves the view blank.
        val sa = DateUtils.formatDate(startTime?.toLong(), "yyyy.MM.dd HH:mm:ss")

        this.text = sa
    } catch (e: Exception) {
        this.text = ""
    }
}
@BindingAdapter("signDate")
fun TextView.signDate(startTime: String?) {
    if (TextUtils.isEmpty(startTime)) {
        this.text = ""
        return
    }
    try {
        this.text = DateUtils.formatDate(startTime?.toLong(), "yyyy.MM.dd HH:mm:ss")

    } catch (e: Exception) {
        this.text = ""
    }
}
