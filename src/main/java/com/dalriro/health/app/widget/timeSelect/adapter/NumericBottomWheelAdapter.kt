/*
 * Feeds a wheel the integers from minValue to maxValue as two-digit strings, with maxValue -
 * minValue + 1 items (1 to 12 gives 12), or month labels when isMonth is set and
 * LanguageUtils.isZh() is false.
 */
package com.dalriro.health.app.widget.timeSelect.adapter

import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.widget.timeSelect.builder.WheelBottomTime

class NumericBottomWheelAdapter(private val minValue: Int, private val maxValue: Int, private val isMonth: Boolean = false) : WheelBottomAdapter<String> {

    override fun getItem(index: Int): String {
        // An index outside the range yields 0, shown as "00".
        val value: Int = if (index in 0 until getCount()) {
            minValue + index
        } else {
            0
        }
        LogUtils.errorWithTag("wheelTag", "value:$value")
        return if (isMonth && !LanguageUtils.isZh()) {
            formatMonth(value) ?: String.format("%02d", value)
        } else {
            String.format("%02d", value)
        }
    }

    private fun formatMonth(value: Int): String? {
        // Month 1 matches the first key whose value is 0; a null map or no match gives null, so
        // digits are used.
        val monthLabel = WheelBottomTime.monthMap?.filterValues {
            it == (value - 1)
        }?.keys?.toList()?.getOrNull(0)
        LogUtils.errorWithTag("wheelTag", "orNull:$monthLabel")
        return monthLabel
    }

    override fun getCount(): Int {
        return maxValue - minValue + 1
    }
}
