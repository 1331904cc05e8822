/*
 * Opens the doctor detail, doctor schedule, recent doctors and doctor list pages through
 * RNAppNewModule's router keys, and checks them against the shared test backend. Before each test,
 * reset clears the server, puts it online, logs out and sets the push state; signOut logs out
 * again after each test. signIn asks the backend for a user and stores that user as signed in.
 * route starts a key, checks which activity its Intent names and returns the Intent. openDetail
 * builds DoctorDetailActivity from that Intent, finds its data binding and waits with idleUntil
 * until the name title is filled; taps that must go through the window's touch dispatch use touch.
 */
package com.dalriro.health.app.appointment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.databinding.ActivityDoctorDetailBinding
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBinding
import com.dalriro.health.app.ui.appointment.AppointmentActivity
import com.dalriro.health.app.ui.appointment.AppointmentFragment
import com.dalriro.health.app.ui.appointment.adapter.AppointmentDoctorSortAdapter
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.appointment.activity.AppointmentDoctorV2Activity
import com.dalriro.health.app.ui.appointment.activity.DoctorDetailActivity
import com.dalriro.health.app.ui.appointment.adapter.DoctorDetailDepartAdapter
import com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView
import com.dalriro.health.app.ui.appointment.recently.RecentlyAppointedDoctorsActivity
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import com.dalriro.health.app.guideline.goOnline

