/*
 * A ListAdapter: lists given to submitList are diffed off the main thread with DIFF. Each reminder
 * is bound into one inflated TextView, whose text is chosen from the reminder's type.
 */
package com.dalriro.health.app.ui.mine.v2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.utils.StringUtils

/**
 * Pages of the Me tab's reminder pager: one line per reminder, worded by its type like the home
 * page's reminders (0 to 3; other types show no text).
 */
class RemindViewPaperAdapter : ListAdapter<RemindBean, RemindViewPaperAdapter.RemindHolder>(DIFF) {

    /**
     * The holder wraps the TextView itself, since the item layout's root is the label.
     */
    class RemindHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RemindHolder {
        /**
         * The cast requires the root of layout_home_reminder_item to be a TextView; any other root
         * throws a ClassCastException here.
         */
        val label = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_reminder_item, parent, false) as TextView
        return RemindHolder(label)
    }

    override fun onBindViewHolder(holder: RemindHolder, position: Int) {
        val reminder = getItem(position)
        val context = holder.textView.context
        // The count is turned into text once, before the type picks the string it goes into.
        val count = reminder.count.toString()
        holder.textView.text = when (reminder.type) {
            // For types 0 to 2, the patient name fills the first placeholder and the count the
            // second; for example, a type 1 reminder with count 3 gets the name and then "3".
            0 -> StringUtils.replaceVars(context.getString(R.string.i18n_s3zmzUpz_1686119312357_info), reminder.patientName, count)
            1 -> StringUtils.replaceVars(context.getString(R.string.i18n_B2CcWaci_1686119298542_info), reminder.patientName, count)
            2 -> StringUtils.replaceVars(context.getString(R.string.i18n_R2AHZuZW_1686119100861_info), reminder.patientName, count)
            // Type 3 has no name: only the count is formatted into its string.
            3 -> StringUtils.formatString(context.getString(R.string.i18n_zVTZCrRB_1712903909333_info), count)
            else -> ""
        }
    }

    private companion object DIFF : DiffUtil.ItemCallback<RemindBean>() {
        /**
         * Two items are the same reminder when both type and patient code match, so one patient
         * can have one line per type.
         */
        override fun areItemsTheSame(oldItem: RemindBean, newItem: RemindBean) =
            oldItem.type == newItem.type && oldItem.patientCode == newItem.patientCode

        /**
         * Contents also compare count and name, so a changed count rebinds that row in place
         * instead of treating it as a new item.
         */
        override fun areContentsTheSame(oldItem: RemindBean, newItem: RemindBean) =
            areItemsTheSame(oldItem, newItem) && oldItem.count == newItem.count &&
                oldItem.patientName == newItem.patientName
    }
}
