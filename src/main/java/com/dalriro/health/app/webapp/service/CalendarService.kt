/*
 * Routes six calendar method names from the web layer to CalendarUtils helpers. It passes the
 * activity, the raw params and the reply callback straight through, so each helper builds and
 * sends its own reply.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import com.dalriro.health.app.utils.CalendarUtils

class CalendarService : WebServiceHandler() {
    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // A method name not matched here falls through without calling resultCallback.
        when (method) {
            "addEventToCalendar" -> {
                CalendarUtils.addSchedule(activity, params, resultCallback)
            }

            "getCalendarPermissionStatus" -> {
                CalendarUtils.checkCalendarPermission(activity, params, resultCallback)
            }

            "editEventInCalendar" -> {
                CalendarUtils.openEditCalendarPage(activity, params, resultCallback)
            }

            "isEventInCalendar" -> {
                CalendarUtils.queryScheduleByParams(activity, params, resultCallback)
            }

            "deleteEventFromCalendar" -> {
                CalendarUtils.deleteEvent(activity, params, resultCallback)
            }

            "openCalendarCreatePage" -> {
                CalendarUtils.openCreateCalendarPage(activity, params, resultCallback)
            }
        }
    }

    /**
     * Lists the same six names handled in handleMethod.
     */
    override fun getMethodNames(): List<String> {
        return listOf(
            "addEventToCalendar",
            "deleteEventFromCalendar",
            "isEventInCalendar",
            "openCalendarCreatePage",
            "editEventInCalendar",
            "getCalendarPermissionStatus",
        )
    }
}
