/*
 * setParams stores the strings, and onViewCreated turns them into picker input. pattern() parses
 * value, minDate and maxDate into calendars and, on confirm, formats the picked time, so input and
 * output share one pattern. The type picks which of the six wheels show, and a pattern containing
 * 's' adds the seconds wheel. confirmed is set only by a successful confirm; onDismiss reads it to
 * decide whether to call the cancel listener. Builder-style setters return the dialog, so calls
 * chain before show(activity).
 */
package com.dalriro.health.app.widget.timeSelect

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dalriro.health.app.R
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.region.listener.OnSelectCancelListener
import com.dalriro.health.app.widget.timeSelect.builder.TimeBottomPickerBuilder
import com.dalriro.health.app.widget.timeSelect.builder.TimePickerBottomView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Bottom sheet with the time wheels (TimeBottomPickerBuilder): type "date", "time" or "datetime"
 * picks the wheels, format (by default yyyy-MM-dd, HH:mm or yyyy-MM-dd HH:mm) reads value,
 * minDate and maxDate and writes the chosen time handed to the select listener on confirm. Any
 * other way of closing tells the cancel listener.
 */
class TimeSelectBottomDialog : BaseBottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun builder(): TimeSelectBottomDialog = TimeSelectBottomDialog()

        /**
         * Any type other than "time" or "datetime" gets the date pattern.
         */
        private fun defaultPattern(type: String): String = when (type) {
            "time" -> "HH:mm"
            "datetime" -> "yyyy-MM-dd HH:mm"
            else -> "yyyy-MM-dd"
        }
    }

    private var selectListener: OnTimeBottomSelectListener? = null
    private var cancelListener: OnSelectCancelListener? = null
    private var title: String? = null
    private var type: String = "date"
    private var format: String? = null
    private var value: String? = null
    private var maxDate: String? = null
    private var minDate: String? = null
    /**
     * Set only by a confirm that has a selection; onDismiss reads it.
     */
    private var confirmed = false
    private var picker: TimePickerBottomView? = null

    fun setSelectListener(listener: OnTimeBottomSelectListener?) = apply { selectListener = listener }

    fun setCancelListener(listener: OnSelectCancelListener?) = apply { cancelListener = listener }

    fun setParams(title: String?, type: String?, format: String?, value: String?, maxDate: String?, minDate: String?) = apply {
        this.title = title
        // A null or empty type falls back to "date".
        this.type = type.takeUnless { it.isNullOrEmpty() } ?: "date"
        this.format = format
        this.value = value
        this.maxDate = maxDate
        this.minDate = minDate
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "timeSelectDialog")
    }

    override fun getLayoutId(): Int = R.layout.layout_time_select_view

    /**
     * A null or empty format falls back to the type's default.
     */
    private fun pattern(): String = format.takeUnless { it.isNullOrEmpty() } ?: defaultPattern(type)

    private fun calendarOf(text: String?): Calendar? {
        if (text.isNullOrEmpty()) return null
        // Parses with the current pattern in Locale.US; a parse failure gives null, so that side
        // gets no preset or bound.
        val date = runCatching { SimpleDateFormat(pattern(), Locale.US).parse(text) }.getOrNull() ?: return null
        return Calendar.getInstance().apply { time = date }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset so that an instance shown again still reports a cancel.
        confirmed = false
        view.findViewById<TextView>(R.id.tv_title).text = title ?: ""
        val pattern = pattern()
        // Any 's' in the pattern adds the seconds wheel; none of the default patterns has one.
        val withSeconds = pattern.contains('s')
        // Flags in wheel order year, month, day, hour, minute, second. For example, "time" with
        // "HH:mm:ss" shows hour, minute and second.
        val wheels = when (type) {
            "time" -> booleanArrayOf(false, false, false, true, true, withSeconds)
            "datetime" -> booleanArrayOf(true, true, true, true, true, withSeconds)
            else -> booleanArrayOf(true, true, true, false, false, false)
        }
        picker = TimeBottomPickerBuilder()
            .setType(wheels)
            .setSelectedDate(calendarOf(value))
            .setDateRange(calendarOf(minDate), calendarOf(maxDate))
            .build(requireContext(), view.findViewById<FrameLayout>(R.id.time_container))
        view.findViewById<View>(R.id.tv_cancel).onSingleClick { dismissAllowingStateLoss() }
        view.findViewById<View>(R.id.tv_confirm).onSingleClick {
            // With no selection, nothing is sent and the dialog stays open.
            val selected = picker?.getSelectedTime() ?: return@onSingleClick
            // Set before dismissing, so onDismiss does not also report a cancel.
            confirmed = true
            // Uses the same pattern as parsing: with "HH:mm", only hour and minute reach the
            // listener.
            selectListener?.onTimeSelected(SimpleDateFormat(pattern, Locale.US).format(selected))
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal other than a confirm reaches the cancel listener, including the cancel
        // button.
        if (!confirmed) cancelListener?.cancel()
    }
}
