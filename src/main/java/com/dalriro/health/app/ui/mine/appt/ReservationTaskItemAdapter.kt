/*
 * Renders each reservation task row as one line of text whose trailing status and ">>" form a
 * coloured link with no underline. The leading text depends on item.getType(). Type 3, and any type not
 * otherwise matched, use a localized template with the title substituted for "%{var}". Type 4 uses
 * the title alone. Tapping the link acts on the same type: types 1 and 2 open a web view, type 3
 * opens the outpatient appointment web app using apptInfo, and type 4 opens a guideline page.
 */
package com.dalriro.health.app.ui.mine.appt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.App
import com.dalriro.health.app.adapter.BaseDataBindAdapter
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.databinding.LayoutReservationTaskItem2Binding
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

class ReservationTaskItemAdapter() : BaseDataBindAdapter<ReservationDetailActivity.ReservationItem, LayoutReservationTaskItem2Binding> (R.layout.layout_reservation_task_item2, 9, { _, _, _, _ -> }){

    // Read only when a type 3 link is tapped, so it must hold the current appointment by then.
    // While it is null, the appointment fields passed on are null.
    var apptInfo: ApptInfoBean? = null

    override fun convert(holder: BaseDataBindingHolder<LayoutReservationTaskItem2Binding>, item: ReservationDetailActivity.ReservationItem) {
        super.convert(holder, item)
        holder.dataBinding?.tvTask?.let {
            // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan
            // below.
            it.movementMethod = LinkMovementMethod.getInstance()
            // A null status is treated as empty, which keeps the span offset arithmetic valid.
            val statusText = item.getStatusText() ?: ""
            val str = when(item.getType()) {
                3 -> {
                    StringBuilder().append(
                        (it.context ?: App.get()).getString(R.string.i18n_E2IEJQXt_1649300719192_info)
                    ).append("  ").append(statusText).append(">>").toString().replace("%{var}", item.getTitle() ?: "")
                }
                4 -> {
                    "%{var}  ${statusText}>>".replace("%{var}", item.getTitle() ?: "")
                }
                else -> {
                    StringBuilder().append(
                        (it.context ?: App.get()).getString(R.string.i18n_vc5zSOua_1641466094578_info)
                    ).append("  ").append(statusText).append(">>").toString().replace("%{var}", item.getTitle() ?: "")
                }
            }

            val spannableString = SpannableString(str)
            // The span starts statusText.length + 2 characters before the end, covering the status
            // and the ">>" that every branch appends. With a 30-character line and the 7-character
            // status "Pending", it covers offsets 21 to 30.
            spannableString.setSpan(object : ClickableSpan() {

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#48C9EF")
                }

                override fun onClick(widget: View) {
                    // Types other than 1 to 4 still show link text but do nothing when tapped.
                    when(item.getType()) {
                        1 -> {
                            val intent = Intent(it.context, WebViewActivity::class.java).apply {
                                putExtra("url", item.getLinkUrl())
                                putExtra("title", it.context.getString(R.string.i18n_questionnaire))
                            }
                            it.context.startActivity(intent)
                        }
                        2 -> {
                            val intent = Intent(it.context, WebViewActivity::class.java).apply {
                                putExtra("url", item.getLinkUrl())
                            }
                            it.context.startActivity(intent)
                        }
                        3 -> {
                            // Arguments for the appointmentSource page, taken from apptInfo plus
                            // the phone number held in Session.
                            val arguments = Bundle().apply {
                                val timeStr = apptInfo?.subscribeTime
                                putString("apptTime", timeStr)
                                putString("dept", apptInfo?.cmsDepartmentId)
                                putString("apptType", apptInfo?.apptType.toString())
                                putString("mobile", Session.phone)
                                putString("patientCode", apptInfo?.patientCode)
                            }
                            WebAppNavigator.startWebApp(
                                WebAppId.OUTPATIENT_APPT,
                                "/appointmentSource",
                                arguments
                            )
                        }
                        4 -> {
                            GuidelineAuthHelper.openWebPage(item.getLinkUrl())
                        }
                    }
                }

            }, str.length - statusText.length - 2, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            it.text = spannableString
        }
    }

}
