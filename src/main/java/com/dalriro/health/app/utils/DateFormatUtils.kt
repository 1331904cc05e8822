package com.dalriro.health.app.utils

import com.dalriro.health.app.bean.DateBean
import java.time.LocalDate
import java.util.Date

/**
 * Date formatting under the name some callers use; the work is DateUtils'.
 */
object DateFormatUtils {

    /** A time given as epoch milliseconds, or as "yyyy-MM-dd HH:mm:ss" text, in [pattern]. */
    @JvmStatic
    fun formatDate(time: String?, pattern: String): String? {
        val millis = time?.toLongOrNull()
        return if (millis != null) DateUtils.format(millis, pattern)
        else DateUtils.reformatDate(time, "yyyy-MM-dd HH:mm:ss", pattern)
    }

    @JvmStatic
    fun format(time: Long?, pattern: String): String = DateUtils.format(time, pattern)

    @JvmStatic
    fun formatTime(time: Long, pattern: String): String = DateUtils.formatTime(time, pattern)

    @JvmStatic
    fun getMaxDate(): Date = DateUtils.getMaxDate()

    @JvmStatic
    fun buildDateList(currentDate: LocalDate, select: Boolean, dateFmt: String?, language: String?): List<DateBean> =
        DateUtils.buildDateBeans(currentDate, select, dateFmt, language)
}
