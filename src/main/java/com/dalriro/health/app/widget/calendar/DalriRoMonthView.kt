/*
 * Paints the cells of a month page for the calendar library's MonthView. onPreviewHook recomputes
 * the selection radius from the cell size before drawing. Each cell then gets its selected circle,
 * its scheme dot and its day number. textPaint is open to subclasses so that they colour the day
 * text the same way.
 */
package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.dalriro.health.app.utils.dp2px

/**
 * The date picker's default month view: a circle behind the selected day, a dot under a marked
 * day, refused days in the other-month colour.
 */
open class DalriRoMonthView(context: Context) : MonthView(context) {

    protected var selectedRadius = 0

    override fun onPreviewHook() {
        // Integer math with the division done first: 5/11 of the smaller cell side. For example, a
        // 110 by 88 px cell gives 88/11*5 = 40 px.
        selectedRadius = mItemWidth.coerceAtMost(mItemHeight) / 11 * 5
    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas?.drawCircle((x + mItemWidth / 2).toFloat(), (y + mItemHeight / 2).toFloat(), selectedRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        canvas?.drawCircle((x + mItemWidth / 2).toFloat(), y + mItemHeight - 6f.dp2px(), 2f.dp2px(), mSchemeTextPaint)
    }

    protected fun textPaint(calendar: Calendar, isSelected: Boolean) = when {
        isSelected -> mSelectTextPaint
        // This is tested before the month test, so a day refused by the intercept check is painted
        // like another month's day even when it lies in the current month.
        onCalendarIntercept(calendar) -> mOtherMonthTextPaint
        calendar.isCurrentMonth -> mCurMonthTextPaint
        else -> mOtherMonthTextPaint
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        canvas.drawText(calendar.day.toString(), (x + mItemWidth / 2).toFloat(), y + mTextBaseLine, textPaint(calendar, isSelected))
    }
}
