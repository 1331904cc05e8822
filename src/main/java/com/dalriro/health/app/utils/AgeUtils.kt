/*
 * Works out a person's age in whole years from a birth date by comparing today's year, month and
 * day with the birth date's. A top-level function forwards to the same logic.
 */
package com.dalriro.health.app.utils

import java.util.Calendar
import java.util.Date

object AgeUtils {
    @JvmStatic
    fun calculateAge(birthDay: Date): Int {
        val cal = Calendar.getInstance()
        if (cal.time.before(birthDay)) {
            // A birth date later than the current moment yields -1.
            return -1
        }
        val yearNow = cal[Calendar.YEAR]
        val monthNow = cal[Calendar.MONTH]
        val dayOfMonthNow = cal[Calendar.DAY_OF_MONTH]
        cal.time = birthDay
        val yearBirth = cal[Calendar.YEAR]
        val monthBirth = cal[Calendar.MONTH]
        val dayOfMonthBirth = cal[Calendar.DAY_OF_MONTH]
        var age = yearNow - yearBirth
        // Subtracts a year while this year's birthday is still ahead. Born 10 May 2000: on 9 May
        // 2024 the result is 24 - 1 = 23, and on 10 May it stays 24.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--
            } else {
                age--
            }
        }
        return age
    }
}

/** Age in whole years, under the top-level name some callers use; the work is AgeUtils'. */
fun calculateAge(birthDay: Date): Int = AgeUtils.calculateAge(birthDay)
