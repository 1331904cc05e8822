/*
 * Walks one signed-in user through the whole booking flow under Robolectric against the test
 * backend, checking what each screen shows along the way. Every screen after the home is built
 * from the Intent that the previous screen's shadow recorded, read through started(), so the chain
 * stops at the first screen that opens the wrong class. RecyclerViews only have children after
 * layOut measures and lays them out, and tapRow, bookingRow and openBooking all depend on that
 * before they ask for view holders. The main activity built at the start stays alive for the whole
 * test, so its Me tab can reopen the appointment list three times.
 */
package com.dalriro.health.app.appointment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.databinding.ActivityAppointmentConfirmBinding
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBinding
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.appointment.AppointmentActivity
import com.dalriro.health.app.ui.appointment.AppointmentConfirmActivity
import com.dalriro.health.app.ui.appointment.AppointmentFragment
import com.dalriro.health.app.ui.appointment.activity.AppointmentDoctorV2Activity
import com.dalriro.health.app.ui.appointment.adapter.AppointmentDoctorSortAdapter
import com.dalriro.health.app.ui.appointment.weight.RecyclerPinnedView
import com.dalriro.health.app.ui.department.DepartmentActivity
import com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.v2.MainActivity
import com.dalriro.health.app.widget.dialog.SchedulingListDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dalriro.health.app.ui.appointment.activity.MyAppointmentActivity
import com.dalriro.health.app.ui.appointment.fragment.MyAppointmentFragment
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dalriro.health.app.guideline.goOnline
import android.view.MotionEvent
import com.dalriro.health.app.databinding.ActivityModifyReservationBinding
import com.dalriro.health.app.databinding.ActivityReservationDetailBinding
import com.dalriro.health.app.ui.appointment.adapter.MyAppointmentAdapter
import com.dalriro.health.app.ui.mine.appt.ModifyReservationActivity
import com.dalriro.health.app.ui.mine.appt.ModifyReservationModel
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment

