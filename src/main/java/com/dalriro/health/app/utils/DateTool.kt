/*
 * Computes a person's age in whole years from a birth date, measured against the device's current
 * calendar time.
 */
package com.dalriro.health.app.utils

import java.util.Calendar
import java.util.Date

object DateTool {

    /**
     * 根据出生日期计算岁数的工具函数
     * 参数: 出生日期的Date对象
     * 返回值: 岁数的整数
     */
    @JvmStatic
    fun calculateAge(birthDay: Date): Int {
        // 预设返回值
        var age: Int = -1

        // 获取当前时间
        val cal = Calendar.getInstance()

        // 1. 判断出生日期后是否是合理的日期；出生日期晚于现在日期，示为返回-1
        if (cal.time.before(birthDay)) {
            return age
        }

        // 2. 获取目前日期的年月日
        var yearNow = cal.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based for both dates, so the month comparisons below stay
        // consistent.
        var monthNow = cal.get(Calendar.MONTH)
        var dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH)

        // 3. 获取出生日期的年月日
        cal.setTime(birthDay);
        // The same Calendar is reused. After setTime it holds the birth date, so the current
        // fields must be read before this line.
        var yearBirth = cal.get(Calendar.YEAR);
        var monthBirth = cal.get(Calendar.MONTH);
        var dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // 4. 计算年龄大小
        // 计算年差值
        age = yearNow - yearBirth
        // 如果现在月早于出生月就错了，要减少一年；或者月份相等，但是日期小于出生日也对
        if (monthNow <= monthBirth) {
            // 如果月份相等
            if (monthNow == monthBirth) {

                // 如果日期小于出生日
                if (dayOfMonthNow < dayOfMonthBirth) {
                    // Example: the year gap is 30 and the months are equal, but today is day 10
                    // while the birthday is day 20. The birthday has not come yet, so age becomes
                    // 29.
                    age--;
                }else{
                    // 不操作
                }
            } else {
                // 月份小于出生月
                age--;
            }
        } else {
            // 当前月份晚于出生月，不用减
        }

        // 返回年龄
        return age
    }

}
