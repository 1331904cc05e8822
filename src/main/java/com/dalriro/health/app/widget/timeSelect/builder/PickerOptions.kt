/*
 * Holds the mutable settings for one time picker. TimeBottomPickerBuilder writes them and
 * TimePickerBottomView reads them once while it is built; the view may also write selectedDate
 * back when it clamps it to the date range.
 */
package com.dalriro.health.app.widget.timeSelect.builder

import android.graphics.Typeface
import android.view.Gravity
import com.dalriro.health.app.widget.region.RegionWheelView
import java.util.Calendar

class PickerOptions {

    /**
     * 分割线颜色
     */
    var dividerColor: Int = -0x2a2a2b
    /**
     * Six show flags, with the first three on by default; setType replaces the whole array.
     */
    var type: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
    var gravity: Int = Gravity.CENTER

    var textSize: Int = 18

    var selectedDate: Calendar? = null
    var startDate: Calendar? = null
    var endDate: Calendar? = null

    /**
     * Zero means unset: the view applies the year range only when both years are non-zero and
     * startYear <= endYear.
     */
    var startYear: Int = 0
    var endYear: Int = 0

    var labelYear: String? = null
    var labelMonth: String? = null
    var labelDay: String? = null
    var labelHours: String? = null
    var labelMinutes: String? = null
    var labelSeconds: String? = null

    var selectedYear: Int = 0
    var selectedMonth: Int = 0
    var selectedDay: Int = 0
    var selectedHour: Int = 0
    var selectedMinute: Int = 0
    var selectedSecond: Int = 0

    var cyclic: Boolean = false

    var centerLabel: Boolean = false
    var lineSpacing: Float = 1.6f
    var textColorOut: Int = -0x575758
    var textColorCenter: Int = -0xd5d5d6
    var typeface: Typeface = Typeface.MONOSPACE
    var itemsVisibleCount: Int = 9
    var dividerType: RegionWheelView.DividerType = RegionWheelView.DividerType.FILL
}
