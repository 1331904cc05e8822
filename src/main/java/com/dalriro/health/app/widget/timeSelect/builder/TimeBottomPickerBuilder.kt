/*
 * Collects picker settings through chained setters, each returning the builder, into one lazily
 * created PickerOptions. build hands that same object, not a copy, to a new TimePickerBottomView.
 * Settings must be made before build, because the view reads them in its constructor. Building
 * twice reuses the options, including any selectedDate the first view clamped.
 */
package com.dalriro.health.app.widget.timeSelect.builder

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorInt
import java.util.Calendar

class TimeBottomPickerBuilder {

    /**
     * Created on the first setter or build call and shared by every view this builder builds.
     */
    private val pickerOptions: Lazy<PickerOptions> = lazy { PickerOptions() }

    fun build(context: Context, parent: ViewGroup): TimePickerBottomView {
        return TimePickerBottomView(getPickerOptions(), context, parent)
    }

    /**
     * 设置选项文字大小
     */
    fun setTextSize(textSize: Int): TimeBottomPickerBuilder {
        getPickerOptions().textSize = textSize
        return this
    }


    /**
     * 设置显示时间   默认是系统时间*
     */
    fun setSelectedDate(date: Calendar?): TimeBottomPickerBuilder {
        // Null lets the view fall back to the current time; a non-null date may later be replaced
        // by a range bound in TimePickerBottomView.clampSelectedDate.
        getPickerOptions().selectedDate = date
        return this
    }


    /**
     * 设置分割线的颜色
     *
     */
    fun setDividerColor(@ColorInt dividerColor: Int): TimeBottomPickerBuilder {
        getPickerOptions().dividerColor = dividerColor
        return this
    }

    /**
     * 年月日时分秒的显示文字设置
     */
    fun setLabels(
        labelYear: String,
        labelMonth: String,
        labelDay: String,
        labelHours: String,
        labelMinutes: String,
        labelSeconds: String,
    ): TimeBottomPickerBuilder {
        getPickerOptions().labelYear = labelYear
        getPickerOptions().labelMonth = labelMonth
        getPickerOptions().labelDay = labelDay
        getPickerOptions().labelHours = labelHours
        getPickerOptions().labelMinutes = labelMinutes
        getPickerOptions().labelSeconds = labelSeconds
        return this
    }

    /**
     * 设置条目的间距
     */
    fun setLineSpacing(lineSpacingMultiplier: Float): TimeBottomPickerBuilder {
        getPickerOptions().lineSpacing = lineSpacingMultiplier
        return this
    }


    /**
     * 设置时间范围
     */
    fun setDateRange(startDate: Calendar?, endDate: Calendar?): TimeBottomPickerBuilder {
        // Either bound may be null. build throws IllegalArgumentException if startDate is after
        // endDate, if a lone startDate falls before 1900, or if a lone endDate falls after 2100.
        getPickerOptions().startDate = startDate
        getPickerOptions().endDate = endDate
        return this
    }

    /**
     * 设置选中文字的颜色值
     */
    fun setTextColorCenter(@ColorInt textColorCenter: Int): TimeBottomPickerBuilder {
        getPickerOptions().textColorCenter = textColorCenter
        return this
    }

    /**
     * 设置非选中文字的颜色值
     */
    fun setTextColorOut(@ColorInt textColorOut: Int): TimeBottomPickerBuilder {
        getPickerOptions().textColorOut = textColorOut
        return this
    }

    /**
     * 设置默认选择时间
     */
    fun setSelectedTime(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int,
    ): TimeBottomPickerBuilder {
        // Kept apart from selectedDate; the view passes these to the wheels after it has set the
        // wheels from selectedDate.
        getPickerOptions().selectedYear = year
        getPickerOptions().selectedMonth = month
        getPickerOptions().selectedDay = day
        getPickerOptions().selectedHour = hour
        getPickerOptions().selectedMinute = minute
        getPickerOptions().selectedSecond = second
        return this
    }

    /**
     * 设置需要显示的视图类型
     */
    fun setType(type: BooleanArray): TimeBottomPickerBuilder {
        // Stores the caller's array itself, so changing that array before build changes which
        // wheels are shown.
        getPickerOptions().type = type
        return this
    }


    private fun getPickerOptions(): PickerOptions {
        return pickerOptions.value
    }
}
