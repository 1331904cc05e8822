/*
 * Collects date-picker settings through chained with* calls, then opens a DatePickerPopWindow that
 * reads them back from this builder through initData. The properties have private setters except
 * interceptor, so the with* methods are the way to change them from outside. Call withPopWindow
 * last, because the window is initialised and shown there.
 */
package com.dalriro.health.app.widget.calendar

import android.app.Activity
import android.view.View
import com.haibin.calendarview.CalendarView
import java.util.Date
import java.util.Locale

/**
 * @title:日期选择构建类
 */
class DatePickerBuilder {
    var startDate: Date? = null
        private set
    var endDate: Date? = null
        private set
    var locale: Locale? = null
        private set
    var defaultDate: Date? = null
        private set
    var schemes: Map<Date, String>? = null
        private set
    var schemeColors: Map<Date, Int>? = null
        private set
    var onSelect: ((Date) -> Unit)? = null
        private set
    private var dismissCallback: (() -> Unit)? = null
    var isShowMonthBar = true
        private set
    var isShowYearBar = true
        private set
    private var mode: Int = 0
    var themeColor: Int? = null
        private set
    /**
     * Reuses popupWindow when one is given. Otherwise it builds a new window, and the dismiss
     * listener is attached only at that point, so a reused window keeps whatever listener it
     * already had.
     */
    fun withPopWindow(view: View, popupWindow: DatePickerPopWindow? = null): DatePickerPopWindow {
        val window = popupWindow ?: DatePickerPopWindow(view.context).apply {
             /*-----弹窗关闭事件监听-----*/
            setOnDismissListener {
                // Only an Activity context yields a window here; with any other context the safe
                // calls turn the alpha restore into a no-op.
                val activity = view.context as? Activity
                //恢复activity的透明度
                val lp = activity?.window?.attributes
                // Sets alpha back to fully opaque. Assigning the attributes back to the window is
                // what applies the change.
                lp?.alpha = 1f
                activity?.window?.attributes = lp
                dismissCallback?.invoke()
            }
        }
        // The flag is true only when an existing window was passed in, which lets initData tell a
        // reused window from a new one.
        window.initData(this, popupWindow !==null)
        // Mode 0, the default, shows the window at the bottom; any other value drops it down below
        // view.
        when (mode) {
            0 -> window.showAtBottom(view)
            else -> window.showDropDownBelow(view)
        }
        return window
    }

    fun withMode(mode: Int): DatePickerBuilder {
        this.mode = mode
        return this
    }
    fun withShowMonthBar(showMonthBar: Boolean) = apply {
        this.isShowMonthBar = showMonthBar
    }
    fun withShowYearBar(showYearBar: Boolean) = apply {
        this.isShowYearBar = showYearBar
    }
    fun withLocale(locale: Locale?) = apply {
        this.locale = locale
    }
    fun withThemeColor(themeColor: Int) = apply {
        this.themeColor = themeColor
    }
    var isCancelable = false
        private set
    fun withCancelable(cancelable: Boolean) = apply { isCancelable = cancelable }
    fun withDateRange(startDate: Date?, endDate: Date?) = apply {
        this.startDate = startDate
        this.endDate = endDate
    }

    fun withDefaultDate(date: Date?) = apply {
        this.defaultDate = date
    }

    fun withSchemes(schemes: Map<Date, String>?) = apply {
        this.schemes = schemes
    }
    fun withSchemeColors(schemeColors: Map<Date, Int>?) = apply {
        this.schemeColors= schemeColors
    }
    fun withOnSelect(onSelect: ((Date) -> Unit)?) = apply {
        this.onSelect = onSelect
    }
    fun withDismissCallback(dismissCallback: (()-> Unit)?) = apply {
        this.dismissCallback = dismissCallback
    }

    var interceptor: CalendarView.OnCalendarInterceptListener? = null

    fun withInterceptor(interceptor: CalendarView.OnCalendarInterceptListener) = apply {
        this.interceptor = interceptor
    }
}
