package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import com.haibin.calendarview.Calendar
import com.dalriro.health.app.utils.sp2px

/**
 * Month view of theme 2: a marked day shows its scheme text (for example "full" or "not on
 * duty") under the date instead of a dot.
 */
class DalriRoSchemeTextMonthView(context: Context) : DalriRoMonthView(context) {

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) = Unit

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val paint = textPaint(calendar, isSelected)
        val cx = (x + mItemWidth / 2).toFloat()
        if (calendar.scheme.isNullOrEmpty()) {
            canvas.drawText(calendar.day.toString(), cx, y + mTextBaseLine, paint)
        } else {
            mSchemeTextPaint.textSize = 9f.sp2px()
            mSchemeTextPaint.color = paint.color
            canvas.drawText(calendar.day.toString(), cx, y + mTextBaseLine - mItemHeight / 6, paint)
            canvas.drawText(calendar.scheme, cx, y + mTextBaseLine + mItemHeight / 5, mSchemeTextPaint)
        }
    }
}