/**
 * The doctor's page and the recent doctors page, opened by their route keys against stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class DoctorDetailTest {

    private lateinit var server: BackendServer
    /**
     * A getter, so each use reads the application of the running test instead of one captured when
     * the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        server = BackendServer.shared()
        goOnline()
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
    }

    @After
    fun signOut() {
        Session.logout()
    }

    /** Signs in as the app does (token and signed-in state). */
    private fun signIn(phone: String) {
        // The backend's sign-in result may carry a null id; 0 is stored as the user id in that
        // case.
        Session.setLoginState(true, BackendTestApp.signIn(server, phone).id ?: 0)
    }

    /** Location allowed but no fix to be had, so the pages that ask for one go on without it. */
    private fun noLocationFix() {
        // Permission is granted, but both the GPS and network providers are turned off. The
        // LocationManager then has no provider to answer, so a page that asks for a fix never gets
        // one.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
    }

    /** The intent the route key starts (the app's router), with the page's parameters. */
    private fun route(key: String, parameters: String, page: Class<*>): Intent {
        RNAppNewModule.startActivityForRouter(app, key, parameters)
        val intent = shadowOf(app).nextStartedActivity
        // The test fails right here if the key starts a different activity than page; the !! on
        // component fails if the Intent names none.
        assertEquals(page.name, intent.component!!.className)
        return intent
    }

    private fun openDetail(parameters: String): Pair<DoctorDetailActivity, ActivityDoctorDetailBinding> {
        val page = Robolectric.buildActivity(DoctorDetailActivity::class.java, route("doctorDetailRNPage", parameters, DoctorDetailActivity::class.java)).setup().get()
        // The page's layout is the first child of the content frame; getBinding returns its
        // binding, and the !! fails if that view was not inflated through data binding.
        val binding = DataBindingUtil.getBinding<ActivityDoctorDetailBinding>(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The title stays empty until the doctor's data arrives, so waiting on it means the page
        // has loaded before anything is asserted.
        idleUntil { binding.tvNameTitle.text.isNotEmpty() }
        return page to binding
    }

    @Test
    fun detailShowsTheServersDoctorFollowsAtTheServerAndOpensTheSchedule() {
        signIn("13800000021")
        val (page, binding) = openDetail("{\"doctorId\":101,\"siteCode\":\"MAIN\"}")
        assertTrue(binding.tvNameTitle.text.toString().startsWith("Dr. Lin"))
        // The department adapter holds the department names in the order the server gave them.
        assertEquals(listOf("General Practice", "Cardiology"), (binding.rvDepart.adapter as DoctorDetailDepartAdapter).data)
        assertEquals(View.VISIBLE, binding.rvHospital.visibility)
        assertEquals(app.getString(R.string.i18n_focus), binding.tvFollow.text.toString())

        // Follow: a touch on the "Follow" label; the server's answer turns it to "followed".
        touch(page, binding.tvFollow)
        idleUntil { binding.tvFollow.text.toString() == app.getString(R.string.i18n_follow_tips_01) }

        // The booking button, read and tapped, opens the doctor's schedule page with the doctor's id.
        assertEquals(app.getString(R.string.doctor_schedule_btn), binding.tvDoctorBtn.text.toString())
        // The button must have been laid out with a width before it is clicked.
        assertTrue(binding.tvDoctorBtn.width > 0)
        binding.tvDoctorBtn.performClick()
        // The schedule page is started from the application; its Intent carries the route key in
        // pageDef and a JSON string in parameters, here with the detail's doctorId and siteCode.
        val schedule = shadowOf(app).nextStartedActivity
        assertEquals("appointmentDoctor", schedule.getStringExtra("pageDef"))
        val sent = JSONObject(schedule.getStringExtra("parameters")!!)
        assertEquals(101, sent.getInt("doctorId"))
        assertEquals("MAIN", sent.getString("siteCode"))
    }

    @Test
    fun aDoctorFollowedOnHisScheduleReadsFollowedOnHisProfileAndScheduleReopened() {
        signIn("13800000025")
        noLocationFix()
        val followed = app.getString(R.string.i18n_follow_tips_01)
        // label takes the first child of a page's ll_focus group as the follow text; it is used on
        // each schedule page.
        val label = { page: Activity -> page.findViewById<ViewGroup>(R.id.ll_focus).getChildAt(0) as TextView }
        // Each call routes cmsDoctorId 102 afresh and builds a new schedule page. It then waits
        // until the page's pinned list holds at least one item, meaning the page has loaded.
        val openSchedule = {
            val page = Robolectric.buildActivity(AppointmentDoctorV2Activity::class.java,
                route("appointmentDoctor", "{\"cmsDoctorId\":102,\"siteCode\":\"MAIN\"}", AppointmentDoctorV2Activity::class.java)).setup().get()
            idleUntil { (page.findViewById<RecyclerPinnedView>(R.id.rec_pinned).recyclerView.adapter?.itemCount ?: 0) > 0 }
            page
        }
        // Dr. Chen's schedule: "Follow", tapped, reads "Followed".
        val schedule = openSchedule()
        assertEquals(app.getString(R.string.i18n_focus), label(schedule).text.toString())
        schedule.findViewById<View>(R.id.ll_focus).performClick()
        idleUntil { label(schedule).text.toString() == followed }

        // His profile, opened from the schedule's header, and his schedule opened again read "Followed".
        Thread.sleep(900)
        schedule.findViewById<View>(R.id.view_bg).performClick()
        // Clicking the header background starts the profile from the schedule activity, so the
        // profile's Intent is taken from the schedule's shadow, not the application's.
        val profile = Robolectric.buildActivity(DoctorDetailActivity::class.java, shadowOf(schedule).nextStartedActivity).setup().get()
        val binding = DataBindingUtil.getBinding<ActivityDoctorDetailBinding>(profile.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { binding.tvNameTitle.text.isNotEmpty() }
        assertEquals(followed, binding.tvFollow.text.toString())
        // A schedule page built anew must also read Followed, so the followed state is not held
        // only by the first page.
        assertEquals(followed, label(openSchedule()).text.toString())
    }

    /** A finger's tap at the middle of view, sent through the window as a touch is. */
    private fun touch(page: Activity, view: View) {
        // These are the window coordinates of the view's top-left corner; adding half the width
        // and height gives the centre. For example, a view at (100, 400) sized 200 by 60 is tapped
        // at (200, 430).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // A zero-sized view was never laid out and could not take the tap, so the test fails
        // before anything is dispatched.
        assertTrue(view.width > 0 && view.height > 0)
        val time = android.os.SystemClock.uptimeMillis()
        // Down and up share one timestamp and position, with no meta state. Both go to the decor
        // view, so the window's whole touch dispatch decides which view receives them, unlike
        // performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        // Runs whatever the tap posted to the main looper before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun detailOpenedWithoutASiteCodePassesNoSiteOn() {
        signIn("13800000026")
        val (_, binding) = openDetail("{\"doctorId\":101}")
        binding.tvDoctorBtn.performClick()
        val sent = JSONObject(shadowOf(app).nextStartedActivity.getStringExtra("parameters")!!)
        // No site was named: none is passed on (not the text "null").
        assertEquals("", sent.optString("siteCode"))
    }

    @Test
    fun followRefusedByTheServerLeavesTheDoctorUnfollowed() {
        signIn("13800000022")
        val (_, binding) = openDetail("{\"doctorId\":101,\"siteCode\":\"MAIN\"}")
        // The tokens expire only after the page has loaded, so the detail is shown but the follow
        // request that follows is refused.
        server.expireTokens()
        binding.llFocus.performClick()
        // The refusal shows up as a toast. The looper is then idled once more, so any remaining
        // main-thread work ends before the label is read.
        idleUntil { ShadowToast.getLatestToast() != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.i18n_focus), binding.tvFollow.text.toString())
    }

    @Test
    fun onlineConsultationDoctorShowsThePriceAndBookingCardWithoutFollowOrSchedule() {
        val (_, binding) = openDetail("{\"doctorId\":101,\"cmsDepartmentId\":10,\"doctorDetailType\":1,\"reserveState\":3}")
        // The consultation answer (not the profile) fills the page; a full doctor shows it before the price.
        idleUntil { binding.onlineConsultPriceText.text.isNotEmpty() }
        // The price follows the full label and a closing bracket exactly, with two decimals.
        assertEquals(app.getString(R.string.i18n_appt_full) + ") ￥80.00", binding.onlineConsultPriceText.text.toString())
        assertEquals(View.VISIBLE, binding.bottomAppointCard.visibility)
        assertEquals(View.GONE, binding.llFocus.visibility)
        // INVISIBLE rather than GONE, so the hidden button still takes its place in the layout.
        assertEquals(View.INVISIBLE, binding.tvDoctorBtn.visibility)
        assertEquals(View.GONE, binding.rvHospital.visibility)
        // Only a doctor with free consultation slots (state 5) takes the consultation tap.
        assertEquals(false, binding.llAction.isEnabled)
    }

    @Test
    fun videoConsultationDoctorReadsVideoConsultation() {
        // The caller's JSON number 2 (not the text "2") asks for a video consultation.
        val (_, binding) = openDetail("{\"doctorId\":101,\"cmsDepartmentId\":10,\"doctorDetailType\":1,\"reserveState\":5,\"onlineType\":2}")
        assertEquals(app.getString(R.string.i18n_sig1106J_1662515020955_info), binding.onlineConsultText.text.toString())
    }

    @Test
    fun anUnknownDoctorLeavesNoLoadingShown() {
        // Built directly rather than through openDetail, because the title never fills for an
        // unknown doctor and that wait would not end.
        val page = Robolectric.buildActivity(DoctorDetailActivity::class.java,
            route("doctorDetailRNPage", "{\"doctorId\":999,\"siteCode\":\"MAIN\"}", DoctorDetailActivity::class.java)).setup().get()
        // The page shows its loading; the server has no such doctor, and the loading goes away.
        assertNotNull(ShadowDialog.getLatestDialog())
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertTrue(!page.isFinishing)
    }

    @Test
    fun theMiniProgramPictureIsDrawnOnTheMainThread() {
        val (page, binding) = openDetail("{\"doctorId\":101,\"siteCode\":\"MAIN\"}")
        val drawnOn = mutableListOf<Thread>()
        // A 10-by-10 view added to the page root records the thread of each of its onDraw calls,
        // as a probe of where drawing happens.
        binding.clRoot.addView(object : View(page) {
            override fun onDraw(canvas: android.graphics.Canvas) { drawnOn += Thread.currentThread() }
        }, ViewGroup.LayoutParams(10, 10))
        shadowOf(Looper.getMainLooper()).idle()
        // Draws from the first idle are dropped, so only draws that follow the share tap count.
        drawnOn.clear()
        binding.tvShare.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<PickerBottomSheetDialogFragment>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The sheet's list is measured at full width with up to 2000 pixels of height and then
        // laid out, so its first row has a view holder to click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.wx_share).performClick()
        // WeChat is not installed here, which the share says once the picture is made.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.i18n_wechat_not_installed) }
        // Every draw recorded after the tap must have run on the main looper's thread. An empty
        // record also fails, since it must equal a one-element list.
        assertEquals(listOf(Looper.getMainLooper().thread), drawnOn.distinct())
    }

    @Test
    fun recentDoctorsListTheServersDoctorsAndBookAgainThroughTheDoctorList() {
        signIn("13800000023")
        val page = Robolectric.buildActivity(RecentlyAppointedDoctorsActivity::class.java, route("recentDoctorPage", "", RecentlyAppointedDoctorsActivity::class.java)).setup().get()
        // doctors fills once the server's list arrives; waiting on it avoids reading an empty
        // list.
        idleUntil { page.doctors.isNotEmpty() }
        assertEquals(listOf("Dr. Lin", "Dr. Chen"), page.doctors.map { it.doctorName })

        val list = page.binding.rvRecentlyAppointedDoctors
        // The list is measured and laid out at a fixed size so the RecyclerView creates child
        // views for its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        val first = list.getChildAt(0)
        assertEquals("2026-12-19", first.findViewById<TextView>(R.id.tv_appointd_date).text.toString())
        // The first doctor has expertise, so the skills line shows for that row.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.tv_skills).visibility)
        // A doctor without expertise hides the line.
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.tv_skills).visibility)

        first.findViewById<View>(R.id.btn_book).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertNotNull(next)
        // Book again goes to the doctor list route, not the schedule, passing the doctor's id and
        // department in the parameters JSON.
        assertEquals("outpatientDoctorListPage", next.getStringExtra("pageDef"))
        val sent = JSONObject(next.getStringExtra("parameters")!!)
        assertEquals(101, sent.getInt("doctorId"))
        assertEquals(10, sent.getInt("cmsDepartmentId"))

        // The doctor list opens on that Intent and lists the department's doctors.
        noLocationFix()
        val doctorsPage = Robolectric.buildActivity(AppointmentActivity::class.java, next).setup().get()
        // The doctor list lives in an AppointmentFragment; that fragment's root view binding gives
        // the list's adapter.
        val fragment = doctorsPage.supportFragmentManager.fragments.first { it is AppointmentFragment }
        val doctors = DataBindingUtil.getBinding<FragmetDepartmentChooseLayoutBinding>(fragment.requireView())!!.doctorList.adapter as AppointmentDoctorSortAdapter
        idleUntil { doctors.data.isNotEmpty() }
        assertEquals("Dr. Lin", doctors.data.first().cmsDoctorName)
        // No site was named: none is passed on (not the text "null").
        assertEquals("", doctors.siteCode)
    }

    @Test
    fun pickingAFamilyMemberListsOnlyTheirRecentDoctors() {
        signIn("13800000024")
        // Two family members whose doctors the seed holds (P1: Dr. Lin, P2: Dr. Chen).
        for ((code, name) in listOf("P1" to "Wang%20Fang", "P2" to "Li%20Ming")) {
            // Each member is saved by a direct POST to the backend, with the session token as a
            // header; any answer other than 200 fails the test.
            val c = URL(server.baseUrl() + "app-rest/v2/app/patient/save").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("token", Session.getToken())
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Writing the form to outputStream sends the body, and reading responseCode completes
            // the request.
            c.outputStream.write("patientCode=$code&fullName=$name&optionalFlag=true&authStatus=3".toByteArray())
            assertEquals(200, c.responseCode)
        }

        val page = Robolectric.buildActivity(RecentlyAppointedDoctorsActivity::class.java, route("recentDoctorPage", "", RecentlyAppointedDoctorsActivity::class.java)).setup().get()
        val row = page.binding.inPatientSelect
        // Waits for both recent doctors and at least two patients in the selector row, so the
        // member rows exist when the sheet opens.
        idleUntil { page.doctors.size == 2 && row.getPatients().size >= 2 }
        row.findViewById<View>(R.id.group_select).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<PatientSelectDialogFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text == "Wang Fang" }.performClick()
        // After the pick, the list must hold only Dr. Lin, the one doctor of member P1.
        idleUntil { page.doctors.map { it.doctorName } == listOf("Dr. Lin") }
    }
}
