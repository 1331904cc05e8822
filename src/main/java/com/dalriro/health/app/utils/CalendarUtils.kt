/*
 * Wraps Android's calendar provider so callers can add, look up and delete events, or open the
 * system calendar's insert and edit screens, and reports each outcome as a map holding "code",
 * "message" and sometimes "result". Public entry points ask PermissionHelper for calendar
 * permissions and do their work inside its granted callback; a denial is reported through the same
 * callback. A write runs from the params map through writeToCalendar, which builds the event row
 * and its RRULE, inserts it, then hands the new id to addReminder, which calls back. Lookups match
 * by event id or by a description substring inside a time window widened by queryWindowMillis, and
 * deleteSchedule chains such a lookup with deleteEvent. Appointment helpers turn an ApptInfoBean
 * into a title, a description and times parsed with the shared dateFormat, then reuse the
 * map-based methods and the confirmation dialogs.
 */
package com.dalriro.health.app.utils

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.ApptInfoBean
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.tbruyelle.rxpermissions3.Permission
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * 系统日历工具类
 * 提供日程的增删改查操作
 */
object CalendarUtils {

    /**
     * Three days in milliseconds, 3 × 24 × 60 × 60 × 1000 = 259,200,000. Queries subtract it from
     * startTime and add it to endTime before comparing against DTSTART and DTEND.
     */
    private const val queryWindowMillis: Long = 3L * 24 * 60 * 60 * 1000

