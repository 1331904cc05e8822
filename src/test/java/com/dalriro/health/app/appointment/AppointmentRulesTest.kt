/*
 * Checks two rules without any server. The first is the score DoctorScheduleSortHelper gives each
 * hospital on the doctor page, and the order it sorts them in. The second is the label
 * bindReserveState writes on a TextView for a slot state. The hospital helper builds one
 * HospitalDepartmentBOS per call, with one ScheduleDateVO per given date, where a null date stands
 * for a schedule day without one.
 */
package com.dalriro.health.app.appointment

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dalriro.health.app.data.bean.HospitalDepartmentBOS
import com.dalriro.health.app.data.bean.ScheduleDateVO
import com.dalriro.health.app.ui.appointment.adapter.bindReserveState
import com.dalriro.health.app.ui.appointment.doctor.DoctorScheduleSortHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the booking screens rest on: hospital order on the doctor page and slot state labels. */
@RunWith(RobolectricTestRunner::class)
class AppointmentRulesTest {

    /**
     * The hospital name is "H" plus the id; distance is passed as a string, as the bean holds it.
     */
    private fun hospital(id: Int, dept: Int, distance: String, vararg dates: String?) = HospitalDepartmentBOS(
        distance = distance, cmsDepartmentId = dept, cmsHospitalId = id, cmsHospitalName = "H$id",
        scheduleDateVOList = dates.map { ScheduleDateVO(viewDate = it) }
    )

    @Test
    fun doctorPageOrdersHospitalsByDepartmentChosenHospitalEarliestNearestAndSchedule() {
        // The inline products are the expected scores: 300 for the chosen department, 20 for
        // having a schedule, 10 for nearest, 5 for earliest and 12 for the chosen hospital.
        // Hospital 1, in department 7, gets 1 in place of 300, so 1*10*20 = 200.
        val list = mutableListOf(
            hospital(1, 7, "0.5", "2026-12-22"),   // other department, nearest, has schedule: 1*10*20
            hospital(2, 10, "3.0", "2026-12-25"),  // chosen department, has schedule: 300*20
            hospital(3, 10, "2.0"),                // chosen department, no dates: 300
            hospital(4, 10, "9.0", "2026-12-21"),  // chosen department and hospital, earliest, has schedule: 300*12*5*20
        )
        // Chosen department 10 and chosen hospital 4; the list comes back ordered by score,
        // highest first.
        val sorted = DoctorScheduleSortHelper.computeScoreForDoctorSchedule(list, 10, 4)
        assertEquals(listOf(4, 2, 3, 1), sorted.map { it.cmsHospitalId })
        // Hospital 1 is nearest yet last: its 200 stays below the 300 of hospital 3, which has no
        // dates at all.
        assertEquals(listOf(360000, 6000, 300, 200), sorted.map { it.score })
    }

    @Test
    fun aScheduleDayWithoutADateLeavesTheOtherDaysToCount() {
        val list = mutableListOf(
            hospital(1, 10, "1.0", null, "2026-12-22"), // earliest, nearest, has schedule: 300*5*10*20
            hospital(2, 10, "2.0", "2026-12-23"),       // has schedule: 300*20
        )
        // Hospital 9 matches neither row, so no factor 12 applies. The null date does not stop
        // hospital 1 from counting as earliest through its dated day: 300*5*10*20 = 300000.
        val sorted = DoctorScheduleSortHelper.computeScoreForDoctorSchedule(list, 10, 9)
        assertEquals(listOf(300000, 6000), sorted.map { it.score })
    }

    @Test
    fun reserveStateLabelsFollowStateAndPlusTag() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // With no tag set, states 1 to 4 map in order to the four labels.
        val labels = (1..4).map { bindReserveState(view, it); view.text.toString() }
        assertEquals(listOf("Available", "Booked", "Fully booked", "Not on duty"), labels)
        // A tag of true marks a plus slot. The label then reads "Extra slot" whatever the state,
        // even for the unknown state 9.
        view.tag = true
        bindReserveState(view, 3)
        assertEquals("Extra slot", view.text.toString())
        bindReserveState(view, 9)
        assertEquals("Extra slot", view.text.toString())
    }
}
