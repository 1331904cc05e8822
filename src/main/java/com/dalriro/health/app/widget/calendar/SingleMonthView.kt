/*
 * Draws month cells for the calendar library. A selected day gets a filled circle. Each day number
 * uses a paint chosen by selection, then interception, then month. Scheme days get a small label
 * under a raised day number. The circle radius comes from onPreviewHook.
 */
package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.dalriro.health.app.utils.dp2px
import com.dalriro.health.app.utils.sp2px
import kotlin.ranges.coerceAtMost

/**
 * @title:日期控件类
 */
class SingleMonthView(context: Context) : MonthView(context) {

    private var schemeTextSize = 0f
    private var selectedRadius = 0


    init {
        initLayer()
        schemeTextSize = 10f.sp2px()
    }

    private fun initLayer() {
        // Forces software rendering for this view, with mSelectedPaint as the layer paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
    }

    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {

    }

    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean):Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), selectedRadius.toFloat(), mSelectedPaint)
        return false
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        // Raises the day number by a sixth of the cell height, but only on scheme days. With a 60
        // px cell it moves up 10 px, plus 2 dp, which leaves room for the label.
        val cy = y - mItemHeight / 6
        if (calendar.scheme.isNullOrEmpty()) { //不标记显示为日期的样式
            val top = y + mTextBaseLine - 1f.dp2px()
            val paint = when {
                isSelected -> mSelectTextPaint
                onCalendarIntercept(calendar) -> mOtherMonthTextPaint //被拦截的
                calendar.isCurrentMonth -> mCurMonthTextPaint //普通的日期
                else -> mOtherMonthTextPaint //其它日期
            }
            canvas.drawText(calendar.day.toString(), cx.toFloat(), top.toFloat(), paint)
        } else { //标记文字
            // The text size is reset on every scheme draw, and the label takes the colour of the
            // paint chosen for the day number.
            mSchemeTextPaint.textSize = schemeTextSize
            val paint = when {
                isSelected -> mSelectTextPaint //被选中的样式
                onCalendarIntercept(calendar) -> mOtherMonthTextPaint //被拦截的
                calendar.isCurrentMonth -> mCurMonthTextPaint //普通的日期
                else -> mOtherMonthTextPaint //其它日期
            }
            mSchemeTextPaint.color = paint.color
            //绘制标记文字
            val text = if (calendar.scheme == "1") "可约" else ""
            canvas.drawText(text, cx.toFloat(), y + mTextBaseLine + (mItemHeight / 10) + 2f.dp2px(), mSchemeTextPaint)
            //绘制日期
            canvas.drawText(calendar.day.toString(), cx.toFloat(), cy + mTextBaseLine - 2f.dp2px() , paint)
        }
    }

    override fun onPreviewHook() {
        // Uses integer division: for a 110 by 90 cell, min is 90, 90 / 11 = 8, and 8 × 6 = 48.
        selectedRadius = mItemWidth.coerceAtMost(mItemHeight) / 11 * 6
    }
}
