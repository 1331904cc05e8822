/*
 * Drives the booking view models directly against the shared BackendServer under Robolectric and
 * reads their results through await. await observes a LiveData and runs the main looper until a
 * first value arrives, because responses come back on other threads. Before each test, the device
 * is online, the server is reset and the session is signed out. Tests that need a user then sign
 * in with their own phone number. idleUntil is the common polling loop, also used by the screen
 * tests, and it fails once 30 seconds pass.
 */
package com.dalriro.health.app.appointment

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.LiveData
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.ui.appointment.AppointmentViewModel
import com.dalriro.health.app.ui.appointment.ApptConfirmViewModel
import com.dalriro.health.app.ui.appointment.viewModel.DoctorDetailViewModel
import com.dalriro.health.app.ui.nucleic.NucleicModifyReservationModel
import com.dalriro.health.app.ui.precharge.PreChargeViewModel
import com.dalriro.health.app.core.UiEvent
import com.dalriro.health.app.utils.Session
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.dalriro.health.app.guideline.goOnline

/**
 * Booking through the screens' view models against stubs/backend: the doctors of a department,
 * the confirm page's slots (regular and plus slots merged by start time), the submit, and the new
 * appointment on the patient's appointment page; the doctor's profile page and its follow toggle;
 * the change of a PCR appointment's time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class AppointmentBookingTest {

    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        // The device is online: the coroutine requests check the active network's capabilities first.
        goOnline()
        // Reset comes after the shared server is fetched and before logout, so each test sees
        // fresh server data and no session from the test before.
        server.reset()
        Session.logout()
    }

    /** Signs out, so no later test sends a token that the reset server no longer knows. */
    @After
    fun signOut() {
        Session.logout()
    }

    @Test
    fun pickDoctorSlotConfirmAndSubmitShowsInMyAppointments() {
        signIn("13800000011")
        val doctors = AppointmentViewModel()
        doctors.loadDoctorsByDate("MAIN", "10", mapOf("visitDate" to "2026-12-21"), null, true)
        // Takes the first doctor of the first hospital in the loaded list; the assertion pins that
        // this is doctor 101.
        val doctor = await(doctors.hospitalInfoLiveData)!!.first().doctors.first()
        assertEquals(101, doctor.cmsDoctorId)

        val confirm = ApptConfirmViewModel()
        confirm.getDefaultAndPlusConfirmInfo("MAIN", mapOf("cmsDoctorId" to doctor.cmsDoctorId.toString()), mapOf("doctorId" to "101"))
        val info = await(confirm.confirmInfo)!!
        // The first regular slot of the first half-day; plus slots are skipped, so the scheduleId
        // sent below belongs to a regular period.
        val slot = info.judgeTypes.first().scheduleTimes.first { !it.isPlus }

        confirm.submitAppoint("MAIN", mapOf("patientCode" to "P1", "scheduleId" to slot.scheduleId))
        // The submit result's data is the new appointment code; it must then be the only record on
        // the patient's appointment page.
        val apptCode = await(confirm.submitResult)!!.data
        assertFalse(apptCode.isNullOrEmpty())

        // Reads the page synchronously with RxJava's blockingFirst, straight from the API service
        // rather than through a view model.
        val page = HttpManager.getInstance().apiService.getApptPage("P1", 1, 1, 10).blockingFirst().data
        assertEquals(listOf(apptCode), page.records!!.map { it.apptCode })
    }

    @Test
    fun plusSlotsJoinTheirHalfDaySortedByStartTimeWithoutDuplicates() {
        signIn("13800000012")
        val confirm = ApptConfirmViewModel()
        confirm.getDefaultAndPlusConfirmInfo("MAIN", mapOf("cmsDoctorId" to "101"), mapOf("doctorId" to "101"))
        val judgeTypes = await(confirm.confirmInfo)!!.judgeTypes
        val morning = judgeTypes.first { it.judgeType == 1 }.scheduleTimes
        assertEquals(listOf("08:30-09:00", "09:00-09:30", "09:30-10:00"), morning.map { it.viewTime })
        // The plus slot starts earliest, so the merge by start time puts it first among the
        // regular morning slots, with each time listed once.
        assertEquals(listOf(true, false, false), morning.map { it.isPlus })
        // A plus period of another half-day type (3) is dropped; the afternoon keeps its slot.
        assertEquals(listOf("14:00-14:30"), judgeTypes.first { it.judgeType == 2 }.scheduleTimes.map { it.viewTime })
    }

    @Test
    fun submitWithoutSignInPostsTheServersRefusal() {
        // No signIn: the session is still signed out from reset, so the submit reaches the server
        // without a user and the result carries no data and code 11.
        val confirm = ApptConfirmViewModel()
        confirm.submitAppoint("MAIN", mapOf("patientCode" to "P1", "scheduleId" to "S-0900"))
        val result = await(confirm.submitResult)!!
        assertNull(result.data)
        assertEquals(11, result.code)
    }

    @Test
    fun doctorDetailShowsProfileAndFollowToggles() {
        signIn("13800000013")
        val detail = DoctorDetailViewModel()
        // The doctor is given through the same JSON "parameters" extra the screen receives;
        // refresh then loads the profile.
        detail.loadFromIntent(Intent().putExtra("parameters", "{\"doctorId\":101,\"siteCode\":\"MAIN\"}"))
        detail.refresh()
        assertEquals("Dr. Lin", await(detail.doctorName))
        assertEquals(listOf("General Practice", "Cardiology"), detail.departAdapter.data)
        assertEquals("￥120.50", detail.price.value)
        assertEquals(false, detail.follow.value)

        // follow starts false, so one toggle must post true on the change event.
        detail.toggleFollow()
        assertEquals(true, await(detail.followChangeEvent))
    }

    @Test
    fun pcrTimeChangeRefusesSubmitWithoutSlotThenSendsTheChosenSlot() {
        signIn("13800000014")
        val model = NucleicModifyReservationModel()
        val events = mutableListOf<UiEvent>()
        // Keeps every posted event, so later steps can search them by type.
        model.events.observeForever { if (it != null) events.add(it) }
        model.loadApInfo("A1")
        assertEquals("First visit", await(model.apptInfoLiveData)!!.judgeTypeName)

        // Without a chosen slot, submit posts a type-3 event with the prompt; the test finds the
        // latest one of that type.
        model.submit()
        assertEquals("Please select a time", events.last { it.type == 3 }.message)

        model.loadVisitTime("2026-12-22")
        idleUntil { model.viewTimes.value != null }
        assertEquals(listOf("10:00-10:30"), model.viewTimes.value!!.scheduleTimes!!.map { it.viewTime })
        model.selectScheduleTime(0)
        model.submit()
        // After a slot is chosen, the second submit ends in a type-4 event; the test only waits
        // for it to appear.
        idleUntil { events.any { it.type == 4 } }
    }

    @Test
    fun preChargeRecordsShowOnceThePatientsBillAuthorisationAllowsThem() {
        signIn("13800000015")
        val model = PreChargeViewModel()
        model.loadPreChargeList("G-P1", 2)
        // The list is awaited first, so entry mode and authorisation are read once the response
        // has come in.
        assertEquals(listOf("PB-1"), await(model.preChargeList)!!.map { it.preBillNo })
        assertEquals(3, model.getEntryMode())
        assertEquals(true, model.getAuthorized().value)
    }

    private fun signIn(phone: String) = BackendTestApp.signIn(server, phone)

    companion object {
        /** Runs the main looper until the live data gets a value (requests answer on other threads). */
        fun <T> await(data: LiveData<T>): T? {
            // got is kept apart from value because the first value may itself be null, and await
            // must still return then.
            var got = false
            var value: T? = null
            // The observer is never removed; it stays for the lifetime of the LiveData in the
            // test.
            data.observeForever { got = true; value = it }
            idleUntil { got }
            return value
        }

        fun idleUntil(done: () -> Boolean) {
            // 30-second deadline. Each round runs the main looper's pending tasks, then sleeps 10
            // ms so work on other threads can post back.
            val end = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // The loop alone just stops at the deadline; this makes a condition still false fail
            // the test with "timed out".
            assertTrue("timed out", done())
        }
    }
}
