/*
 * Formats, parses and builds dates for the app's screens, using a locale from the current app
 * language unless a method says otherwise. String reformatting runs through parseDate and then a
 * formatter in the new pattern. The millisecond helpers turn null, empty or unparseable input into
 * an empty string or 0 rather than throwing. buildDateBeans and buildMonthBeans build picker
 * lists: days up to the limit from getMaxLocalDate, and twelve months. Each call creates its own
 * SimpleDateFormat, so no formatter state is shared between calls or threads.
 */
package com.dalriro.health.app.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.annotation.IntRange
import com.dalriro.health.app.bean.DateBean
import com.dalriro.health.app.bean.request.AppointConfirmBean
import com.dalriro.health.app.widget.calendarview.CalendarDay
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

object DateUtils {

    /**
     * 重新格式化日期（从旧格式到新格式）
     * @param time 原始时间字符串
     * @param oldPattern 原始时间格式
     * @param newPattern 目标时间格式
     * @return 格式化后的字符串，失败返回 null
     */
    @JvmStatic
    fun reformatDate(time: String?, oldPattern: String, newPattern: String): String? {
        if (time.isNullOrEmpty()) return null
        // Any exception, including one from an invalid new pattern, gives null. A failed parse
        // already returns null from parseDate, and let passes that null through.
        return try {
            // 先用旧格式解析
            val date = parseDate(time, oldPattern)
            date?.let {
                // 再用新格式输出
                SimpleDateFormat(newPattern, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())).format(it)
            }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String? {
        if (date == null) return null
        // Unlike parseDate, this catches every exception, so an invalid pattern also yields null.
        return try {
            SimpleDateFormat(pattern, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())).format(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 解析成当前语言的时间
     * @param pattern yyyy-MM-dd hh:mm:ss
     */
    @JvmStatic
    fun parseDate(time: String?, pattern: String): Date? {
        if (time.isNullOrEmpty()) return null
        // Only ParseException is caught here. An invalid pattern throws IllegalArgumentException
        // to the caller, which reformatDate then turns into null.
        return try {
            SimpleDateFormat(pattern, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())).parse(time)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     *
     * @receiver 时间戳
     * @param format 格式化后的格式
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun Long?.formatMillis(format: String): String {
        // A null receiver and a formatting failure both give an empty string; only the failure is
        // logged.
        return if (this == null) {
            ""
        } else {
            try {
                SimpleDateFormat(format, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())).format(this)
            } catch (e: Exception) {
                LogUtils.logError(e.toString())
                ""
            }
        }
    }

    /**
     * 解析成当前语言的时间戳
     * @param format yyyy-MM-dd HH:mm:ss
     */
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun String?.parseMillis(format: String,locale:Locale = LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())): Long {
        // Empty input, a failed parse and a null Date all give 0L, which is also the epoch
        // instant. The default locale is the app language, so any month or weekday names in the
        // text must be in that language.
        return if (this.isNullOrEmpty()) {
            0L
        } else {
            try {
                SimpleDateFormat(format, locale).parse(this)?.time ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
    }

    /**
     * 获取日期偏移
     * @param type 类型：1=月份，2=年份，其他=天数
     * @param offset 偏移量（正数向后偏移，负数向前偏移）
     * @return 格式化的日期字符串 yyyy/MM/dd，失败返回 null
     */
    @JvmStatic
    fun getDateOffset(type: Int, offset: Int): String? {
        return try {
            // Every branch starts from the current moment. Calendar.add carries into larger fields
            // and, for months, clamps the day: adding one month on the 31st lands on the last day
            // of the next month. Any type other than 1 or 2, including 0, counts days, so type 0
            // with offset 0 gives today.
            val date = when (type) {
                1 -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.MONTH, offset)
                    calendar.time
                }
                2 -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.YEAR, offset)
                    calendar.time
                }
                else -> {
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, offset)
                    calendar.time
                }
            }
            SimpleDateFormat("yyyy/MM/dd", LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage())).format(date)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 格式化时间范围
     * @param time 时间对象
     * @return 时间范围字符串（如"10:00-11:00"），比如startTime=1999-07-15 17:00:00  endTime=1999-07-15 18:00:00 则返回"17:00-18:00"
     */
    @JvmStatic
    fun formatTimeRange(time: AppointConfirmBean.ScheduleTime?): String? {
        if (time == null) return null
        // If either bound is missing, the preformatted viewTime is returned unchanged.
        if (time.startTime.isNullOrEmpty() || time.endTime.isNullOrEmpty()) {
            return time.viewTime
        }
        return try {
            val startParts = time.startTime.split(" ")
            val endParts = time.endTime.split(" ")

            if (startParts.isNotEmpty() && endParts.isNotEmpty()) {
                // Each bound is parsed with yyyy-MM-dd HH:mm:ss and printed as HH:mm, so the dates
                // are dropped. A range crossing midnight prints as 23:00-01:00, with no day shown.
                time.startTime.parseMillis("yyyy-MM-dd HH:mm:ss").formatMillis("HH:mm") + "-" + time.endTime.parseMillis("yyyy-MM-dd HH:mm:ss").formatMillis("HH:mm")
            } else {
                null
            }
        } catch (e: Exception) {
            time.viewTime
        }
    }

