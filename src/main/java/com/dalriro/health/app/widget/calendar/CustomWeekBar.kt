/*
 * Builds the calendar's weekday header row, with labels taken from the app's current resources.
 * The init block inflates and styles the fixed header layout. Each time the library reports a week
 * start, the labels are rotated so the first column matches it.
 */
package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.haibin.calendarview.WeekBar
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.DensityUtils

class CustomWeekBar @JvmOverloads constructor(context: Context) : WeekBar(context) {

  private val weekList = mutableListOf(
    context.getString(R.string.i18n_lsZOAMOD_1627391441653_info),
    context.getString(R.string.i18n_bhy86KL4_1627391330280_info),
    context.getString(R.string.i18n_pRBnceIC_1627391354854_info),
    context.getString(R.string.i18n_5kBa6vwH_1627391393011_info),
    context.getString(R.string.i18n_KExHIJca_1627391404298_info),
    context.getString(R.string.i18n_trqSWZSr_1627391419318_info),
    context.getString(R.string.i18n_vfIV0NeK_1627391431330_info)
  )

  init {
    LayoutInflater.from(context).inflate(R.layout.layout_calendar_week_view, this, true)
    setTextColor(Color.parseColor("#36444E"))
    setTextSize(DensityUtils.dp2px(12f).toInt())
  }

  /**
   * Rotates the seven labels by week start. With 1 there is no shift. With 2, column 3 shows entry
   * 4 and column 6 wraps to entry 0. Any other value shifts back, so column 0 shows entry 6.
   */
  private fun weekText(index: Int, weekStart: Int): String =
    when (weekStart) {
      1 -> weekList[index]
      2 -> {
        if (index == 6) weekList[0]
        else weekList[index + 1]
      }
      else -> {
        if (index == 0) weekList[6]
        else weekList[index - 1]
      }
    }

  override fun onWeekStartChange(weekStart: Int) {
    // Assumes the layout holds no more than seven children and that each one is a TextView.
    repeat(childCount) {
      val textView = getChildAt(it) as TextView
      textView.text = weekText(it, weekStart)
    }
  }
}
