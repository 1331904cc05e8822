/*
 * Scores and reorders hospital-department entries in place: it finds the nearest entry and the one
 * with the earliest schedule date, multiplies factors into each score, then sorts by score
 * descending.
 */
package com.dalriro.health.app.ui.appointment.doctor

import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.utils.LogUtils
import com.dalriro.health.app.utils.TimeUtils
import java.util.Locale

object DoctorScheduleSortHelper {

    fun computeScoreForDoctorSchedule(
        hospitalList: MutableList<HospitalDepartmentBOS>,
        departmentId: Int,
        hospitalId: Int,
    ): MutableList<HospitalDepartmentBOS> {

        if (hospitalList.isNotEmpty()) {
            // Non-null only when no entry has a null or empty distance; distance strings are
            // parsed as floats.
            val nearestHospital =
                hospitalList.filter { it.distance.isNullOrEmpty() }.takeIf { it.isEmpty() }
                    ?.run { hospitalList.minByOrNull { it.distance.toFloat() } }
            LogUtils.i("=最近距离==>", nearestHospital?.distance ?: "distance is empty,maybe reject location permission")
            // Each entry's smallestDate is overwritten, and set to null when it has no schedule
            // list.
            hospitalList.forEach { hospital ->
                hospital.smallestDate = hospital.scheduleDateVOList?.let { scheduleList ->
                    val earliestSchedule =
                        scheduleList.filterIsInstance<ScheduleDateVO>().minByOrNull {
                            // Schedules without a viewDate sort last via Long.MAX_VALUE.
                            it.viewDate?.let { date ->
                                TimeUtils.parseTimeMillis(
                                    date,
                                    "yyyy-MM-dd",
                                    Locale.getDefault()
                                )
                            } ?: Long.MAX_VALUE
                        }
                    // Yields the text "null" when no schedule or date exists, hence the string
                    // check below.
                    earliestSchedule?.viewDate.toString()
                }
            }
            val earliestHospital = hospitalList.minByOrNull {
                val tempDate = it.smallestDate
                // Missing dates map to Long.MAX_VALUE, so such a hospital is picked only when none has a date.
                if (tempDate != "null" && !tempDate.isNullOrEmpty()) {
                    TimeUtils.parseTimeMillis(tempDate, "yyyy-MM-dd", Locale.getDefault())
                } else Long.MAX_VALUE
            }
            if (hospitalList.isNotEmpty()) {
                // Factors multiply, e.g. matching department 300, ×12 for matching hospital, ×5
                // earliest, ×10 nearest, ×20 with schedules gives 3,600,000; a non-matching
                // department starts at 1.
                hospitalList
                    .onEach { it ->
                        it.score =
                            if (it.cmsDepartmentId == null || it.cmsDepartmentId != departmentId) 1 else 300
                        if (it.cmsHospitalId != null) {
                            if (it.cmsHospitalId!! == hospitalId) it.score *= 12
                        }
                        // Matches by hospital ID, so all entries sharing the earliest entry's
                        // hospital ID get ×5.
                        if (it.cmsHospitalId == earliestHospital?.cmsHospitalId) it.score *=
                            5 //如果时间最近

                        if (it.cmsHospitalId == nearestHospital?.cmsHospitalId) it.score *=
                            10 //如果距离最近

                        if (!it.scheduleDateVOList.isNullOrEmpty() && it.scheduleDateVOList!!.size > 0) it.score *= 20 //如果有排班信息
                    }
            }
            if (hospitalList.size > 1) {
                // Sorts the caller's list in place; the returned list is the same instance.
                hospitalList.sortByDescending { it.score }
            }
        }
        return hospitalList
    }


}
