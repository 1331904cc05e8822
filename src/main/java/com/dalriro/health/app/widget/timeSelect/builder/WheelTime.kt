/*
 * The setters only store the range and the default time; setupViews() applies them. setupViews()
 * sets wheel visibility, gravity and text size, builds the year, hour, minute and second adapters,
 * and attaches listeners. It then runs the cascade year → updateMonths → updateDays. The listeners
 * keep the year, month, day, hour, minute and second fields current, and a year or month change
 * rebuilds the wheels below it. getTime() reads the wheels' current positions and formats them in
 * the Helper's pattern.
 */
package com.dalriro.health.app.widget.timeSelect.builder

import android.view.View
import com.dalriro.health.app.databinding.LayoutBottomTimeSelectViewBinding
import com.dalriro.health.app.widget.region.RegionWheelView
import com.dalriro.health.app.widget.region.listener.WheelItemSelectedListener
import com.dalriro.health.app.widget.timeSelect.wheel.LabeledWheelAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The six wheels of the time picker (year, month, day, hour, minute, second; type says which
 * show). Months and days follow the year and month picked and stay inside the date range; the
 * chosen time comes back from getTime() in helper.dateFormat().
 */
class WheelTime(
    binding: LayoutBottomTimeSelectViewBinding,
    private val type: BooleanArray,
    private val gravity: Int,
    private val textSize: Int,
) {
    /**
     * A new SimpleDateFormat is built on each dateFormat() call.
     */
    object Helper {
        private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

        fun dateFormat(): DateFormat = SimpleDateFormat(PATTERN, Locale.US)

        fun labelIndexMap(): Map<String, Int>? = WheelBottomTime.monthMap
    }

    companion object {
        @JvmField
        val helper = Helper
        private const val DEFAULT_START_YEAR = 1900
        private const val DEFAULT_END_YEAR = 2100
    }

    private val wvYear = binding.yearPicker
    private val wvMonth = binding.monthPicker
    private val wvDay = binding.dayPicker
    private val wvHours = binding.hourPicker
    private val wvMinutes = binding.minutePicker
    private val wvSeconds = binding.secondPicker
    private val wheels = listOf(wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds)

    /**
     * Years default to 1900..2100; months and days are open at both ends until setDateRange
     * narrows them.
     */
    private var startYear = DEFAULT_START_YEAR
    private var endYear = DEFAULT_END_YEAR
    private var startMonth = 1
    private var endMonth = 12
    private var startDay = 1
    private var endDay = 31

    // The values shown (month 1-based).
    private var year = 0
    private var month = 1
    private var day = 1
    private var hour = 0
    private var minute = 0
    private var second = 0

    fun setStartYear(startYear: Int) {
        this.startYear = startYear
    }

    fun setEndYear(endYear: Int) {
        this.endYear = endYear
    }

    /** Limits years, months and days to startDate..endDate; null keeps that end open. */
    fun setDateRange(startDate: Calendar?, endDate: Calendar?) {
        if (startDate != null) {
            // Only the ends given are changed. A start of March 15 limits the start year to March
            // onward, and March in that year to day 15 onward.
            startYear = startDate.get(Calendar.YEAR)
            startMonth = startDate.get(Calendar.MONTH) + 1
            startDay = startDate.get(Calendar.DAY_OF_MONTH)
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR)
            endMonth = endDate.get(Calendar.MONTH) + 1
            endDay = endDate.get(Calendar.DAY_OF_MONTH)
        }
    }

    /** The time shown first; month is zero-based as in Calendar. */
    fun setDefaultTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        this.year = year
        // Converts Calendar's zero-based month to the 1-based form stored here.
        this.month = month + 1
        this.day = day
        this.hour = hour
        this.minute = minute
        this.second = second
    }

    /** Like setDefaultTime, applied at once; a year of 0 means no time was given. */
    fun setSelectedTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int) {
        // A year of zero or below leaves everything unchanged.
        if (year <= 0) return
        setDefaultTime(year, month, day, hour, minute, second)
        setupViews()
    }

    fun setupViews() {
        for ((i, wheel) in wheels.withIndex()) {
            // Flags are matched by index; a missing flag counts as false, and that wheel is
            // hidden.
            wheel.visibility = if (type.getOrElse(i) { false }) View.VISIBLE else View.GONE
            wheel.setGravity(gravity)
            wheel.setTextSize(textSize.toFloat())
        }
        // Clamps the year into range, so the default year of 0 becomes startYear.
        year = year.coerceIn(startYear, endYear)
        wvYear.adapter = LabeledWheelAdapter(startYear, endYear)
        wvYear.currentItem = year - startYear
        wvYear.setOnItemSelectedListener(WheelItemSelectedListener {
            // Rebuilds the months, and with them the days, for the newly picked year.
            year = startYear + it
            updateMonths()
        })
        wvMonth.setOnItemSelectedListener(WheelItemSelectedListener {
            // The month wheel's index is offset by the first month allowed.
            month = monthRange().first + it
            updateDays()
        })
        wvDay.setOnItemSelectedListener(WheelItemSelectedListener { day = dayRange().first + it })
        wvHours.adapter = LabeledWheelAdapter(0, 23)
        // The hour adapter starts at 0, so the index equals the value.
        wvHours.currentItem = hour
        wvHours.setOnItemSelectedListener(WheelItemSelectedListener { hour = it })
        wvMinutes.adapter = LabeledWheelAdapter(0, 59)
        wvMinutes.currentItem = minute
        wvMinutes.setOnItemSelectedListener(WheelItemSelectedListener { minute = it })
        wvSeconds.adapter = LabeledWheelAdapter(0, 59)
        wvSeconds.currentItem = second
        wvSeconds.setOnItemSelectedListener(WheelItemSelectedListener { second = it })
        // Builds the month and day wheels for the current year.
        updateMonths()
    }

    /**
     * Only the start and end years are cut short: if they are the same year, with startMonth 3 and
     * endMonth 8, the range is 3..8.
     */
    private fun monthRange(): IntRange =
        (if (year == startYear) startMonth else 1)..(if (year == endYear) endMonth else 12)

    private fun dayRange(): IntRange {
        val days = Calendar.getInstance().run {
            // clear() drops the current time fields before the set, so the result depends only on
            // year and month; a leap-year February gives 29.
            clear()
            set(year, month - 1, 1)
            getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        val first = if (year == startYear && month == startMonth) startDay else 1
        // The range's end day is capped by the month's length, so an end day of 31 in a 30-day
        // month gives 30.
        val last = if (year == endYear && month == endMonth) minOf(endDay, days) else days
        return first..last
    }

    private fun updateMonths() {
        val range = monthRange()
        // For example, month 1 with the range 3..12 becomes 3.
        month = month.coerceIn(range.first, range.last)
        wvMonth.adapter = LabeledWheelAdapter(range.first, range.last, true)
        wvMonth.currentItem = month - range.first
        updateDays()
    }

    private fun updateDays() {
        val range = dayRange()
        // Switching from a 31-day month to a 30-day one moves day 31 to 30.
        day = day.coerceIn(range.first, range.last)
        wvDay.adapter = LabeledWheelAdapter(range.first, range.last)
        wvDay.currentItem = day - range.first
    }

    fun setLabels(year: String?, month: String?, day: String?, hours: String?, minutes: String?, seconds: String?) {
        wvYear.setLabel(year)
        wvMonth.setLabel(month)
        wvDay.setLabel(day)
        wvHours.setLabel(hours)
        wvMinutes.setLabel(minutes)
        wvSeconds.setLabel(seconds)
    }

    fun setItemsVisibleCount(count: Int) = wheels.forEach { it.setItemsVisibleCount(count) }

    fun setCenterLabel(centerLabel: Boolean) = wheels.forEach { it.isCenterLabel(centerLabel) }

    fun setDividerColor(color: Int) = wheels.forEach { it.setDividerColor(color) }

    fun setLineSpacing(multiplier: Float) = wheels.forEach { it.setLineSpacingMultiplier(multiplier) }

    fun setTextColorOut(color: Int) = wheels.forEach { it.setTextColorOut(color) }

    fun setTextColorCenter(color: Int) = wheels.forEach { it.setTextColorCenter(color) }

    fun setCyclic(cyclic: Boolean) = wheels.forEach { it.setCyclic(cyclic) }

    fun setCenterLineVisible(visible: Boolean) = wheels.forEach { it.setCenterLineVisible(visible) }

    /** The time on the wheels in helper.dateFormat(). */
    fun getTime(): String {
        val monthRange = monthRange()
        // Reads the current wheel positions, not the fields; hidden wheels still add their items.
        val y = startYear + wvYear.currentItem
        val m = monthRange.first + wvMonth.currentItem
        // The day range comes from the year and month fields as last set by the listeners.
        val d = dayRange().first + wvDay.currentItem
        // Pads each field to two digits: month 3, day 7 and hour 9 give "03", "07" and "09".
        return String.format(
            Locale.US, "%d-%02d-%02d %02d:%02d:%02d",
            y, m, d, wvHours.currentItem, wvMinutes.currentItem, wvSeconds.currentItem
        )
    }
}
