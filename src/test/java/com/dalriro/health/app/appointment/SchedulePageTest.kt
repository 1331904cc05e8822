/*
 * Tests the doctor schedule page opened by its route key. openSchedule starts it from the
 * application with a fixed JSON of doctor, hospital, department and site ids. It then builds the
 * activity from the recorded intent, waits for the hospital rows, and lays the pinned list out at
 * 1080x1920. slotRows reads the slot views nested in the first hospital row. Setup resets the
 * backend and session and turns off both location providers. Sign-in happens per test, and the
 * phone-booking test and the first half of the extra-slot test stay signed out.
 */
package com.dalriro.health.app.appointment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.appointment.AppointmentConfirmActivity
import com.dalriro.health.app.ui.appointment.activity.AppointmentDoctorV2Activity
import com.dalriro.health.app.ui.appointment.fragment.DoubleBookApplyFragment
import com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView
import com.dalriro.health.app.utils.Session
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.dalriro.health.app.guideline.goOnline

/**
 * The doctor's schedule page (route appointmentDoctor) against stubs/backend (seed-sched.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class SchedulePageTest {

    /**
     * Shared backend handle set in reset. The extra-slot test also reads its seed by reflection
     * and reloads it.
     */
    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
        // Permissions are granted, but the GPS and network providers are disabled, so no location
        // provider is enabled while the page runs.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
    }

    @After
    fun signOut() {
        Session.logout()
    }

    private fun signIn(phone: String) {
        // Signs in through the backend and marks the returned id as logged in. The `!!` fails the
        // test if no id comes back.
        Session.setLoginState(true, BackendTestApp.signIn(server, phone).id!!)
    }

    /** Opens the page by its route, as the doctor list does, and waits for the hospital rows. */
    private fun openSchedule(): Pair<AppointmentDoctorV2Activity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        // Starting from the application context records the intent on the application's shadow,
        // where it is taken next.
        RNAppNewModule.startActivityForRouter(app, "appointmentDoctor", "{\"cmsDoctorId\":101,\"cmsHospitalId\":1,\"cmsDepartmentId\":10,\"siteCode\":\"MAIN\"}")
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(AppointmentDoctorV2Activity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerPinnedView>(R.id.rec_pinned).recyclerView
        // Waits for the hospital rows, then measures and lays out the list at exact size and
        // idles, so holder 0 and its nested slot list exist.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return page to list
    }

    private fun slotRows(list: RecyclerView): List<View> {
        // Counts the nested list's laid-out children, not its adapter items, so only rows already
        // placed on screen are returned, in layout order.
        val child = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rec_child)
        return (0 until child.childCount).map { child.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun schedulePageShowsTheDoctorsSlotsAndATappedSlotOpensTheConfirmPage() {
        signIn("13800000061")
        val (page, list) = openSchedule()

        val hospital = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Main Clinic", text(hospital, R.id.tv_title))
        val rows = slotRows(list)
        // The row shows dotted dates, while the parameters sent on a tap use dashes.
        assertEquals(listOf("2099.01.10", "2099.01.11"), rows.map { text(it, R.id.tv_date) })
        assertEquals(listOf("Sat", "Sun"), rows.map { text(it, R.id.tv_week) })
        assertEquals(
            listOf(page.getString(R.string.i18n_self_appt), page.getString(R.string.i18n_eNbWAXU0_1695016981448_info)),
            rows.map { text(it, R.id.tv_type) }
        )

        // The tap goes on the slot's type label. Idling lets the page start the confirm activity
        // before the intent is read.
        rows[0].findViewById<View>(R.id.tv_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(page).nextStartedActivity
        assertEquals("appointmentConfirm", next.getStringExtra("pageDef"))
        assertEquals(AppointmentConfirmActivity::class.java.name, next.component!!.className)
        val params = JSONObject(next.getStringExtra("parameters")!!)
        assertEquals("2099-01-10", params.getString("visitDate"))
        assertEquals(101, params.getInt("cmsDoctorId"))
        assertEquals("D101", params.getString("hisDoctorId"))
        assertEquals(10, params.getInt("cmsDepartmentId"))
        // The site code from the route is sent as both hisHospitalId and siteCode.
        assertEquals("MAIN", params.getString("hisHospitalId"))
        assertEquals("MAIN", params.getString("siteCode"))
        assertEquals(false, params.getBoolean("isPlus"))
    }

    @Test
    fun aFullSlotOpensTheDepartmentsExtraSlotApplicationAndWithoutAnAddressBooksNothing() {
        // A department without an extra-slot address: a toast, nothing opens.
        val field = BackendServer::class.java.getDeclaredField("seedJson").apply { isAccessible = true }
        val seed = field.get(server) as String
        server.load(seed.replace("\"email\":\"gp@example.org\",", ""))
        // The finally block reloads the original seed even when an assertion fails, so the second
        // half and later tests see the department address.
        try {
            val (page, list) = openSchedule()
            slotRows(list)[1].findViewById<View>(R.id.tv_type).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertNull(shadowOf(page).nextStartedActivity)
            assertNull(page.supportFragmentManager.findFragmentByTag("doubleBookApply"))
            // The toast carries a custom view. Every TextView child's text is joined, and the
            // failure message shows that text.
            val toast = ShadowToast.getLatestToast().view as ViewGroup
            val shown = (0 until toast.childCount).map { toast.getChildAt(it) }.filterIsInstance<TextView>()
                .joinToString { it.text.toString() }
            assertTrue(shown, shown.contains(page.getString(R.string.i18n_YGY31w4q_1641466094578_info)))
        } finally {
            server.load(seed)
        }

        // The seed's department has one: its full slot opens the extra-slot application to it.
        signIn("13800000062")
        val (page, list) = openSchedule()
        slotRows(list)[1].findViewById<View>(R.id.tv_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag("doubleBookApply")
        assertTrue(sheet is DoubleBookApplyFragment)
        // The application sheet is found by its tag. It must receive the department's address from
        // the seed as its receiver argument.
        assertEquals("gp@example.org", sheet!!.requireArguments().getString("receiver"))
    }

    @Test
    fun aDepartmentTakingBookingsByPhoneShowsTheCallEntryInsteadOfSlots() {
        // The page is opened without signing in.
        val (_, list) = openSchedule()
        val hospital = list.findViewHolderForAdapterPosition(0)!!.itemView
        val tabs = hospital.findViewById<RecyclerView>(R.id.tab_group)
        // The hospital row holds two tabs. The tab list is laid out so the second tab's holder
        // exists and can be tapped.
        assertEquals(2, tabs.adapter!!.itemCount)
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        tabs.layout(0, 0, 1080, 200)
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After the second tab is picked, the call entry shows and the slot list is hidden.
        assertEquals(View.VISIBLE, hospital.findViewById<View>(R.id.tv_call).visibility)
        assertEquals(View.GONE, hospital.findViewById<View>(R.id.rec_child).visibility)
    }
}