    // Callers reach these under other names too.
    @JvmStatic
    fun convertFormat(time: String?, oldPattern: String, newPattern: String): String? =
        reformatDate(time, oldPattern, newPattern)

    @JvmStatic
    fun formatDate(time: String?, oldPattern: String, newPattern: String): String? =
        reformatDate(time, oldPattern, newPattern)

    @JvmStatic
    fun formatDate(time: Long?, pattern: String): String = time.formatMillis(pattern)

    @JvmStatic
    fun format(time: Long?, pattern: String): String = time.formatMillis(pattern)

    @JvmStatic
    fun getOffsetDate(type: Int, offset: Int): String? = getDateOffset(type, offset)

    @JvmStatic
    fun parseToMillis(time: String?, format: String): Long = time.parseMillis(format)

    /**
     * Unlike the other forwarders, this one delegates to TimeUtils rather than to a member of this
     * object.
     */
    @JvmStatic
    fun formatScheduleTime(time: AppointConfirmBean.ScheduleTime?): String? = TimeUtils.formatScheduleTime(time)

    /**
     * 获取当前和未来的59天的时间
     */
    @JvmStatic
    fun buildDateBeans(currentDate: LocalDate, select: Boolean,
                       dateFmt: String?, language: String?): List<DateBean> {
        // A null or empty dateFmt means a slash goes between month and day.
        val format = (if (TextUtils.isEmpty(dateFmt)) "/" else dateFmt)
        // The last day offered is 59 days after the device's current date, not after currentDate.
        // A currentDate other than today therefore moves only the start of the list.
        val maxLocalDate = getMaxLocalDate()
        val currentYear = currentDate.year
        val currentMonth = currentDate.month.value
        val currentDay = currentDate.dayOfMonth
        val list: MutableList<DateBean> = ArrayList()
        // Months are counted past 12 so the loop can cross a year end. If the start is in month 11
        // and the limit falls in month 1, endLoop is 13, and month 13 maps to January of the next
        // year.
        val endLoop = (if (maxLocalDate.month.value < currentMonth)
            maxLocalDate.month.value + 12 else maxLocalDate.month.value)
        val sbuf = StringBuilder(10)
        for (monthOfYear in currentMonth..endLoop) {
            val realMonthOfYear = (if (monthOfYear > 12)
                (monthOfYear - 12) else monthOfYear)
            val realYear = (if (monthOfYear > 12) (currentYear + 1) else currentYear)
            // getDaysInMonth expects a 0-based month, hence the minus one.
            val days = getDaysInMonth(realYear, realMonthOfYear - 1)
            // The first month starts at currentDate's day; every later month starts at the 1st.
            val initDayOfMonth = LocalDate.of(realYear, realMonthOfYear,
                    if (monthOfYear == currentMonth) currentDate.dayOfMonth else 1)
                    .dayOfMonth
            for (dayOfMonth in initDayOfMonth..days) {
                val dateBean = DateBean()
                // Only the entry for currentDate is marked selected, and only when select is true.
                if (select && dayOfMonth == currentDay && monthOfYear == currentMonth) {
                    dateBean.setSelected(true)
                } else {
                    dateBean.setSelected(false)
                }
                // timeStr is built as zero-padded month, separator, zero-padded day. With month 3,
                // day 5 and separator '/', it becomes 03/05.
                sbuf.setLength(0)
                if (realMonthOfYear < 10) {
                    sbuf.append(0).append(realMonthOfYear)
                    dateBean.setTimeStr(sbuf.toString())
                } else {
                    sbuf.append(realMonthOfYear)
                    dateBean.setTimeStr(sbuf.toString())
                }
                sbuf.setLength(0)
                if (dayOfMonth < 10) {
                    sbuf.append(dateBean.getTimeStr()).append(format)
                            .append(0).append(dayOfMonth)
                    dateBean.setTimeStr(sbuf.toString())
                } else {
                    sbuf.append(dateBean.getTimeStr()).append(format)
                            .append(dayOfMonth)
                    dateBean.setTimeStr(sbuf.toString())
                }
                dateBean.setDate(CalendarDay.of(realYear, realMonthOfYear, dayOfMonth))
                // The weekday label uses the same year, 1-based month and day as the entry's
                // calendar date.
                dateBean.setWeek(getWeekName(realYear, realMonthOfYear, dayOfMonth, language))
                list.add(dateBean)
                // The list stops at 60 entries or on the day matching maxLocalDate's month and
                // day, whichever comes first.
                if (list.size == 60 || (realMonthOfYear == maxLocalDate.month.value
                        && dayOfMonth == maxLocalDate.dayOfMonth)) {
                    return list
                }
            }
        }
        // This empty, immutable list is returned only when the loop finishes without meeting
        // either limit.
        return Collections.emptyList()
    }