/**
 * The booking job as a user meets it: the home's "Book" -> department picker -> doctor list -> doctor's
 * schedule -> confirm -> my appointments -> the booking's page -> change of time -> cancel, each screen started with
 * the very Intent the one before started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class BookingChainTest {

    /**
     * Runs after the test whether it passed or failed, so the next test does not start signed in.
     */
    @After
    fun signOut() {
        Session.logout()
    }

    @Test
    fun aFreeSlotBookedFromTheHomesBookIsListedForThePatientAndMovedToAnotherTime() {
        // The backend is reset and the session logged out before signing in, so state from earlier
        // tests stays out of the lists checked below.
        val server = BackendServer.shared()
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
        // Granting the location permissions makes permission checks pass. Switching off both
        // providers means no position is available, which leaves the home with no clinic chosen.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
        // Stores the id returned for the seeded phone as the logged-in user. The !! fails the test
        // at once if sign-in yields no id.
        Session.setLoginState(true, BackendTestApp.signIn(server, "13800000091").id!!)

        // The main screen's Home tab: tap "Book" (after the home's double-tap guard, on the wall clock).
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The label is filled in after the screen is set up, so the test waits for it to read Book
        // before tapping.
        val book = main.findViewById<TextView>(R.id.top_nav_item1_text)
        idleUntil { book.text.toString() == "Book" }
        // Real time has to pass here, because idling the looper does not move the wall clock that
        // the guard reads.
        Thread.sleep(600)
        main.findViewById<View>(R.id.top_nav_item1).performClick()

        // Department picker: the home names no clinic, so the clinic list opens; tap the clinic, then its first sub-department.
        val departments = Robolectric.buildActivity(DepartmentActivity::class.java, main.started(DepartmentActivity::class.java)).setup().get()
        // The clinic list opens in a popup, so its RecyclerView is found in the popup's content
        // view and not in the activity's window.
        idleUntil { departments.popupWindow?.isShowing == true }
        tapRow(departments.popupWindow!!.contentView.findViewById(R.id.rv_menu), 0)
        // Sub-departments arrive after the clinic tap, so the right-hand adapter is polled until
        // it has rows.
        idleUntil { departments.rightAdapter.data.isNotEmpty() }
        tapRow(departments.findViewById(R.id.rv_department_detail), 0)
        val toDoctors = departments.started(AppointmentActivity::class.java)
        // The department tap must open AppointmentActivity with this page key in its pageDef
        // extra.
        assertEquals("outpatientDoctorListPage", toDoctors.getStringExtra("pageDef"))

        // Doctor list: tap the second doctor, Dr. Chen.
        val doctorsPage = Robolectric.buildActivity(AppointmentActivity::class.java, toDoctors).setup().get()
        // The doctor list lives inside an AppointmentFragment. Its binding is recovered from the
        // fragment's root view to reach the RecyclerView.
        val fragment = doctorsPage.supportFragmentManager.fragments.first { it is AppointmentFragment }
        val doctorList = DataBindingUtil.getBinding<FragmetDepartmentChooseLayoutBinding>(fragment.requireView())!!.doctorList
        idleUntil { (doctorList.adapter as AppointmentDoctorSortAdapter).data.isNotEmpty() }
        // Each doctor row takes its own height: both doctors show on the screen.
        layOut(doctorList)
        // The list was laid out 1920 pixels high, so if one row took the whole height, only one
        // child would have been laid out.
        assertEquals(2, doctorList.childCount)
        // The doctor's title shows once, after the name.
        assertEquals(listOf("Dr. Lin Attending"), shownTexts(doctorList.getChildAt(0)).filter { it.contains("Attending") })
        tapRow(doctorList, 1)
        val toSchedule = doctorsPage.started(AppointmentDoctorV2Activity::class.java)
        // The schedule screen receives the chosen doctor in a JSON parameters extra. 102 must be
        // the doctor of the tapped second row.
        assertEquals(102, JSONObject(toSchedule.getStringExtra("parameters")!!).getInt("cmsDoctorId"))

        // His schedule, with his own days: tap the first day's free slot.
        val schedule = Robolectric.buildActivity(AppointmentDoctorV2Activity::class.java, toSchedule).setup().get()
        // The schedule is a pinned-header list of hospitals. Each hospital row nests its own
        // RecyclerView of days, which is reached through the first hospital's view holder after
        // layout.
        val hospitals = schedule.findViewById<RecyclerPinnedView>(R.id.rec_pinned).recyclerView
        idleUntil { (hospitals.adapter?.itemCount ?: 0) > 0 }
        layOut(hospitals)
        val days = hospitals.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rec_child)
        assertTrue(shownTexts(schedule.window.decorView).contains("Dr. Chen Consultant"))
        assertEquals("2099.01.12", days.getChildAt(0).findViewById<TextView>(R.id.tv_date).text.toString())
        // Clicking the type view of the first day is what starts the confirm screen. The idle lets
        // the click's posted work finish before the started Intent is read.
        days.getChildAt(0).findViewById<View>(R.id.tv_type).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toConfirm = schedule.started(AppointmentConfirmActivity::class.java)

        // Confirm: the patient, a time, the complaint, submit.
        val confirm = Robolectric.buildActivity(AppointmentConfirmActivity::class.java, toConfirm).setup().get()
        // The first child of the content root carries the confirm page's data binding, which gives
        // typed access to the patient, time and complaint views.
        val binding = DataBindingUtil.getBinding<ActivityAppointmentConfirmBinding>(
            confirm.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The patient is filled in after a backend load, so the form is not used until the
        // patient's name appears.
        idleUntil { binding.tvPatient.text.toString() == "Chan Tai Man" }
        binding.tvApptTime.performClick()
        // The time picker is a dialog fragment. Its list lives in the dialog's own window, so it
        // is found through dialog and not through the activity.
        idleUntil { confirm.supportFragmentManager.fragments.any { it is SchedulingListDialog } }
        val slots = confirm.supportFragmentManager.fragments.first { it is SchedulingListDialog } as SchedulingListDialog
        val slotList = slots.dialog!!.findViewById<RecyclerView>(R.id.rv_schedule)
        layOut(slotList)
        // The slot is found by its label in the adapter's data, and that index is used as the
        // view-holder position, so the tap does not depend on slot order. It needs the layout
        // above to have bound that row.
        slotList.findViewHolderForAdapterPosition(slots.adapter.data.indexOfFirst { it.viewTime == "09:00-09:30" })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        binding.etChiefComplaint.setText("Sore throat")
        // The view bound as titleText acts as the submit control on this page.
        binding.titleText.performClick()
        // Success shows as the page finishing. The toast and the next Intent are read only after
        // that.
        idleUntil { confirm.isFinishing }
        // The toast uses a custom view, so its text is read from toast_tv. view!! fails if the
        // latest toast has no view.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.toast_tv)
        assertEquals(app.getString(R.string.i18n_appt_tips_11), toast.text.toString().trim())
        val toDetail = confirm.started(ReservationDetailActivity::class.java)
        // The appointment code is the key used below to find this booking among the list rows and
        // to open it again.
        val apptCode = JSONObject(toDetail.getStringExtra("parameters")!!).getString("apptCode")

        // The booking's page, which the app opens next, shows it booked, with its doctor, patient and time.
        val detail = Robolectric.buildActivity(ReservationDetailActivity::class.java, toDetail).setup().get()
        // The detail loads in the background, so the test waits until the success string and the
        // doctor's and patient's names are all shown together.
        idleUntil { shownTexts(detail.window.decorView).containsAll(listOf(app.getString(R.string.i18n_appt_tips_11), "Dr. Chen", "Chan Tai Man")) }
        // ... and the time it was submitted.
        assertTrue(shownTexts(detail.window.decorView).any { Regex("""\d{4}\.\d{2}\.\d{2} \d{2}:\d{2}:\d{2}""").containsMatchIn(it) })

        // Back on the main screen, Me -> "My appointments": the new booking is listed.
        main.findViewById<View>(R.id.navigation_family).performClick()
        // The Me tab's entry only becomes shown after the tab switch. The sleep that follows lets
        // the wall-clock tap guard pass before the click.
        idleUntil { main.findViewById<View>(R.id.text_my_appt)?.isShown == true }
        Thread.sleep(600)
        main.findViewById<View>(R.id.text_my_appt).performClick()
        var mine = Robolectric.buildActivity(MyAppointmentActivity::class.java, main.started(MyAppointmentActivity::class.java)).setup().get()
        // The header's centre text must be the appointment-list title, which confirms the right
        // screen opened.
        assertEquals(app.getString(R.string.i18n_6nExNXm5_1639449646410_info), mine.findViewById<CommonHeader>(R.id.common_header).centerText)
        // Its row names the doctor, the department and the clinic, and shows it booked.
        var row = bookingRow(mine, apptCode)
        // Passing the row's texts as the failure message shows all of them when one expected part
        // is missing.
        assertTrue(row.toString(), row.containsAll(listOf("Dr. Chen Consultant", "General Practice", "Main Clinic", "Booked", "2099.01.12 09:00")))

        // Tap the row: the booking's page; "Change time" opens the change page with the booking's doctor, clinic and patient.
        val booking = openBooking(mine, apptCode)
        val bookingPage = DataBindingUtil.getBinding<ActivityReservationDetailBinding>(booking.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { bookingPage.captionText.isShown }
        bookingPage.captionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The change page is started for a result, so its Intent is taken from Robolectric's
        // for-result record of this activity.
        val modify = Robolectric.buildActivity(ModifyReservationActivity::class.java, shadowOf(booking).nextStartedActivityForResult.intent).setup().get()
        val page = DataBindingUtil.getBinding<ActivityModifyReservationBinding>(modify.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // The change page fills in after loading, and the clinic name appearing is taken as the
        // sign that it has loaded.
        idleUntil { shownTexts(modify.window.decorView).contains("Main Clinic") }
        val shown = shownTexts(modify.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Dr. Chen Consultant", "Main Clinic", "General Practice", "Chan Tai Man", "Outpatient")))

        // The day: the calendar lists the doctor's days; 12 January 2027 is open (weeks from Sunday: row 2, column 2).
        val departmentPopup = shadowOf(app).latestPopupWindow
        page.llSelectDate.performClick()
        idleUntil { shadowOf(app).latestPopupWindow.let { it != null && it != departmentPopup } }
        val calendar = shadowOf(app).latestPopupWindow.contentView
        // The test runtime does not lay out popup content, so the calendar is measured and laid
        // out by hand. Otherwise MonthView's width and height would stay zero, and the touch
        // coordinates below would collapse to its corner.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        calendar.layout(0, 0, 1080, calendar.measuredHeight)
        val month = find(calendar, com.haibin.calendarview.MonthView::class.java)!!
        val now = android.os.SystemClock.uptimeMillis()
        // A down event and an up event 50 ms later make one tap. x is 2.5 sevenths of the width,
        // the middle of the third of seven day columns. y is two sixths of the height plus 10,
        // just inside the third of six week rows. For a month 1080 pixels wide, x is about 386,
        // inside the column that runs from about 309 to 463.
        for ((at, action) in listOf(now to MotionEvent.ACTION_DOWN, now + 50 to MotionEvent.ACTION_UP)) {
            month.dispatchTouchEvent(MotionEvent.obtain(now, at, action, 2.5f * month.width / 7f, 2 * month.height / 6f + 10, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The chosen date appears in the second child of the date row, in dotted form.
        assertEquals("2027.01.12", (page.llSelectDate.getChildAt(1) as TextView).text.toString())
        // The slot, once the day's times have arrived, then submit: the change page closes.
        idleUntil { ViewModelProvider(modify)[ModifyReservationModel::class.java].viewTime != null }
        page.timeLayout.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This picker is looked up by its fragment tag, while the confirm page's picker is found
        // by type.
        val newSlots = modify.supportFragmentManager.findFragmentByTag("modifyReservationSelectTime") as SchedulingListDialog
        val times = newSlots.dialog!!.findViewById<RecyclerView>(R.id.rv_schedule)
        layOut(times)
        // Takes the first listed slot. The later check expects the booking at 10:00 on the new
        // day, so that day's first seeded slot has to be 10:00.
        times.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (page.bottomContainer.getChildAt(0)).performClick()
        // The first child of the bottom bar, tapped just above, submits the change. The page
        // finishing is taken as the change being accepted.
        idleUntil { modify.isFinishing }

        // Back to "My appointments": the booking is listed at its new time.
        Thread.sleep(600)
        // The sleep before this click lets the home's tap guard pass again, as on the first visit.
        main.findViewById<View>(R.id.text_my_appt).performClick()
        // Each visit builds a new list screen from the main activity's latest start request, so it
        // starts fresh and does not reuse the earlier instance.
        mine = Robolectric.buildActivity(MyAppointmentActivity::class.java, main.started(MyAppointmentActivity::class.java)).setup().get()
        row = bookingRow(mine, apptCode)
        assertTrue(row.toString(), row.contains("2027.01.12 10:00"))

        // Its page again: "Cancel appointment", confirmed. The page reloads it cancelled, without cancel, change of time or calendar.
        val toCancel = openBooking(mine, apptCode)
        // openBooking finds the row by its code in the first tab's data, so it finds the booking
        // wherever the list sorts it.
        val cancelPage = DataBindingUtil.getBinding<ActivityReservationDetailBinding>(toCancel.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        idleUntil { cancelPage.headlineText.isShown }
        // The view bound as headlineText is the cancel control. It first raises a confirmation
        // dialog.
        cancelPage.headlineText.performClick()
        idleUntil { toCancel.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        // The dialog's right button confirms the cancel.
        toCancel.supportFragmentManager.fragments.first { it is ConfirmDialogFragment }.requireView().findViewById<View>(R.id.btn_dialog_right).performClick()
        // The status name turning to Cancelled marks that the page has reloaded the booking.
        idleUntil { cancelPage.statusName.text.toString() == "Cancelled" }
        // After cancelling, the cancel, change-of-time and calendar controls are all hidden, and
        // only the status text stays shown.
        assertTrue(!cancelPage.headlineText.isShown && !cancelPage.captionText.isShown && cancelPage.statusText.isShown && !cancelPage.btnAddCalendar.isShown)
        // "My appointments" lists it cancelled.
        Thread.sleep(600)
        main.findViewById<View>(R.id.text_my_appt).performClick()
        mine = Robolectric.buildActivity(MyAppointmentActivity::class.java, main.started(MyAppointmentActivity::class.java)).setup().get()
        assertTrue(bookingRow(mine, apptCode).contains("Cancelled"))
    }

    /** Taps the booking's row on the "My appointments" tab that opens first and opens the page the tap starts. */
    private fun openBooking(mine: MyAppointmentActivity, apptCode: String): ReservationDetailActivity {
        // Uses the first MyAppointmentFragment. The !! on the view holder depends on an earlier
        // bookingRow call having laid out this list, as both calls in the test do.
        val list = mine.supportFragmentManager.fragments.filterIsInstance<MyAppointmentFragment>().first().requireView().findViewById<RecyclerView>(R.id.rec_appointment)
        list.findViewHolderForAdapterPosition((list.adapter as MyAppointmentAdapter).data.indexOfFirst { it.aptCode == apptCode })!!.itemView.performClick()
        return Robolectric.buildActivity(ReservationDetailActivity::class.java, mine.started(ReservationDetailActivity::class.java)).setup().get()
    }

    /** The texts of the booking's row on the "My appointments" tab that opens first, once it is listed. */
    private fun bookingRow(mine: MyAppointmentActivity, apptCode: String): List<String> {
        // A lambda, so each call re-reads the fragment manager. The fragment may not exist yet on
        // the first read.
        val recent = { mine.supportFragmentManager.fragments.filterIsInstance<MyAppointmentFragment>().firstOrNull() }
        idleUntil { recent() != null }
        // The rows come from the adapter held in the fragment's view model, which is polled until
        // the booking's code appears.
        val rows = ViewModelProvider(recent()!!)[MyAppointmentFgViewModel::class.java].adapter
        idleUntil { rows.data.any { it.aptCode == apptCode } }
        val list = recent()!!.requireView().findViewById<RecyclerView>(R.id.rec_appointment)
        layOut(list)
        // The index in the adapter's data doubles as the adapter position of the row's view
        // holder.
        return shownTexts(list.findViewHolderForAdapterPosition(rows.data.indexOfFirst { it.aptCode == apptCode })!!.itemView)
    }

    /**
     * Depth-first search that returns the first view of the given class, the view itself included,
     * visiting children in index order. It returns null when nothing matches.
     */
    private fun find(view: View, type: Class<*>): View? = when {
        type.isInstance(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Depth-first list of the texts of shown TextViews, including buttons and edit fields, since
     * they extend TextView. isShown is false when the view or any ancestor is not visible, so a
     * hidden subtree adds nothing.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The Intent this screen started, which must open the given screen. */
    private fun Activity.started(next: Class<*>): Intent {
        // Robolectric removes the Intent from its queue as it returns it. So each start can be
        // read only once, and the calls must follow the order in which the screens started. With
        // nothing queued, intent is null and the next line fails.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(next.name, intent.component!!.className)
        return intent
    }

    /**
     * Width is exact and height at most 1920, but the layout always uses the full 1920, so the
     * list binds as many rows as fit. The idle then runs any work the layout posted.
     */
    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only laid-out rows have view holders, so the !! fails for a position below the first 1920
     * pixels.
     */
    private fun tapRow(list: RecyclerView, position: Int) {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
