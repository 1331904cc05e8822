package com.dalriro.health.app.widget.timeSelect.builder

import java.text.DateFormatSymbols
import java.util.Locale

/**
 * Month names of the app's language for the month wheels outside Chinese: name -> zero-based
 * month (the form NumericBottomWheelAdapter and WheelTime.helper.labelIndexMap read).
 */
object WheelBottomTime {

    @JvmStatic
    val monthMap: Map<String, Int>?
        get() {
            val names = DateFormatSymbols.getInstance(Locale.getDefault()).shortMonths
            val map = LinkedHashMap<String, Int>()
            for (i in 0 until 12) {
                if (names.size > i && names[i].isNotEmpty()) map[names[i]] = i
            }
            return map.takeIf { it.isNotEmpty() }
        }
}
