/*
 * Builds the calendar's weekday header row, looking up its seven labels with Locale.CHINESE rather
 * than the device locale. The init block inflates a fixed layout of text views into this bar and
 * styles them. Whenever the calendar library reports a new week start, each child view is
 * relabelled by rotating the seven-name list so that the first column matches that start day.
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

class ChineseWeekBar @JvmOverloads constructor(context: Context) : WeekBar(context) {

  private val weekNames = mutableListOf(
    context.getLocaleString(Locale.CHINESE, R.string.i18n_lsZOAMOD_1627391441653_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_bhy86KL4_1627391330280_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_pRBnceIC_1627391354854_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_5kBa6vwH_1627391393011_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_KExHIJca_1627391404298_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_trqSWZSr_1627391419318_info),
    context.getLocaleString(Locale.CHINESE, R.string.i18n_vfIV0NeK_1627391431330_info)
  )

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_calendar_week_view, this, true)
    setTextColor(Color.parseColor("#36444E"))
    setTextSize(DensityUtils.dp2px(12f).toInt())
  }

  /**
   * Maps a column to a label by rotation. With weekStart 1 the list is used as is. With 2 it
   * shifts forward, so column 0 shows entry 1 and column 6 wraps to entry 0. Any other value
   * shifts back, so column 0 shows entry 6. Index must be 0..6.
   */
  private fun weekText(index: Int, weekStart: Int): String =
    when (weekStart) {
      1 -> weekNames[index]
      2 -> {
        if (index == 6) weekNames[0]
        else weekNames[index + 1]
      }
      else -> {
        if (index == 0) weekNames[6]
        else weekNames[index - 1]
      }
    }

  override fun onWeekStartChange(weekStart: Int) {
    // Every child of the inflated layout is cast to TextView and indexed into a seven-item list,
    // so the layout must hold at most seven children, all of them TextViews.
    repeat(childCount) {
      val textView = getChildAt(it) as TextView
      textView.text = weekText(it, weekStart)
    }
  }
}
