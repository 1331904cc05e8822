/*
 * Wraps a third-party CalendarView into a date picker with a month title, previous and next
 * buttons, and swappable week bars and month views. The init block inflates the binding, attaches
 * it and wires the calendar's select, month-change and intercept listeners to this view. Three
 * things decide which days can be picked: the bounds from setRange, the external intercepter, and
 * typeMap. showPagerCalendar holds the millis of the month being shown and drives the title text.
 * A click that passes all of these checks reaches the listener from setSelectListener as a Date.
 */
package com.dalriro.health.app.widget.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.haibin.calendarview.CalendarView
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.LayoutDatePickerSelectViewBinding
import com.dalriro.health.app.net.launcher.onSingleClick
import com.dalriro.health.app.utils.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes), CalendarView.OnCalendarInterceptListener {
    //数据源的type
    var typeMap: Map<Date, Int>? = null

    /**
     * Created lazily but first touched in init, so inflation still happens during construction.
     * attachToParent is false because init adds the root itself with its own layout params.
     */
    private val viewBind: LayoutDatePickerSelectViewBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_date_picker_select_view,
            this,
            false
        )
    }
    // 用于显示的时间
    private var showPagerCalendar = -1L
    private var listener: ((Date) -> Unit)? = null
    /**
     * Consulted last in onCalendarIntercept. Returning true there blocks a day even when it lies
     * inside the range.
     */
    var intercepter: CalendarView.OnCalendarInterceptListener? = null
    /**
     * Both bounds stay null until setRange is called. While minCalendar is null, the current
     * instant acts as the lower bound.
     */
    private var minCalendar: Calendar? = null
    private var maxCalendar: Calendar? = null
    /**
     * The library counts months 1–12, while java.util.Calendar.MONTH is 0-based, hence the +1.
     */
    private fun toSchemeCalendar(calendar: Calendar, scheme: String): com.haibin.calendarview.Calendar {
        return com.haibin.calendarview.Calendar().apply {
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH) + 1
            day = calendar.get(Calendar.DAY_OF_MONTH)
            this.scheme = scheme
        }
    }
    private fun initData() {

    }
    private fun initView() {
        initData()
        viewBind.prevIcon.onSingleClick { viewBind.calendarView.scrollToPre(true) }
        viewBind.nextIcon.onSingleClick { viewBind.calendarView.scrollToNext(true) }
        viewBind.calendarView.setWeekBar(CustomWeekBar::class.java)
        viewBind.calendarView.setMonthView(DalriRoMonthView::class.java)
        // Registering this view means onCalendarIntercept below decides which days are blocked.
        viewBind.calendarView.setOnCalendarInterceptListener(this)
        viewBind.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // The date is round-tripped through a yyyy-MM-dd string so its time of day is
                // dropped. A typeMap lookup only hits a key equal to that Date.
                val day = DateUtils.parseDate(DateUtils.formatDate(Date(calendar.timeInMillis), "yyyy-MM-dd"), "yyyy-MM-dd")
                // Only clicks on a date typed 1 are dropped; a day missing from typeMap is
                // selectable.
                if (isClick && typeMap != null && typeMap?.isNotEmpty() == true) {
                    if (typeMap?.get(day) == 1) {//不可选
                        return
                    }
                }

                viewBind.calendarView.selectedCalendar
                // Selections that are not clicks, such as those caused by scrolling, still move
                // the shown month but do not notify the listener.
                showPagerCalendar = calendar.timeInMillis
                if (isClick) {
                    listener?.invoke(Date(calendar.timeInMillis))
                }
            }

            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) = Unit
        })
        // The library reports a 1-based month, so subtracting 1 gives the java.util.Calendar
        // month. Day 1 pins the value to that month's first day.
        viewBind.calendarView.setOnMonthChangeListener { year, month ->
            showPagerCalendar = Calendar.getInstance().apply {
                set(year, month - 1, 1)
            }.timeInMillis
            updateTitle()
        }
        // With null, the view starts on the current month and passes day -1 to scrollToCalendar
        // instead of a concrete day.
        setCurrent(null)
    }

    private fun updateTitle() {
        // -1 means no month has been recorded yet, so the title falls back to the current time.
        if (showPagerCalendar < 0) {
            showPagerCalendar = System.currentTimeMillis()
        }
        viewBind.titleText.text = DateUtils.formatTime(showPagerCalendar, "yyyy.MM")
    }

    /**
     * 设置指定时间为当前显示时间（并初始化到viewpager）
     */
    private fun setCurrent(current: Date?) {
        val calendarCurrent = Calendar.getInstance().apply {
            time = current ?: Date()
        }
        viewBind.calendarView.scrollToCalendar(
            calendarCurrent.get(Calendar.YEAR),
            calendarCurrent.get(Calendar.MONTH) + 1,
            if (current != null) calendarCurrent.get(Calendar.DAY_OF_MONTH) else -1
        )
        // The shown month is read back from the calendar's selection after the scroll, not taken
        // from calendarCurrent.
        showPagerCalendar = viewBind.calendarView.selectedCalendar.timeInMillis
        updateTitle()

    }
    // 初始化显示样式
    fun initMonthViewType(type: Int) {
        // 1 and 2 pick the single and scheme-text month views. Any other value restores
        // DalriRoMonthView, the same view initView sets.
        when (type) {
            1 -> viewBind.calendarView.setMonthView(SingleMonthView::class.java)
            2 -> viewBind.calendarView.setMonthView(DalriRoSchemeTextMonthView::class.java)
            else -> viewBind.calendarView.setMonthView(DalriRoMonthView::class.java)
        }
    }

    // 超出范围或外部拦截时不可选
    override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
        // Before setRange, min is now, so every day whose millis fall earlier is blocked. After
        // setRange, a day is blocked if it lies outside [min, max] or if intercepter returns true.
        val min = minCalendar ?: Calendar.getInstance()
        val minLong = min.timeInMillis
        val maxLong = maxCalendar?.timeInMillis
        return minLong > calendar.timeInMillis
                || (maxLong != null && calendar.timeInMillis > maxLong)
                || intercepter?.onCalendarIntercept(calendar) == true
    }

    override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) = Unit
    // 移除日期选择的回调监听
    fun removeListener() {
        listener = null
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * every field above it. If it moved higher, later initializers such as showPagerCalendar = -1L
     * would overwrite what initView sets.
     */
    init {
        addView(viewBind.root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initView()
    }

    fun scrollToSelect() {
        // Posted so the scroll runs after the pending layout pass, using whatever day is selected
        // at that time.
        viewBind.calendarView.post {
            val selectCalendar = viewBind.calendarView.selectedCalendar
            viewBind.calendarView.scrollToCalendar(
                selectCalendar.year, selectCalendar.month, selectCalendar.day, false, false
            )
        }
    }

    /**
     * Each entry becomes a scheme calendar keyed by its toString(), so entries that yield the same
     * key replace earlier ones. A null map still passes an empty map to setSchemeDate.
     */
    fun setCrewList(listMap: Map<Date, String>?) {
        val map = mutableMapOf<String, com.haibin.calendarview.Calendar>()
        listMap?.entries?.forEach {
            if (it.key != null) {
                val calendar = Calendar.getInstance().apply { time = it.key!! }
                val schemeCalendar = toSchemeCalendar(calendar, it.value)
                map[schemeCalendar.toString()] = schemeCalendar
            }
        }
        viewBind.calendarView.setSchemeDate(map)
    }

    /**
     * A null minDate means now, and a null maxDate means the same date 100 years ahead.
     */
    fun setRange(minDate: Date?, maxDate: Date?) {
        val min = minDate ?: Date()
        val max = maxDate ?: Calendar.getInstance().run {
            set(get(Calendar.YEAR) + 100, get(Calendar.MONTH), get(Calendar.DATE))
            time
        }
        // The bounds are widened to whole days: min at 00:00:01 and max at 23:59:59.
        val minCalendar = Calendar.getInstance().apply {
            time = min
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 0, 0, 1)
        }
        val maxCalendar = Calendar.getInstance().apply {
            time = max
            set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 23, 59, 59)
        }
        val minMillis = minCalendar.timeInMillis
        val maxMillis = maxCalendar.timeInMillis
        // An inverted range is swapped with its times kept. For example, minDate Mar 10 and
        // maxDate Mar 5 give min Mar 5 23:59:59 and max Mar 10 00:00:01.
        if (minMillis > maxMillis) {
            maxCalendar.timeInMillis = minMillis
            minCalendar.timeInMillis = maxMillis
        }
        this.minCalendar = minCalendar
        this.maxCalendar = maxCalendar
        // The +1 again converts to the library's 1-based months.
        viewBind.calendarView.setRange(
            minCalendar.get(Calendar.YEAR),
            minCalendar.get(Calendar.MONTH) + 1,
            minCalendar.get(Calendar.DATE),
            maxCalendar.get(Calendar.YEAR),
            maxCalendar.get(Calendar.MONTH) + 1,
            maxCalendar.get(Calendar.DATE),
        )
    }

    fun setSelectDate(selectDate: Date?) {
        setCurrent(selectDate)
    }

    /**
     * Passing null has the same effect as removeListener.
     */
    fun setSelectListener(listener: ((Date) -> Unit)?) {
        this.listener = listener
    }

    fun setWeekBarLocale(locale: Locale) {
        // Matching uses Locale equality, so en-US does not equal Locale.ENGLISH and ja-JP does not
        // equal Locale.JAPANESE. Such locales fall through to CustomWeekBar.
        when (locale) {
            Locale.CHINA -> viewBind.calendarView.setWeekBar(ChineseWeekBar::class.java)
            Locale.ENGLISH -> viewBind.calendarView.setWeekBar(EnglishWeekBar::class.java)
            Locale.JAPANESE -> viewBind.calendarView.setWeekBar(JapaneseWeekBar::class.java)
            Locale.KOREA -> viewBind.calendarView.setWeekBar(KoreanWeekBar::class.java)
            else -> viewBind.calendarView.setWeekBar(CustomWeekBar::class.java)
        }
    }
}
