/*
 * Deferred action: saves the schedule id through the activity's presenter, then redraws the
 * activity with the given appointment info.
 */
package com.dalriro.health.app.ui.mine.appt

import com.dalriro.health.app.bean.ApptInfoBean

/**
 * scheduleId 不为空时保存，然后刷新预约信息
 */
internal class ApptInfoRefreshAction(
    private val appScheduleId: String?,
    private val activity: ReservationDetailActivity,
    private val apInfo: ApptInfoBean
) : () -> Unit {

    override fun invoke() {
        // Null or empty ids skip saving but not the refresh.
        if (!appScheduleId.isNullOrEmpty()) {
            activity.presenter.saveScheduleId(appScheduleId, "", "")
        }
        activity.refreshApptInfo(apInfo)
    }
}