    /**
     * 返回某年某月的天数
     */
    @JvmStatic
    fun getDaysInMonth(year: Int, @IntRange(from = 0, to = 11) month: Int): Int {
        val calendar = Calendar.getInstance()
        // clear() resets every field, so the maximum depends only on the year and the 0-based
        // month. For example, month 1 is February, which gets 28 or 29 days depending on the year.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun getMaxLocalDate(): LocalDate {
        val cal = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // The limit is today plus 59 days in the device zone. It is printed with Locale.US so that
        // LocalDate.parse gets ASCII digits in ISO order.
        cal.add(Calendar.DATE, 59)
        val dateStr = sdf.format(cal.time)
        return LocalDate.parse(dateStr)
    }

    @JvmStatic
    fun getMaxDate(): Date {
        val cal = Calendar.getInstance()
        // This is the same 59-day limit as getMaxLocalDate, but it keeps the current time of day.
        cal.add(Calendar.DATE, 59)
        return Date(cal.timeInMillis)
    }

    @JvmStatic
    fun buildMonthBeans(currentDate: LocalDate): List<DateBean> {
        val list: MutableList<DateBean> = ArrayList()
        // The loop gives twelve entries, one per month, starting with currentDate's month. Year
        // and month roll over by hand after December.
        var year = currentDate.year
        var month = currentDate.month.value
        var firstDate = LocalDate.of(year, month, 1)
        for (i in 0 until 12) {
            val monthBean = DateBean()
            // timeStr holds only the year. The short month name, in the app language and
            // capitalised, goes into monthName.
            monthBean.setTimeStr(firstDate.year.toString())
            monthBean.setDate(
                    CalendarDay.of(firstDate.year, firstDate.month.value, 1)
            )
            val fmtMonth = firstDate.month
                    .getDisplayName(TextStyle.SHORT, LanguageUtils.toLocale(
                            LanguageUtils.getCurrentLanguage()))
            monthBean.setMonthName(StringUtils.capitalize(StringUtils.substring(
                    fmtMonth, 0, fmtMonth.length
            )))
            list.add(monthBean)
            if (month == 12) {
                year++
                month = 1
            } else {
                month++
            }
            firstDate = LocalDate.of(year, month, 1)
        }
        return list
    }

    @JvmStatic
    fun formatDate(localDate: LocalDate): String {
        // Unlike the SimpleDateFormat helpers, this uses java.time with the default locale, not
        // the app language.
        val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        return localDate.format(dateTimeFormatter)
    }

    /**
     * 传入时间... 返回对应的星期
     *
     * @param year      年
     * @param monthOfYear 月
     * @param day       日
     * @return 对应星期
     */
    @JvmStatic
    fun getWeekName(year: Int, @IntRange(from = 1L, to = 12L) monthOfYear: Int, day: Int,
                    language: String?): String {
        val localDate = LocalDate.of(year, monthOfYear, day)
        val dayOfWeek: DayOfWeek = localDate.dayOfWeek
        // An empty language falls back to LanguageUtils' code. Only en gives English short names;
        // every other code gets simplified Chinese ones.
        val languageCode = (if (TextUtils.isEmpty(language))
            LanguageUtils.getLanguageCode() else language)
        if (TextUtils.equals(languageCode, "en")) {
            return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.US)
        }
        return dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.SIMPLIFIED_CHINESE)
    }

    @JvmStatic
    fun isToday(timestamp: Long): Boolean {
        val date = Date(timestamp)
        val calendar = Calendar.getInstance()
        calendar.time = date
        val today = Calendar.getInstance()
        // The fields are compared in the device's default time zone, so the result changes at
        // local midnight.
        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
    }

    @JvmStatic
    fun formatTime(time: Long, pattern: String): String {
        // This uses the device's default locale, not the app language that formatMillis uses.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return simpleDateFormat.format(Date(time))
    }
}

// Top-level forms some callers use.
fun formatDate(date: Date?, pattern: String): String? = DateUtils.formatDate(date, pattern)

/**
 * Forwards to DateUtils.format, so a null receiver gives an empty string.
 */
fun Long?.formatDate(pattern: String): String = DateUtils.format(this, pattern)

/** A "yyyy-MM-dd" date in [pattern]. */
fun convert(date: String?, pattern: String): String? = DateUtils.reformatDate(date, "yyyy-MM-dd", pattern)
