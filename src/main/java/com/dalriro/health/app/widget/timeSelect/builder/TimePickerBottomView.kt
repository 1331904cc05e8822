/*
 * Fills a caller's container with the time-wheel layout and drives a WheelTime from PickerOptions.
 * The constructor clears rootView and adds the inflated layout. initViews then hands the options
 * to WheelTime in a fixed order: year range, date range with clamping of selectedDate, default
 * time, then view setup and styling. getSelectedTime reads the wheels back as a Date by formatting
 * and reparsing their text.
 */
package com.dalriro.health.app.widget.timeSelect.builder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalriro.health.app.databinding.LayoutBottomTimeSelectViewBinding
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

@SuppressLint("ViewConstructor")
class TimePickerBottomView(
    mPickerOptions: PickerOptions,
    val context: Context,
    val rootView: ViewGroup
) {
    private val pickerOptions: PickerOptions = mPickerOptions
    private lateinit var wheelTime: WheelTime
    /**
     * Inflated without attaching, then added by hand in init so that it fills rootView.
     */
    private val viewBinding by lazy {
        LayoutBottomTimeSelectViewBinding.inflate(LayoutInflater.from(context), rootView, false)
    }

    /**
     * Set only by show and never cleared in this class.
     */
    private var shown: Boolean = false

    init {
        // Any children already in the container are dropped, so rootView holds only this picker.
        rootView.removeAllViews()
        rootView.addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewBinding.root.setBackgroundColor(Color.parseColor("#ffffff"))
        initViews()
    }


    /**
     * Example with bounds 2020-01-01 and 2020-12-31: a selected 2021-03-05, or a null selection,
     * becomes the startDate object itself. With only startDate set, selectedDate is always
     * replaced by it, even when it is later. With only endDate set, it is replaced by endDate.
     * With neither bound set, it is left alone.
     */
    private fun clampSelectedDate() {
        if (pickerOptions.startDate != null && pickerOptions.endDate != null) {
            val selectedOutOfRange =
                pickerOptions.selectedDate == null ||
                        pickerOptions.selectedDate!!.timeInMillis < pickerOptions.startDate!!.timeInMillis ||
                        pickerOptions.selectedDate!!.timeInMillis > pickerOptions.endDate!!.timeInMillis
            if (selectedOutOfRange) pickerOptions.selectedDate = pickerOptions.startDate
        } else if (pickerOptions.startDate != null) {
            pickerOptions.selectedDate = pickerOptions.startDate
        } else if (pickerOptions.endDate != null) {
            pickerOptions.selectedDate = pickerOptions.endDate
        }
    }

    private fun initViews() {
        // Must come first: wheelTime is lateinit and every later step uses it.
        wheelTime = WheelTime(viewBinding, pickerOptions.type, pickerOptions.gravity, pickerOptions.textSize)
        if (pickerOptions.startYear != 0 && pickerOptions.endYear != 0 && pickerOptions.startYear <= pickerOptions.endYear) {
            applyYearRange()
        }
        // Runs before setCurrentItems because clamping may change the selectedDate that
        // setCurrentItems reads.
        setRangeDate()

        setCurrentItems()
        initListener()
        wheelTime.setupViews()
        wheelTime.setLabels(
            pickerOptions.labelYear,
            pickerOptions.labelMonth,
            pickerOptions.labelDay,
            pickerOptions.labelHours,
            pickerOptions.labelMinutes,
            pickerOptions.labelSeconds
        )
        wheelTime.setSelectedTime(
            pickerOptions.selectedYear,
            pickerOptions.selectedMonth,
            pickerOptions.selectedDay,
            pickerOptions.selectedHour,
            pickerOptions.selectedMinute,
            pickerOptions.selectedSecond
        )
        wheelTime.setItemsVisibleCount(pickerOptions.itemsVisibleCount)

        wheelTime.setCenterLabel(pickerOptions.centerLabel)

        wheelTime.setDividerColor(pickerOptions.dividerColor)
        wheelTime.setLineSpacing(pickerOptions.lineSpacing)
        wheelTime.setTextColorOut(pickerOptions.textColorOut)
        wheelTime.setTextColorCenter(pickerOptions.textColorCenter)

        wheelTime.setCyclic(pickerOptions.cyclic)
        wheelTime.setCenterLineVisible(false)
    }

    /**
     * Each branch checks only the bounds that are set, throwing IllegalArgumentException through
     * require. All four branches end in applySafeDateRange, even when no bound is set.
     */
    private fun setRangeDate() {
        val startDate = pickerOptions.startDate
        val endDate = pickerOptions.endDate
        if (startDate != null && endDate != null) {
            require(startDate.timeInMillis <= endDate.timeInMillis) { "startDate can't be later than endDate" }
            applySafeDateRange()
        } else if (startDate != null) {
            // Year 1900 itself passes; 1899 throws.
            require(startDate.get(Calendar.YEAR) >= 1900) { "The startDate can not as early as 1900" }
            applySafeDateRange()
        } else if (endDate != null) {
            require(endDate.get(Calendar.YEAR) <= 2100) { "The endDate should not be later than 2100" }
            applySafeDateRange()
        } else {
            applySafeDateRange()
        }
    }

    private fun applySafeDateRange() {
        wheelTime.setDateRange(pickerOptions.startDate, pickerOptions.endDate)
        clampSelectedDate()
    }


    private fun applyYearRange() {
        wheelTime.setStartYear(pickerOptions.startYear)
        wheelTime.setEndYear(pickerOptions.endYear)
    }

    // 指定选中的时间，显示选中此时间
    private fun setCurrentItems() {
        var year: Int
        var month: Int
        var day: Int
        var hours: Int
        var minute: Int
        var second: Int

        val calendar: Calendar = Calendar.getInstance()
        if (pickerOptions.selectedDate == null) {
            calendar.setTimeInMillis(System.currentTimeMillis())

            year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so March arrives as 2; hours use the 0–23 field.
            month = calendar.get(Calendar.MONTH)
            day = calendar.get(Calendar.DAY_OF_MONTH)
            hours = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            second = calendar.get(Calendar.SECOND)
        } else {
            year = pickerOptions.selectedDate!!.get(Calendar.YEAR)
            month = pickerOptions.selectedDate!!.get(Calendar.MONTH)
            day = pickerOptions.selectedDate!!.get(Calendar.DAY_OF_MONTH)
            hours = pickerOptions.selectedDate!!.get(Calendar.HOUR_OF_DAY)
            minute = pickerOptions.selectedDate!!.get(Calendar.MINUTE)
            second = pickerOptions.selectedDate!!.get(Calendar.SECOND)
        }
        wheelTime.setDefaultTime(year, month, day, hours, minute, second)
    }

    fun initListener() {
    }


    /**
     * True once rootView sits in a parent or show has run.
     */
    fun isAttachedOrShown(): Boolean = rootView.parent != null || shown

    fun getSelectedTime(): Date? {
        // The wheel text must match this format's pattern, or parse throws ParseException.
        val sdf: DateFormat = WheelTime.helper.dateFormat()

        val time: String? = wheelTime.getTime()
        return sdf.parse(time)
    }


    /**
     * The layout was already added in init. This only marks the picker shown and asks focus for
     * rootView, and it does nothing when rootView already has a parent.
     */
    fun show() {
        if (this.isAttachedOrShown()) return
        shown = true
        rootView.requestFocus()

    }
}
