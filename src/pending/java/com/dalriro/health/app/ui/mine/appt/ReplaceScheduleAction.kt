/*
 * Swaps an appointment's calendar entry: deletes the old schedule using the activity's current
 * appointment times and code, and only in the deletion callback saves the new id and opens the
 * create page.
 */
package com.dalriro.health.app.ui.mine.appt

import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.utils.CalendarUtils

/**
 * 删除旧的日程后保存新的 scheduleId，并打开新增日历页面
 */
internal class ReplaceScheduleAction(
    private val activity: ReservationDetailActivity,
    private val scheduleId: String?,
    private val apptInfo: ApptInfoBean
) : () -> Unit {

    override fun invoke() {
        // A null scheduleId throws here, before any deletion.
        CalendarUtils.deleteSchedule(
            activity,
            scheduleId!!,
            activity.parseTimeMillis(activity.findApptInfo()?.subscribeTime),
            activity.parseTimeMillis(activity.findApptInfo()?.endTime),
            activity.findApptInfo()?.apptCode
        ) {
            // New id comes from apptInfo, not the activity's current info.
            val newId = apptInfo.appScheduleVO?.id
            if (!newId.isNullOrEmpty()) {
                activity.presenter.saveScheduleId(newId, "", "")
            }
            activity.calendarAction = "add"
            activity.calendarAdded = true
            CalendarUtils.openCreateCalendarPageForAppt(activity, apptInfo)
        }
    }
}
