/*
 * Binds the footer row under a department group and picks its text from the parent
 * HospitalDepartmentBOS's reserveState. APPT_SELF restores the layout's own text, which is kept in
 * the TextView's tag from the first bind. APPT_DEL and APPT_ONLINE show a tip string with a
 * coloured, clickable customer-service link, built by the two helper methods. Both links open the
 * same RnUtil consultation entry.
 */
package com.dalriro.health.app.ui.appointment.doctorT

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.utils.RnUtil

class FooterNodeProvider: BaseNodeProvider() {

    /**
     * Values of HospitalDepartmentBOS.reserveState read by the footer. APPT_SELF shows the footer's
     * layout text.
     */
    companion object{
        val APPT_DEL = 0
        val APPT_SELF = 1
        val APPT_ONLINE = 2
    }

    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.doctor_schedule_group_empty_footer

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val tvFooter = helper.getView<TextView>(R.id.tv_footer_text)
        val parentNode = adapter?.findParentNode(item)
        // The footer is a direct child of the department, so a single findParentNode step reaches
        // it; the cast throws if the parent is another node type.
        val node = adapter?.getItem(parentNode!!)  as HospitalDepartmentBOS

        // The first bind saves the layout text in the tag, so APPT_SELF can restore it after a
        // recycled view has shown a link text.
        if (tvFooter.tag == null) tvFooter.tag = tvFooter.text
        // Any other value sets nothing, leaving whatever the recycled view last showed.
        when (node.reserveState) {
            APPT_SELF -> {
                tvFooter.text = tvFooter.tag as CharSequence
            }
            APPT_DEL -> {
                tvFooter.text = getDelFormattedContent()
                // LinkMovementMethod makes the ClickableSpan respond to taps.
                tvFooter.movementMethod = LinkMovementMethod.getInstance()
            }
            APPT_ONLINE -> {
                tvFooter.text = getOnlineServiceFormattedContent()
                tvFooter.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

    /**
     * Replaces the %{var} placeholder in the tip with the customer-service label, then spans that
     * label with a click handler and the primary colour. Example: tip "Call %{var} now" with label
     * "Service" gives "Call Service now", start 5, end 12.
     */
    private fun getDelFormattedContent(): SpannableStringBuilder {
        val content = context.getString(R.string.i18n_appt_tips_16)
        val linkText = context.getString(R.string.i18n_telephone_customer_service)
        val txt = content.replace("%{var}",linkText)
        val stringBuilder = SpannableStringBuilder(txt)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RnUtil.getInstance().openConsultationDel()
            }
        }
        // indexOf finds the first occurrence, so if the label also appears earlier in the tip, the
        // span lands there. If the label is missing, start is -1 and setSpan throws.
        val start = txt.indexOf(linkText)
        val end = start + linkText.length
        stringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }
    /**
     * Built the same way as getDelFormattedContent, but with the online tip and online label; its
     * link also calls openConsultationDel.
     */
    private fun getOnlineServiceFormattedContent(): SpannableStringBuilder {
        val content = context.getString(R.string.i18n_appt_tips_02)
        val linkText = context.getString(R.string.i18n_online_customer_service)
        val txt = content.replace("%{var}",linkText)
        val stringBuilder = SpannableStringBuilder(txt)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RnUtil.getInstance().openConsultationDel()
            }
        }
        val start = txt.indexOf(linkText)
        val end = start + linkText.length
        stringBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return stringBuilder
    }

}
