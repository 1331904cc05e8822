/*
 * Converts between date strings, Date objects and millisecond timestamps, computes dates relative
 * to today, and renders schedule ranges and durations. Most methods build a fresh SimpleDateFormat
 * on each call with a locale taken from LanguageUtils. They swallow failures and return 0, an
 * empty string or null instead. The two-argument convertDatePattern and convertDateTimePattern,
 * and formatTimestamp, let exceptions reach the caller. formatScheduleTime chains parseTimeMillis
 * into formatTime, and no state is kept between calls.
 */
package com.dalriro.health.app.utils

import android.annotation.SuppressLint
import com.dalriro.health.app.bean.request.AppointConfirmBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {
    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun parseTimeMillis(
        time: String?,
        format: String,
        locale: Locale = LanguageUtils.getLocale(LanguageUtils.getLanguage())
    ): Long {
        // Null or empty input returns 0, the same value a failed parse below leaves, so 0 serves
        // as the not-available result.
        if (time.isNullOrEmpty()) return 0
        var timeMillis: Long = 0
        try {
            val formatter = SimpleDateFormat(format, locale)
            // DateFormat.parse reads from the start of the text and may stop before its end, so
            // trailing characters after a match are ignored.
            val date = formatter.parse(time)
            date?.let {
                timeMillis = it.time
            }
        } catch (e: Exception) {
        }

        return timeMillis
    }

    @JvmStatic
    @SuppressLint("SimpleDateFormat")
    fun formatTime(time: Long?, format: String): String {
        if (time == null) return ""

        var formatTime = ""
        try {
            // The boxed Long goes to DateFormat.format as milliseconds since the epoch; a pattern
            // the constructor rejects is logged and the empty string is returned.
            val formatter = SimpleDateFormat(
                format,
                LanguageUtils.getLocale(LanguageUtils.getLanguage())
            )
            formatTime = formatter.format(time)
        } catch (e: Exception) {
            LogUtils.error(e.toString())
        }

        return formatTime
    }

    @JvmStatic
    fun parseDate(time: String?, pattern: String): Date? {
        // Only ParseException is caught here, so any other exception from building the formatter
        // reaches the caller.
        if (time.isNullOrEmpty()) return null

        var date: Date? = null
        try {
            val formatter = SimpleDateFormat(
                pattern,
                LanguageUtils.getLocale(LanguageUtils.getLanguage())
            )
            date = formatter.parse(time)
        } catch (e: ParseException) {
        }

        return date
    }

    @JvmStatic
    fun getTodayDate(): String? {
        var date: String? = null
        try {
            val format = SimpleDateFormat(
                "yyyy/MM/dd",
                LanguageUtils.getLocale(LanguageUtils.getLanguage())
            )
            // The current moment is formatted in the default time zone as year/month/day.
            date = format.format(Calendar.getInstance().time)
        } catch (e: Exception) {
        }

        return date
    }

    // type 1 adds months, 2 adds years, anything else adds days
    @JvmStatic
    fun getDateAfter(type: Int, nextSize: Int): String? {
        var newDay: Date
        try {
            when (type) {
                1 -> {
                    val dat = Calendar.getInstance()
                    // Calendar.add keeps the day of month where it can and otherwise pins it to
                    // the target month's last day; a negative nextSize moves backward.
                    dat.add(Calendar.MONTH, nextSize)
                    newDay = dat.time
                }

                2 -> {
                    val dat = Calendar.getInstance()
                    dat.add(Calendar.YEAR, nextSize)
                    newDay = dat.time
                }

                else -> {
                    val dat = Calendar.getInstance()
                    dat.add(Calendar.DAY_OF_MONTH, nextSize)
                    newDay = dat.time
                }
            }

            val newFormat = SimpleDateFormat(
                "yyyy/MM/dd",
                LanguageUtils.getLocale(LanguageUtils.getLanguage())
            )
            // For example, type 0 with nextSize 7 gives the date one week from today as
            // yyyy/MM/dd.
            return newFormat.format(newDay)
        } catch (e: Exception) {
        }

        return null
    }

    @JvmStatic
    fun convertDatePattern(date: String?, oldPattern: String, newPattern: String): String? {
        return if (date.isNullOrEmpty()) {
            null
        } else {
            try {
                // parseDate returns null on unreadable input, so the let block is skipped and null
                // falls through; "2019-01-01" with yyyy-MM-dd and MM/dd gives "01/01".
                val dateTime = parseDate(date, oldPattern)
                dateTime?.let {
                    return SimpleDateFormat(
                        newPattern,
                        LanguageUtils.getLocale(LanguageUtils.getLanguage())
                    ).format(it)
                }
            } catch (e: Exception) {
            }
            return null
        }
    }

    @JvmStatic
    fun formatDate(date: Date?, pattern: String): String? {
        // A null date skips the block and returns null, as does a pattern the formatter rejects.
        date?.let {
            try {
                val formatter = SimpleDateFormat(
                    pattern,
                    LanguageUtils.getLocale(LanguageUtils.getLanguage())
                )
                return formatter.format(it)
            } catch (e: Exception) {
            }
        }

        return null
    }

    @JvmStatic
    fun formatScheduleTime(time: AppointConfirmBean.ScheduleTime?): String? {
        // If either end is missing, the preformatted viewTime is returned instead, or null when
        // the whole object is null.
        if (time == null || time.startTime.isNullOrEmpty() || time.endTime.isNullOrEmpty()) {
            return time?.viewTime
        }

        try {
            if (time.startTime.split(" ").isEmpty() || time.endTime.split(" ").isEmpty()) {
                return null
            }
            // Both ends are read as yyyy-MM-dd HH:mm:ss and cut to HH:mm, so 09:30:00 and 10:15:00
            // give "09:30-10:15"; an unparsable end becomes 0 millis and prints the epoch's clock
            // time.
            return "${
                formatTime(
                    parseTimeMillis(time.startTime, "yyyy-MM-dd HH:mm:ss"),
                    "HH:mm"
                )
            }" +
                    "-${formatTime(parseTimeMillis(time.endTime, "yyyy-MM-dd HH:mm:ss"), "HH:mm")}"
        } catch (e: Exception) {
            return time.viewTime
        }
    }

    /**
     * 将 yyyy-MM-dd 格式转成[pattern]的格式
     *
     * @param date    2019-01-01
     * @param pattern MM-dd
     * @return 01-01
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun convertDatePattern(date: String?, pattern: String): String? {
        // Null passes straight through, but unlike the three-argument overload an empty or
        // unreadable string throws ParseException.
        if (date == null) {
            return date
        }
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()))
        // The output formatter has no explicit locale, so month and day names follow the default
        // locale rather than the app language.
        val outputDateFormat = SimpleDateFormat(pattern)
        val time = inputDateFormat.parse(date)!!.time
        return outputDateFormat.format(time)
    }

    /**
     * 根据pattern将时间戳转成字符串
     *
     * @param timestamp 毫秒时间戳
     * @param pattern   输出格式
     * @return String
     */
    @JvmStatic
    fun formatTimestamp(timestamp: Long, pattern: String): String {
        // An invalid pattern throws IllegalArgumentException to the caller.
        val outputDateFormat = SimpleDateFormat(pattern, LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()))
        return outputDateFormat.format(Date(timestamp))
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式转成[pattern]的格式
     *
     * @param date    2019-01-01 12:00
     * @param pattern MM-dd
     * @return 01-01
     */
    @JvmStatic
    @Throws(ParseException::class)
    fun convertDateTimePattern(date: String, pattern: String): String {
        // The input must match yyyy-MM-dd HH:mm from its start, or ParseException is thrown.
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", LanguageUtils.toLocale(LanguageUtils.getCurrentLanguage()))
        val outputDateFormat = SimpleDateFormat(pattern)
        val time = inputDateFormat.parse(date)!!.time
        return outputDateFormat.format(time)
    }

    /**
     * 格式化秒为时间格式
     * example: 119秒 -> 01:59
     *
     * @param seconds 秒
     * @return 格式化后的时间
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        // Zero and negative counts both print 00:00.
        if (seconds <= 0) {
            return "00:00"
        }
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60)
        }
        if (seconds < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60)
        }
        // For example, 3725 s gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 % 60 = 5
        // seconds, so "01:02:05"; hours past 99 print in full.
        val hours = seconds / 3600
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60)
    }
}
