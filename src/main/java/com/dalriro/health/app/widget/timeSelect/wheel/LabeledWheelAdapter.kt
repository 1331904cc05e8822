/*
 * Serves the inclusive integer range startValue..endValue as wheel item text. Each value is either
 * padded to two digits or replaced by a label from WheelTime.helper.labelIndexMap().
 */
package com.dalriro.health.app.widget.timeSelect.wheel

import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.widget.timeSelect.builder.WheelTime

class LabeledWheelAdapter(
    private val startValue: Int,
    private val endValue: Int,
    private val zeroPad: Boolean = false,
) : WheelAdapter<String> {

    override val itemCount: Int
        get() {
            return endValue - startValue + 1
        }

    override fun getItem(index: Int): String {
        // Inclusive range, so 0 to 23 gives 24 items; an out-of-range index yields 0 rather than
        // throwing.
        val value = if (index in 0 until itemCount) startValue + index else 0
        AppLogger.logErrorTagged("wheelTag","value:${value}")
        // When zeroPad is false, or for Chinese or Japanese, 7 is shown as "07"; otherwise a label
        // is looked up.
        if (!zeroPad|| LanguageUtils.isChineseOrJapanese()) {
            return String.format("%02d", value)
        } else {
            return findLabelForValue(value)
        }
    }

    private fun findLabelForValue(value: Int): String {
        val labelIndexMap = WheelTime.helper.labelIndexMap()
        // Keys are labels and values are indexes one below the item value, so value 1 matches
        // index 0. The first matching key wins, and a null map or no match falls back to "%02d".
        val hourLabels = labelIndexMap?.filterValues { it == value - 1 }?.keys?.toMutableList()
        val hourLabel = hourLabels?.getOrNull(0)
        AppLogger.logErrorTagged("wheelTag", "orNull:$hourLabel")
        return hourLabel ?: String.format("%02d", value)
    }

}
