/*
 * Holds one medication inquiry as a data class, with four drug lists and patient fields left
 * mutable so they can be set after construction. It also defines a data-binding adapter that shows
 * an episode date on a TextView.
 */
package com.dalriro.health.app.bean.mine

import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter

data class MedicationInquiryBean(
    val deptName: String,
    val episodeCode: String,
    val episodeDate: String,
    val episodeType: String,
    val historyDrugList: List<DrugBean>,
    val id: Long,
    val noDrugList: List<DrugBean>,
    val omoCode: String,
    var patientCode: String? = null,
    var gender: String? = null,
    var patientName: String? = null,
    var birthDayDate: String? = null,
    val receiveDrugList: List<DrugBean>,
    val backDrugList: List<DrugBean>,
    val billReceiveState: Int
)

/**
 * Layouts bind this through the "episodeDate" attribute; a null or empty value clears the text so
 * a reused view drops any earlier date.
 */
@BindingAdapter("episodeDate")
fun TextView.episodeDate(startTime: String?) {
    if (TextUtils.isEmpty(startTime)) {
        this.text = ""
        return
    }
    try {
        // Every hyphen becomes a dot, so "1-2-3" shows as "1.2.3".
        this.text = startTime?.replace("-", ".")
    } catch (e: Exception) {
        this.text = ""
    }
}