    /**
     * Built on first use. It parses appointment times as "yyyy-MM-dd HH:mm" in the device's
     * default time zone, so "2:30 PM" style or seconds-bearing text fails to parse and the callers
     * fall back to 0.
     */
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    }

    // ==================== 内部响应构建 ====================

    /**
     * 构建成功响应Map
     */
    private fun buildSuccessResponse(result: Any? = null): Map<String, Any?> {
        // Every callback in this object receives this shape: "code" and "message" from
        // CommonCode.SUCCESS, and "result" only when a non-null result is given, so callers read
        // response["result"] as an optional nested map.
        val response = hashMapOf<String, Any?>(
            "code" to CommonCode.SUCCESS.code,
            "message" to CommonCode.SUCCESS.getNameByLocal()
        )
        if (result != null) {
            response["result"] = result
        }
        return response
    }

    /**
     * 构建错误响应Map
     */
    private fun buildResponse(code: CommonCode, result: Any? = null): Map<String, Any?> {
        // Same shape as buildSuccessResponse, but with the caller's code; used for parameter,
        // failure and authorization errors, none of which pass a result here.
        val response = hashMapOf<String, Any?>(
            "code" to code.code,
            "message" to code.getNameByLocal()
        )
        if (result != null) {
            response["result"] = result
        }
        return response
    }

    // ==================== 公共工具方法 ====================

    /**
     * 安全转换为Long
     */
    fun toLong(value: Any?, defaultValue: Long = 0L): Long {
        // Only Int, Long and numeric String values convert, e.g. "1700" gives 1700. A Double such
        // as 12.5, a non-numeric string or null gives defaultValue, which callers treat as
        // "missing" when it stays 0.
        return when (value) {
            is Int -> value.toLong()
            is Long -> value
            is String -> value.toLongOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * 安全转换为Int
     */
    fun toInt(value: Any?, defaultValue: Int): Int {
        // Unlike toLong, a Long value is not accepted: 15L or 15.0 returns defaultValue, while 15
        // or "15" returns 15.
        return when (value) {
            is Int -> value
            is String -> value.toIntOrNull() ?: defaultValue
            else -> defaultValue
        }
    }

    /**
     * 安全转换为Boolean
     */
    fun toBoolean(value: Any?, defaultValue: Boolean): Boolean {
        // A String goes through Kotlin's String.toBoolean, so only "true" in any case gives true;
        // "yes" or "1" give false rather than defaultValue. Non-string, non-boolean values give
        // defaultValue.
        return when (value) {
            is Boolean -> value
            is String -> value.toBoolean()
            else -> defaultValue
        }
    }

    /**
     * 写入日程事件
     */
    private fun writeToCalendar(
        params: Map<String, Any?>,
        activity: Activity,
        onResult: (Map<String, Any?>) -> Unit
    ) {
        // Absent or unparsable times become 0, which the check below rejects before any provider
        // call; negative values are not rejected.
        val startTime = toLong(params["startTime"])
        val endTime = toLong(params["endTime"])

        // Example: params without "endTime" yields endTime 0, so the callback gets
        // E_PARAMETERS_ERROR and nothing is inserted.
        if (startTime == 0L || endTime == 0L) {
            onResult(buildResponse(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        // These are hard casts: a non-String title or description, or a recurrence or reminder
        // value that is not a fastjson JSONObject, throws ClassCastException out of this method.
        val title = params["title"] as String?
        val description = params["description"] as String?
        val recurrenceRule = params["recurrenceRule"] as JSONObject?
        val reminderInfo = params["reminder"] as JSONObject?
        val reminderMinutes = toInt(reminderInfo?.get("minutes"), -1)

        // 日程固定写入 ID 为 1 的日历
        val calendarId = 1

        // One Events row: HAS_ALARM is set to 1 whether or not a reminder is added later, and
        // empty strings replace a null title or description. DTSTART and EVENT_TIMEZONE are
        // required by the calendar provider on insert.
        val contentValues = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title ?: "")
            put(CalendarContract.Events.DESCRIPTION, description ?: "")
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.DTSTART, startTime)
            put(CalendarContract.Events.DTEND, endTime)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }

        // 构建重复规则
        val rrule = StringBuilder()

        // Without recurrenceRule no RRULE is written and the event is single. freq defaults to
        // DAILY, and every part keeps a trailing semicolon, e.g.
        // "FREQ=WEEKLY;UNTIL=yyyyMMddTHHmmssZ;INTERVAL=2;BYDAY=MO,WE;".
        if (recurrenceRule != null) {
            // Kept nullable so the BYDAY check below compares the raw value; a null freq is
            // written as DAILY and therefore never gets BYDAY.
            val freq = recurrenceRule["freq"] as String?
            rrule.append("FREQ=${freq ?: "DAILY"};")

            // 0 or a negative endDate leaves UNTIL out, so the rule repeats with no end unless
            // another limit is given.
            val endDate = toLong(recurrenceRule["endDate"])
            if (endDate > 0) {
                // UNTIL is the last second of the end date's day in the device's default time zone,
                // written in UTC, so an occurrence at any time on that day is kept.
                val dayEnd = Calendar.getInstance().apply {
                    // Milliseconds are left as they were; the UNTIL pattern has no millisecond
                    // field, so they do not reach the string. Example: an endDate at 09:30 local
                    // in a UTC+8 zone becomes 23:59:59 local, written as 15:59:59Z on that day.
                    timeInMillis = endDate
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                }
                // This local formatter shadows the object's dateFormat field; setting UTC on it
                // leaves the shared parser's time zone untouched.
                val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault())
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                rrule.append("UNTIL=${dateFormat.format(dayEnd.time)};")
            }

            // Defaults to 1; values of 1 or less add nothing, and an RRULE without INTERVAL
            // repeats every period. Example: interval "2" appends "INTERVAL=2;".
            val interval = toInt(recurrenceRule["interval"], 1)
            if (interval > 1) {
                rrule.append("INTERVAL=$interval;")
            }

            // Hard cast to a fastjson JSONArray. Elements are joined with their toString, so
            // ["MO","WE"] with freq "WEEKLY" appends "BYDAY=MO,WE;"; any other freq spelling,
            // including "weekly", drops BYDAY.
            val byDay = recurrenceRule["byDay"] as JSONArray?
            if (freq == "WEEKLY" && byDay != null && byDay.isNotEmpty()) {
                rrule.append("BYDAY=${byDay.joinToString(",") { it.toString() }};")
            }
        }

        // The builder is empty only when recurrenceRule was null, since every branch above starts
        // with the FREQ part.
        if (rrule.isNotEmpty()) {
            contentValues.put(CalendarContract.Events.RRULE, rrule.toString())
        }

        // 插入日程
        val uri = activity.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, contentValues)

        // On failure no reminder is attempted and the callback gets E_FAILED_ERROR.
        if (uri != null) {
            // Notifies observers of the Events URI so open lists of events reload.
            activity.contentResolver?.notifyChange(CalendarContract.Events.CONTENT_URI, null)
            // The last path segment of the returned URI is the new row id; it is narrowed to Int
            // here and later returned as a string.
            val eventId = uri.lastPathSegment!!.toInt()
            // 添加提醒
            addReminder(activity, eventId, reminderMinutes, onResult)
        } else {
            onResult(buildResponse(CommonCode.E_FAILED_ERROR))
        }
    }

    /**
     * 添加日程提醒
     * @param eventId 日程ID
     * @param minutes 提前多少分钟提醒，-1表示不提醒
     * @param onResult 结果回调
     */
    private fun addReminder(
        activity: Activity,
        eventId: Int,
        minutes: Int,
        onResult: (Map<String, Any?>) -> Unit
    ) {
        // Only negative minutes skip the reminder, so 0 adds an alert at the event's start. The
        // alert uses METHOD_ALERT.
        if (minutes >= 0) {
            val contentValues = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                put(CalendarContract.Reminders.MINUTES, minutes)
            }
            // The return value of this insert is not read, so the callback below reports the event
            // as added in both outcomes.
            activity.contentResolver?.insert(CalendarContract.Reminders.CONTENT_URI, contentValues)
        }
        // The result handed back is {"id": "<eventId>"} under "result", e.g. "id" to "42".
        onResult(buildSuccessResponse(mapOf("id" to eventId.toString())))
    }

    /**
     * Builds the params for queryScheduleByParams. The "apptCode" key is added only when non-null,
     * and in "id" mode its presence turns on the description check that keeps only events whose
     * text contains that code.
     */
    private fun buildQueryParams(
        by: String,
        value: String,
        startTime: Long,
        endTime: Long,
        apptCode: String?
    ): Map<String, Any?> {
        val base = mapOf(
            "by" to by,
            "value" to value,
            "startTime" to startTime,
            "endTime" to endTime
        )
        return if (apptCode != null) {
            base + ("apptCode" to apptCode)
        } else {
            base
        }
    }

    // ==================== 业务层扩展方法 ====================

    /**
     * 根据预约信息构建日程描述
     */
    fun buildApptDescription(context: Context, apptInfo: ApptInfoBean): String {
        // Any parse failure, including a null subscribeTime turned into "", is caught by
        // runCatching and yields 0.
        val startTimeMillis = runCatching {
            dateFormat.parse(apptInfo.subscribeTime ?: "")?.time ?: 0L
        }.getOrNull() ?: 0L
        // A missing or unparsable end time falls back to the parsed start, so the text shows the
        // same clock time on both sides.
        val endTimeMillis = runCatching {
            dateFormat.parse(apptInfo.endTime ?: "")?.time ?: startTimeMillis
        }.getOrNull() ?: startTimeMillis
        // Example: start "2:00 PM" style text fails to parse, so both sides come from 0; a parsed
        // start and end give "yyyy-MM-dd HH:mm - HH:mm" as produced by TimeUtils.formatTimestamp.
        val timeText = "${TimeUtils.formatTimestamp(startTimeMillis, "yyyy-MM-dd HH:mm")} - ${TimeUtils.formatTimestamp(endTimeMillis, "HH:mm")}"
        // One "label：value" line per field, joined by "\n" with no newline after the last. Null
        // fields become empty values. The apptCode line is what the description-based queries
        // later match as a substring.
        return buildString {
            append(context.getString(R.string.i18n_order_no)).append("：").append(apptInfo.apptCode ?: "").append("\n")
            append(context.getString(R.string.i18n_hospital_district)).append("：").append(apptInfo.clinicName ?: "").append("\n")
            append(context.getString(R.string.i18n_department)).append("：").append(apptInfo.departmentName ?: "").append("\n")
            append(context.getString(R.string.i18n_doctor)).append("：").append(apptInfo.doctorName ?: "").append("\n")
            append(context.getString(R.string.i18n_patient_name)).append("：").append(apptInfo.patientName ?: "").append("\n")
            append("MRN：").append(apptInfo.patientCode ?: "").append("\n")
            append("${context.getString(R.string.i18n_D9tP3GG3_1630404432064_info)}：$timeText")
        }
    }

    /**
     * 查询事件的提醒设置（提前分钟数列表）
     */
    private fun queryReminderMinutes(activity: Activity, eventId: String, onResult: (List<Int>) -> Unit) {
        // Collects one MINUTES value per Reminders row of the event, so several reminders give
        // several entries and none gives an empty list. The callback runs once, on the calling
        // thread, after the rows are read.
        val resolver = activity.contentResolver
        val cursor = resolver?.query(
            CalendarContract.Reminders.CONTENT_URI,
            arrayOf(CalendarContract.Reminders.MINUTES),
            "${CalendarContract.Reminders.EVENT_ID} = ?",
            arrayOf(eventId),
            null
        )

        val minutesList = mutableListOf<Int>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val minutes = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES))
                minutesList.add(minutes)
            }
            cursor.close()
        }
        onResult(minutesList)
    }

    /**
     * 根据事件ID查询日程详情
     */
    private fun queryScheduleDetailsById(activity: Activity, eventId: String, onResult: (Map<String, Any?>) -> Unit) {
        // Needs only READ_CALENDAR. A denial and an unknown id both end in an empty map, so
        // callers cannot tell them apart.
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR)

        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    val projection = arrayOf(
                        CalendarContract.Events.TITLE,
                        CalendarContract.Events.DESCRIPTION,
                        CalendarContract.Events.DTSTART,
                        CalendarContract.Events.DTEND,
                        CalendarContract.Events.HAS_ALARM
                    )

                    // The id is passed as a selection argument rather than spliced into the SQL
                    // text.
                    val selection = "${CalendarContract.Events._ID} = ?"
                    val selectionArgs = arrayOf(eventId)

                    val resolver = activity.contentResolver
                    val cursor = resolver?.query(
                        CalendarContract.Events.CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )

                    // Reads only the first matching row; an id selects at most one event.
                    if (cursor != null && cursor.moveToFirst()) {
                        // Keys mix provider column names (title, description, hasAlarm) with
                        // "startTime" and "endTime"; hasAlarm is turned into a Boolean by
                        // comparing with 1.
                        val details = mutableMapOf<String, Any?>(
                            CalendarContract.Events.TITLE to
                                cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE)),
                            CalendarContract.Events.DESCRIPTION to
                                cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION)),
                            "startTime" to
                                cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART)),
                            "endTime" to
                                cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND)),
                            CalendarContract.Events.HAS_ALARM to
                                (cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Events.HAS_ALARM)) == 1)
                        )
                        // The cursor is closed before the reminders query opens its own.
                        cursor.close()

                        // 查询提醒设置
                        queryReminderMinutes(activity, eventId) { reminders ->
                            details["reminders"] = reminders
                            // The result is delivered on the UI thread after "reminders" has been
                            // added to the same map.
                            activity.runOnUiThread {
                                onResult(details)
                            }
                        }
                    } else {
                        cursor?.close()
                        activity.runOnUiThread {
                            onResult(emptyMap())
                        }
                    }
                }

                // Denial posts an empty map on the UI thread, the same as when no row is found.
                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    activity.runOnUiThread {
                        onResult(emptyMap())
                    }
                }
            }
        )
    }

    /**
     * 新增日程
     */
    fun addSchedule(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Only WRITE_CALENDAR is requested for inserting; reading back is not needed.
        val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR)

        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    // All parameter checks happen inside writeToCalendar, after permission is
                    // granted.
                    writeToCalendar(params, activity, resultCallback)
                }

                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    // The callback receives E_NO_AUTHORIZATION and nothing is written.
                    resultCallback(buildResponse(CommonCode.E_NO_AUTHORIZATION))
                }
            }
        )
    }

    /**
     * 查询单个或多个日程
     */
    fun queryScheduleByParams(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Both permissions are requested even though this only reads, so a user who refuses write
        // access gets E_NO_AUTHORIZATION.
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    // "by" picks the match mode: "id" or "description"; a null, empty or other
                    // value gives E_PARAMETERS_ERROR.
                    val by = params["by"] as String?
                    if (by.isNullOrEmpty()) {
                        resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                        return
                    }

                    val selection: String?
                    val selectionArgs: Array<String>?
                    val includeDescription: Boolean
                    // Each branch sets the three vals or returns early, so a later step sees them
                    // assigned.
                    when (by) {
                        "id" -> {
                            // The id must be a String; a numeric id passed as Int fails the safe
                            // cast and yields E_PARAMETERS_ERROR.
                            val eventId = params["value"] as? String
                            if (eventId.isNullOrEmpty()) {
                                resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                                return
                            }
                            // 从 params 中获取 apptCode 用于匹配
                            val apptCode = params["apptCode"] as? String
                            // 添加时间范围过滤
                            val startTime = toLong(params["startTime"])
                            val endTime = toLong(params["endTime"])
                            // Example: startTime T and endTime T+1h give the range T−3 days to
                            // T+1h+3 days; the event must start no earlier and end no later. If
                            // either time is 0 only the id is matched.
                            val (sel, args, includeDesc) = if (startTime > 0 && endTime > 0) {
                                val minTimeAdjusted = startTime - queryWindowMillis
                                val maxTimeAdjusted = endTime + queryWindowMillis
                                // includeDescription is true whenever apptCode is non-null, even
                                // when it is empty; the empty case is ignored by the filter in the
                                // cursor loop.
                                Triple(
                                    "${CalendarContract.Events._ID} = ? AND ${CalendarContract.Events.DTSTART} >= ? AND ${CalendarContract.Events.DTEND} <= ?",
                                    arrayOf(eventId, minTimeAdjusted.toString(), maxTimeAdjusted.toString()),
                                    apptCode != null
                                )
                            } else {
                                Triple(
                                    "${CalendarContract.Events._ID} = ?",
                                    arrayOf(eventId),
                                    apptCode != null
                                )
                            }
                            selection = sel
                            selectionArgs = args
                            includeDescription = includeDesc
                        }
                        "description" -> {
                            val value = params["value"] as? String
                            if (value.isNullOrEmpty()) {
                                resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                                return
                            }
                            // 添加时间范围过滤
                            val startTime = toLong(params["startTime"])
                            val endTime = toLong(params["endTime"])
                            // Matches events whose description contains value anywhere, e.g. value
                            // "A12" finds "…：A12\n…". The same widened time range applies when
                            // both times are positive.
                            val (sel, args) = if (startTime > 0 && endTime > 0) {
                                val minTimeAdjusted = startTime - queryWindowMillis
                                val maxTimeAdjusted = endTime + queryWindowMillis
                                "${CalendarContract.Events.DESCRIPTION} LIKE ? AND ${CalendarContract.Events.DTSTART} >= ? AND ${CalendarContract.Events.DTEND} <= ?" to
                                    arrayOf("%$value%", minTimeAdjusted.toString(), maxTimeAdjusted.toString())
                            } else {
                                "${CalendarContract.Events.DESCRIPTION} LIKE ?" to
                                    arrayOf("%$value%")
                            }
                            selection = sel
                            selectionArgs = args
                            // The description already matched in SQL, so no second check on the
                            // description is done in this mode.
                            includeDescription = false
                        }
                        else -> {
                            resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                            return
                        }
                    }

                    if (selection == null || selectionArgs == null) {
                        resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                        return
                    }

                    // DESCRIPTION is projected only when the id mode needs to check it for the
                    // appointment code.
                    val projection = if (includeDescription) {
                        arrayOf(CalendarContract.Events._ID, CalendarContract.Events.DESCRIPTION)
                    } else {
                        arrayOf(CalendarContract.Events._ID)
                    }

                    // The query runs on the calling thread; results are returned in the order the
                    // provider gives.
                    val cursor = activity.contentResolver?.query(
                        CalendarContract.Events.CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )

                    // The response is {"exists": Boolean, "eventIds": List<String>} under
                    // "result"; exists is true exactly when at least one id survives the filter.
                    if (cursor != null) {
                        val eventIds = mutableListOf<String>()
                        val expectedCode = params["apptCode"] as? String
                        while (cursor.moveToNext()) {
                            val id = cursor.getString(
                                cursor.getColumnIndexOrThrow(CalendarContract.Events._ID)
                            )
                            // In id mode with a non-empty apptCode, a matching event is kept only
                            // if its description contains that code; a null description is read as
                            // "" and so never matches.
                            if (includeDescription && expectedCode != null && expectedCode.isNotEmpty()) {
                                val description = cursor.getString(
                                    cursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION)
                                ).orEmpty()
                                if (description.contains(expectedCode)) {
                                    eventIds.add(id)
                                }
                            } else {
                                eventIds.add(id)
                            }
                        }
                        cursor.close()
                        // The callback is invoked directly, not posted to the UI thread; the
                        // wrappers below post their own results.
                        resultCallback(buildSuccessResponse(mapOf("exists" to eventIds.isNotEmpty(), "eventIds" to eventIds)))
                    } else {
                        // A null cursor means the provider could not be queried and is reported as
                        // E_FAILED_ERROR.
                        resultCallback(buildResponse(CommonCode.E_FAILED_ERROR))
                    }
                }

                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    resultCallback(buildResponse(CommonCode.E_NO_AUTHORIZATION))
                }
            }
        )
    }

    /**
     * 删除日程
     */
    fun deleteEvent(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Delete needs only WRITE_CALENDAR. The id comes from the "id" key, not "value".
        val permissions = arrayOf(Manifest.permission.WRITE_CALENDAR)

        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    val idStr = params["id"] as? String
                    if (idStr.isNullOrEmpty()) {
                        resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                        return
                    }

                    // Deletes the row matching the id passed as a selection argument; the provider
                    // returns how many rows it removed.
                    val rows = activity.contentResolver?.delete(
                        CalendarContract.Events.CONTENT_URI,
                        "${CalendarContract.Events._ID} = ?",
                        arrayOf(idStr)
                    )

                    // A null or zero count, e.g. an id that no longer exists, is reported as
                    // E_FAILED_ERROR.
                    if (rows != null && rows > 0) {
                        // Observers of the Events URI are told to reload only when a row was
                        // actually removed.
                        activity.contentResolver?.notifyChange(CalendarContract.Events.CONTENT_URI, null)
                        resultCallback(buildSuccessResponse())
                    } else {
                        resultCallback(buildResponse(CommonCode.E_FAILED_ERROR))
                    }
                }

                // Denial returns E_NO_AUTHORIZATION without touching the provider.
                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    resultCallback(buildResponse(CommonCode.E_NO_AUTHORIZATION))
                }
            }
        )
    }

    /**
     * 删除日程（存在时才删除）
     */
    fun deleteSchedule(
        activity: Activity,
        scheduleId: String,
        startTime: Long,
        endTime: Long,
        apptCode: String?,
        onComplete: () -> Unit
    ) {
        // 先查询，再删除
        queryScheduleByParams(
            activity,
            buildQueryParams("id", scheduleId, startTime, endTime, apptCode)
        ) { result ->
            val resultMap = result["result"] as? Map<*, *>
            // A denied query or a failed lookup has no "result" map, so exists is null and the
            // delete is skipped.
            val exists = resultMap?.get("exists") as? Boolean
            if (exists == true) {
                // deleteEvent asks for WRITE_CALENDAR again before deleting; its own outcome is
                // not inspected.
                deleteEvent(activity, mapOf("id" to scheduleId)) {
                    // onComplete is posted to the UI thread on each path here: deleted, delete
                    // failed, not found or denied.
                    activity.runOnUiThread {
                        onComplete()
                    }
                }
            } else {
                activity.runOnUiThread {
                    onComplete()
                }
            }
        }
    }

    // ==================== 辅助功能方法 ====================

    /**
     * 检查日历权限是否已授予
     */
    fun checkCalendarPermission(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Requests READ and WRITE together; the outcome is in the response as
        // response["result"]["result"], true when granted and false when denied, with the code
        // being SUCCESS in both cases.
        val permissions = arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )

        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    resultCallback(buildSuccessResponse(mapOf("result" to true)))
                }

                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    resultCallback(buildSuccessResponse(mapOf("result" to false)))
                }
            }
        )
    }

    /**
     * 打开创建日历事件页面
     */
    fun openCreateCalendarPage(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // Hard casts of title and description sit inside this try, so a non-String value is caught
        // and reported as E_FAILED_ERROR.
        try {
            // Defaults to an all-day event when "allDay" is absent or of another type; the string
            // "false" gives false.
            val allDay = toBoolean(params["allDay"], true)
            // Zero times are still passed as extras; no validation is done here.
            val startTime = toLong(params["startTime"])
            val endTime = toLong(params["endTime"])
            val title = params["title"] as String?
            val description = params["description"] as String?

            val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)

            // No calendar permission is requested: the handling calendar app performs any save.
            // startActivity throws when no app handles ACTION_INSERT, which ends in the catch
            // below.
            activity.startActivity(intent)
            // Success means only that the screen was launched, not that the user saved an event.
            resultCallback(buildSuccessResponse())
        } catch (e: Exception) {
            resultCallback(buildResponse(CommonCode.E_FAILED_ERROR))
        }
    }

    /**
     * 打开编辑日历事件页面
     */
    fun openEditCalendarPage(
        activity: Activity,
        params: Map<String, Any?>,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // The id is checked before the permission request, so a missing id never prompts the user.
        val eventId = params["id"] as? String
        if (eventId.isNullOrEmpty()) {
            resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
            return
        }

        // 先查询已有事件的时间（如果传入的时间为0，使用原时间）
        val permissions = arrayOf(Manifest.permission.READ_CALENDAR)
        PermissionHelper.requestPermissionsForActivity(
            activity as FragmentActivity,
            permissions,
            object : PermissionHelper.PermissionCall {
                override fun onPermissionGranted(permission: Permission) {
                    // 查询已有事件的时间
                    var existingStartTime = 0L
                    var existingEndTime = 0L

                    val resolver = activity.contentResolver
                    val cursor = resolver?.query(
                        CalendarContract.Events.CONTENT_URI,
                        arrayOf(
                            CalendarContract.Events.DTSTART,
                            CalendarContract.Events.DTEND
                        ),
                        "${CalendarContract.Events._ID} = ?",
                        arrayOf(eventId),
                        null
                    )

                    // Only the first row is read; an id selects at most one event.
                    if (cursor != null && cursor.moveToFirst()) {
                        existingStartTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                        existingEndTime = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                        cursor.close()
                    }

                    // eventId.toLong throws NumberFormatException for a non-numeric id, which is
                    // caught and reported as E_FAILED_ERROR.
                    try {
                        val eventUri = ContentUris.withAppendedId(
                            CalendarContract.Events.CONTENT_URI,
                            eventId.toLong()
                        )

                        // ACTION_EDIT on the Events URI with the id appended, so the calendar app
                        // opens that event.
                        val intent = Intent(Intent.ACTION_EDIT)
                            .setData(eventUri)

                        (params["title"] as? String)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra(CalendarContract.Events.TITLE, it) }
                        (params["description"] as? String)?.takeIf { it.isNotEmpty() }?.let { intent.putExtra(CalendarContract.Events.DESCRIPTION, it) }

                        // 只有在传入的时间不为0时才使用，否则使用原事件的时间
                        val startTime = toLong(params["startTime"])
                        // Example: startTime 0 with an existing start of 5,000 sends 5,000; both 0
                        // sends no begin time and the calendar app shows the stored value.
                        if (startTime > 0) {
                            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                        } else if (existingStartTime > 0) {
                            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, existingStartTime)
                        }

                        val endTime = toLong(params["endTime"])
                        // Same precedence as the start time: a positive passed value wins, then
                        // the stored end, else no extra.
                        if (endTime > 0) {
                            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                        } else if (existingEndTime > 0) {
                            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, existingEndTime)
                        }

                        // Launch failure, such as no app for ACTION_EDIT, is caught below as
                        // E_FAILED_ERROR; success means only that the screen opened.
                        activity.startActivity(intent)
                        resultCallback(buildSuccessResponse())
                    } catch (e: Exception) {
                        resultCallback(buildResponse(CommonCode.E_FAILED_ERROR))
                    }
                }

                override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, shouldShowRequestPermissionRationale: Boolean) {
                    resultCallback(buildResponse(CommonCode.E_PARAMETERS_ERROR))
                }
            }
        )
    }

    /**
     * Appointment overload: derives times, title and description, then calls the map-based version
     * with allDay true and discards its result.
     */
    fun openCreateCalendarPage(
        activity: Activity,
        apptInfo: ApptInfoBean
    ) {
        val startTimeMillis = runCatching {
            dateFormat.parse(apptInfo.subscribeTime ?: "")?.time ?: 0L
        }.getOrNull() ?: 0L
        val endTimeMillisRaw = runCatching {
            dateFormat.parse(apptInfo.endTime ?: "")?.time ?: startTimeMillis
        }.getOrNull() ?: startTimeMillis
        // Example: both times unparsable gives start 0 and end 3,600,000, one hour after 0. With a
        // valid start and no end, the end equals the start and no hour is added.
        val endTimeMillis = if (endTimeMillisRaw > 0) endTimeMillisRaw else startTimeMillis + 3_600_000L
        // Title is the localized outpatient label, " - ", then the department name, or empty after
        // the dash when it is null.
        val title = "${activity.getString(R.string.i18n_outpatient_appt)} - ${apptInfo.departmentName ?: ""}"
        val description = buildApptDescription(activity, apptInfo)
        openCreateCalendarPage(
            activity,
            mapOf(
                "allDay" to true,
                "startTime" to startTimeMillis,
                "endTime" to endTimeMillis,
                "title" to title,
                "description" to description
            )
        ) { }
    }

    /**
     * Same derivation as the create overload, but the scheduleId selects the event to open. If
     * start is 0 the map version falls back to the stored start time.
     */
    fun openEditCalendarPage(
        activity: Activity,
        apptInfo: ApptInfoBean,
        scheduleId: String
    ) {
        val startTimeMillis = runCatching {
            dateFormat.parse(apptInfo.subscribeTime ?: "")?.time ?: 0L
        }.getOrNull() ?: 0L
        val endTimeMillisRaw = runCatching {
            dateFormat.parse(apptInfo.endTime ?: "")?.time ?: startTimeMillis
        }.getOrNull() ?: startTimeMillis
        // Example: unparsable start and end give end 3,600,000, which as a positive value
        // overrides the stored end.
        val endTimeMillis = if (endTimeMillisRaw > 0) endTimeMillisRaw else startTimeMillis + 3_600_000L
        val title = "${activity.getString(R.string.i18n_outpatient_appt)} - ${apptInfo.departmentName ?: ""}"
        val description = buildApptDescription(activity, apptInfo)
        openEditCalendarPage(
            activity,
            mapOf(
                "id" to scheduleId,
                "title" to title,
                "description" to description,
                "startTime" to startTimeMillis,
                "endTime" to endTimeMillis
            )
        ) { }
    }

    /**
     * Finds events whose description contains apptCode inside the widened time window and returns
     * their ids on the UI thread.
     */
    fun queryScheduleByApptCode(
        activity: Activity,
        apptCode: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        onResult: (List<String>) -> Unit
    ) {
        queryScheduleByParams(
            activity,
            mapOf(
                "by" to "description",
                "value" to apptCode,
                "startTime" to startTimeMillis,
                "endTime" to endTimeMillis
            )
        ) { result ->
            val resultMap = result["result"] as? Map<*, *>
            // Any failure, including denial, yields an empty list because the cast finds no
            // "result" map.
            val eventIds = resultMap?.get("eventIds") as? List<String> ?: emptyList()
            activity.runOnUiThread {
                onResult(eventIds)
            }
        }
    }

    /**
     * Checks whether scheduleId exists within the widened window and, when apptCode is non-null
     * and non-empty, whether its description contains that code.
     */
    fun queryScheduleExists(
        activity: Activity,
        scheduleId: String,
        startTimeMillis: Long,
        endTimeMillis: Long,
        apptCode: String?,
        onResult: (Boolean) -> Unit
    ) {
        queryScheduleByParams(
            activity,
            buildQueryParams("id", scheduleId, startTimeMillis, endTimeMillis, apptCode)
        ) { result ->
            val resultMap = result["result"] as? Map<*, *>
            // A denied or failed query gives false, the same as an absent event.
            val exists = resultMap?.get("exists") as? Boolean ?: false
            activity.runOnUiThread {
                onResult(exists)
            }
        }
    }

    /**
     * Only the right button runs onConfirm; no listener is set on the left button here.
     */
    fun showAddToCalendarConfirm(
        activity: FragmentActivity,
        onConfirm: () -> Unit
    ) {
        val builder = ConfirmDialogFragment.Builder()
        builder.setTitle(activity.getString(R.string.i18n_common_tips_01))
        builder.setContent(activity.getString(R.string.i18n_add_to_calendar_confirm))
        builder.setLeftButtonText(activity.getString(R.string.i18n_cancel))
        builder.setRightButtonText(activity.getString(R.string.i18n_confirm))
        builder.setRightClickListener(View.OnClickListener { onConfirm() })
        val dialog = builder.build()
        // Shown with the activity's supportFragmentManager, so the activity must be a
        // FragmentActivity.
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * The message differs by whether a schedule for the appointment already exists; otherwise
     * behaves like showAddToCalendarConfirm.
     */
    fun showModifiedScheduleConfirm(
        activity: FragmentActivity,
        hasExistingSchedule: Boolean,
        onConfirm: () -> Unit
    ) {
        val content = if (hasExistingSchedule) {
            activity.getString(R.string.i18n_schedule_modified_to_modify)
        } else {
            activity.getString(R.string.i18n_schedule_modified_to_add)
        }
        val builder = ConfirmDialogFragment.Builder()
        builder.setTitle(activity.getString(R.string.i18n_common_tips_01))
        builder.setContent(content)
        builder.setLeftButtonText(activity.getString(R.string.i18n_cancel))
        builder.setRightButtonText(activity.getString(R.string.i18n_confirm))
        builder.setRightClickListener(View.OnClickListener { onConfirm() })
        val dialog = builder.build()
        dialog.show(activity.supportFragmentManager)
    }

    /**
     * A completion function object whose invoke does nothing.
     */
    private object DeleteScheduleCompletion : () -> Unit {
        override fun invoke() {}
    }

    /**
     * Adapts a queryScheduleByParams response: when eventIds is non-empty it loads the details of
     * scheduleId, the id given to the constructor, not of the ids found; otherwise it posts an
     * empty map on the UI thread.
     */
    private class ScheduleDetailsCallback(
        private val activity: Activity,
        private val scheduleId: String,
        private val onResult: (Map<String, Any?>) -> Unit
    ) : (Map<String, Any?>) -> Unit {

        /**
         * A response without a "result" map, as on denial or failure, has no eventIds and takes
         * the empty-map path.
         */
        override fun invoke(response: Map<String, Any?>) {
            val resultMap = response["result"] as? Map<*, *>
            val eventIds = resultMap?.get("eventIds") as? List<*>
            if (!eventIds.isNullOrEmpty()) {
                queryScheduleDetailsById(activity, scheduleId, onResult)
            } else {
                activity.runOnUiThread(Runnable {
                    onResult(emptyMap())
                })
            }
        }
    }

}
