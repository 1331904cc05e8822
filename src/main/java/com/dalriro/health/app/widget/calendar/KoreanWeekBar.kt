/*
 * Supplies the Korean week header for the calendar: it inflates the shared week layout, sets a
 * fixed color and a text size from DensityUtils.toPx(12f) cut to Int. It fills seven day labels
 * from string resources resolved for Korean locales through getLocaleString. When the calendar
 * announces its week start, onWeekStartChange assigns each child TextView a label taken from a
 * rotation of that list.
 */
package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.haibin.calendarview.WeekBar
import com.dalriro.health.app.R
import com.dalriro.health.app.ext.getLocaleString
import com.dalriro.health.app.utils.DensityUtils
import java.util.Locale

class KoreanWeekBar(context: Context) : WeekBar(context) {
    
    /**
     * Holds seven labels; with weekStart 1, list order equals column order.
     */
    private val weekNames: MutableList<String>
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_week_view, this, true)
        setTextColor(Color.parseColor("#36444E"))
        setTextSize(DensityUtils.toPx(12f).toInt())
        weekNames = mutableListOf(
            context.getLocaleString(Locale.KOREAN, R.string.i18n_lsZOAMOD_1627391441653_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_bhy86KL4_1627391330280_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_pRBnceIC_1627391354854_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_5kBa6vwH_1627391393011_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_KExHIJca_1627391404298_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_trqSWZSr_1627391419318_info),
            context.getLocaleString(Locale.KOREA, R.string.i18n_vfIV0NeK_1627391431330_info)
        )
    }
    
    /**
     * weekStart 2 shifts labels one step left, so column 0 gets entry 1 and column 6 gets entry 0.
     * Any other value except 1 shifts right, so column 0 gets entry 6 and column 2 gets entry 1.
     */
    private fun weekText(index: Int, weekStart: Int): String {
        return when (weekStart) {
            1 -> weekNames[index]
            2 -> {
                when (index) {
                    6 -> weekNames[0]
                    else -> weekNames[index + 1]
                }
            }
            else -> when (index) {
                0 -> weekNames[6]
                else -> weekNames[index - 1]
            }
        }
    }

    /**
     * Relies on the inflated layout holding at most seven TextView children. More children overrun
     * the list, and another view type breaks the cast.
     */
    override fun onWeekStartChange(weekStart: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).text = weekText(i, weekStart)
        }
    }
}
