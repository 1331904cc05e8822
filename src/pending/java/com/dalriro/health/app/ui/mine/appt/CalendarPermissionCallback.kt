/*
 * Reacts to the calendar permission result for one appointment: on grant it asks the user to
 * confirm, and only after confirmation marks the activity's calendar state as added and opens the
 * create-calendar page.
 */
package com.dalriro.health.app.ui.mine.appt

import androidx.fragment.app.FragmentManager
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.utils.CalendarUtils
import com.dalriro.health.app.utils.PermissionHelper
import com.tbruyelle.rxpermissions3.Permission

/**
 * 日历权限回调：授权后确认添加日历，并打开新增日历页面；拒绝时不做处理
 */
class CalendarPermissionCallback(
    private val activity: ReservationDetailActivity,
    private val apptInfo: ApptInfoBean
) : PermissionHelper.PermissionCall {
    override fun onPermissionGranted(permission: Permission) {
        CalendarUtils.showAddToCalendarConfirm(activity) {
            activity.calendarAction = "add"
            activity.calendarAdded = true
            CalendarUtils.openCreateCalendarPageForAppt(activity, apptInfo)
        }
    }

    /**
     * Denial, including never-ask-again, leaves the activity unchanged.
     */
    override fun onPermissionDenied(
        fragmentManager: FragmentManager,
        permission: Permission,
        neverAskAgain: Boolean
    ) {

    }
}
