/*
 * Holds one day from a doctor's schedule. Its display values are computed once, on first read,
 * from the immutable constructor fields.
 */
package com.dalriro.health.app.bean.appointment

import com.dalriro.health.app.App
import com.dalriro.health.app.R

data class ScheduleModel(
    val dateDescribe: String? = null,           //  @...@string: 日期说明
    val reserveState: Int = 0,                 //  @...@int: 是否可预约(1:可预约     0:不可预约)
    val siteDeptDocId: String? = null,          //  @...@string
    val viewDate: String? = null,                //  @...@string: 显示日期
    val viewWeek: String? = null,                 //  @...@string: 显示星期
    val visitDate: String? = null                //  @...@string: 想预约的日期
) {
    val showViewDate: String? by lazy {
        // 日期格式显示：9.15
        viewDate?.replace("-", ".")
    }

    val reserveStateStr: String by lazy {
        // State 4 gives the not-on-duty text and 3 the full text. Every other state, including 0
        // and 1, gives an empty label.
        when(reserveState){
            4 -> App.getInstance().getString(R.string.i18n_not_on_duty)
            3 -> App.getInstance().getString(R.string.i18n_appt_full)
            else -> ""
        }
    }
}
