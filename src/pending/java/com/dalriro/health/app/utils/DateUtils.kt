package com.dalriro.health.app.utils

import android.annotation.SuppressLint
import com.dalriro.health.app.bean.request.AppointConfirmBean
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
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
        // Parsing and output use the current app language, so text such as month names must be in
        // that language. Any failure, including an invalid pattern, yields null.
        if (time.isNullOrEmpty()) return null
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
        return try {
            // An invalid pattern returns null here instead of throwing.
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
        // Only ParseException is caught, so an invalid pattern throws IllegalArgumentException to
        // the caller.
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
        // A null timestamp yields "". A formatting error is logged and also yields "".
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
        // Null, empty and unparsable input all give 0, so 0 cannot be told apart from the epoch.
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
            // Calendar.add clamps to the month's last day, so the 31st plus one month lands on the
            // 28th or 29th.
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
        // If either end is missing, the precomputed viewTime is returned unchanged.
        if (time.startTime.isNullOrEmpty() || time.endTime.isNullOrEmpty()) {
            return time.viewTime
        }
        return try {
            val startParts = time.startTime.split(" ")
            val endParts = time.endTime.split(" ")

            if (startParts.isNotEmpty() && endParts.isNotEmpty()) {
                // Only HH:mm is kept, so 17:00:00 and 18:00:00 give "17:00-18:00". parseMillis
                // handles its own errors, so the catch mainly sees formatting failures.
                time.startTime.parseMillis("yyyy-MM-dd HH:mm:ss").formatMillis("HH:mm") + "-" + time.endTime.parseMillis("yyyy-MM-dd HH:mm:ss").formatMillis("HH:mm")
            } else {
                null
            }
        } catch (e: Exception) {
            time.viewTime
        }
    }



}
