/*
 * Feeds a looping list of reminder texts to a RecyclerView, with an optional header text in front.
 * setReminders keeps reminders of type 0 to 3 and rebuilds one label per reminder, keeping any
 * header at index 0; addHeader and removeHeader insert or drop that header. Binding maps each
 * adapter position back onto labels with a modulo, finds the matching reminder by stepping past
 * the header, and a click hands the label index and that reminder, or null for the header, to the
 * listener.
 */
package com.dalriro.health.app.ui.home.v3

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.RemindBean
import com.dalriro.health.app.listener.ItemClickListener
import com.dalriro.health.app.utils.StringUtils

/**
 * 首页服务提醒
 */
class HomeReminderAdapter : RecyclerView.Adapter<HomeReminderAdapter.ReminderViewHolder>() {

    /**
     * Display strings: index 0 is the header while hasHeader is true, and the remaining entries
     * line up one-to-one with reminders.
     */
    private val labels = ArrayList<String>()

    private val reminders = ArrayList<RemindBean>()

    private var hasHeader = false

    private var listener: ItemClickListener<RemindBean?>? = null


    class ReminderViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
        fun textView(): TextView {
            return textView
        }

    }

    fun removeHeader() {
        if (hasHeader) {
            labels.removeAt(0)
            hasHeader = false
        }
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        // Positions wrap around: with 3 labels, position 7 binds label 1. With no labels
        // getItemCount is 0, so this division never runs.
        val realPosition = position % labels.size
        holder.textView().text = labels[realPosition]
        val bean = if (hasHeader && realPosition == 0) {
            null
        } else {
            // With a header, label 2 maps to reminders[1]; without one, label 2 maps to
            // reminders[2].
            reminders[realPosition - if (hasHeader) 1 else 0]
        }
        holder.textView().setOnClickListener {
            // realPosition is the label index, which counts the header, not the index into
            // reminders.
            listener?.onItemClick(it, realPosition, bean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val label = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_reminder_item, parent, false) as TextView

        return ReminderViewHolder(label)
    }

    override fun getItemCount(): Int {
        val realSize = labels.size
        return if (realSize > 1) {
            // Two or more labels report Int.MAX_VALUE items so the list can keep scrolling; a
            // single label is shown just once.
            Int.MAX_VALUE
        } else {
            realSize
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addHeader(context: Context) {
        if (!hasHeader) {
            hasHeader = true
            val content = context.getString(R.string.i18n_5fezWukn_1686128686450_info)
            labels.add(0, content)
            notifyDataSetChanged()
        }
    }

    /**
     * Drops every label, the header included, and every reminder.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        labels.clear()
        reminders.clear()
        hasHeader = false
        notifyDataSetChanged()
    }

    fun setListener(listener: ItemClickListener<RemindBean?>) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setReminders(reminders: List<RemindBean>, context: Context) {
        this.reminders.clear()
        // Types outside 0..3 are dropped here, so every kept reminder gets a label below and the
        // two lists stay aligned.
        this.reminders.addAll(reminders.filter { it.type in 0..3 })
        var header: String? = null
        if (hasHeader) {
            // The header is taken out before the clear and put back at index 0, so it survives a
            // reminder refresh.
            header = labels.removeAt(0)
        }
        labels.clear()
        header?.let {
            labels.add(0, it)
        }

        this.reminders.forEach { reminder ->
            val label = when (reminder.type) {
                // Types 0 to 2 fill their templates with the patient name and count; type 3 uses
                // only the count.
                0 -> {
                    StringUtils.replaceVars(
                        context.getString(R.string.i18n_s3zmzUpz_1686119312357_info),
                        reminder.patientName,
                        reminder.count.toString()
                    )
                }

                1 -> {
                    StringUtils.replaceVars(
                        context.getString(R.string.i18n_B2CcWaci_1686119298542_info),
                        reminder.patientName,
                        reminder.count.toString()
                    )
                }

                2 -> {
                    StringUtils.replaceVars(
                        context.getString(R.string.i18n_R2AHZuZW_1686119100861_info),
                        reminder.patientName,
                        reminder.count.toString()
                    )
                }

                3 -> {
                    StringUtils.formatString(
                        context.getString(R.string.i18n_zVTZCrRB_1712903909333_info),
                        reminder.count.toString()
                    )
                }

                // unknown types get no label
                else -> return@forEach
            }
            labels.add(label)
        }

        notifyDataSetChanged()
    }

}
