/*
 * Carries a nullable list of schedule time slots plus two header values, parcelable for passing
 * between Android components, with Gson annotations fixing each JSON key. Each nested slot can be
 * converted into an appointment-confirmation slot.
 */
package com.dalriro.health.app.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dalriro.health.app.bean.request.AppointConfirmBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewTime(
    @SerializedName("judgeType")
    var judgeType: Int? = null,
    @SerializedName("reserveServiceNo")
    var reserveServiceNo: String? = null,
    @SerializedName("scheduleTimes")
    var scheduleTimes: List<ScheduleTime>? = null
) : Parcelable {
    @Parcelize
    data class ScheduleTime(
        @SerializedName("endTime")
        var endTime: String? = null,
        @SerializedName("scheduleId")
        var scheduleId: String? = null,
        @SerializedName("startTime")
        var startTime: String? = null,
        @SerializedName("viewTime")
        var viewTime: String? = null,
        @SerializedName("siteCode")
        var siteCode: String? = null,
        @SerializedName("deptCode")
        var deptCode: String? = null,
        ) : Parcelable {

        /**
         * Builds a new confirmation slot with its no-argument constructor and copies all six
         * fields; isPlus is always set to false, whatever the source slot holds.
         */
        fun toAppointScheduleTime() = AppointConfirmBean.ScheduleTime().also {
            it.isPlus = false
            it.viewTime = viewTime
            it.scheduleId = scheduleId
            it.startTime = startTime
            it.endTime = endTime
            it.siteCode=siteCode
            it.deptCode=deptCode
        }
    }
}
