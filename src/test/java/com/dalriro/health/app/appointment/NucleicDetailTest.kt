/*
 * Exercises the PCR appointment detail page. Each page is opened through its route key on a
 * throwaway host, the test waits for the order number to load, and then clicks buttons while the
 * shared backend keeps what the app posts. stored reads back the last post to a path. order9001
 * uses reflection to reach into the backend's private lists and edit the seeded order in place, so
 * the page's next fetch sees the change. Tests cover the shown fields, cancel within and past the
 * deadline, a change of time through the calendar popup and slot list, a reload on resume, and a
 * pending-payment cancel with the reservation list stopped behind the page.
 */
package com.dalriro.health.app.appointment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.nucleic.NucleicModifyReservationActivity
import com.dalriro.health.app.ui.nucleic.NucleicReservationDetailActivity
import com.dalriro.health.app.ui.mine.appt.MyReservationActivity
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import com.dalriro.health.app.guideline.goOnline

/**
 * The PCR appointment's detail page opened by its route key, its cancel, and its change of time,
 * against stubs/backend (seed-pcr.json: orders 9001, in the future, and 9002, past its cancel deadline,
 * each of its own member and site).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class NucleicDetailTest {

    /**
     * Shared backend handle, set in reset before each test and used by openDetail, order9001 and
     * stored.
     */
    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        goOnline()
        // Resetting before each test also undoes any in-place edit made through order9001 in an
        // earlier test.
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
        Session.setLoginState(true, BackendTestApp.signIn(server, "13800000031").id!!)
    }

    @After
    fun signOut() {
        Session.logout()
    }

    @Test
    fun detailOpenedByItsRouteShowsTheServersAppointment() {
        val page = openDetail("9001")
        assertEquals("PCR-ORD-9001", page.findViewById<TextView>(R.id.tv_order_number).text.toString())
        assertEquals("PCR test", page.findViewById<TextView>(R.id.tv_check_name).text.toString())
        assertEquals("¥150", page.findViewById<TextView>(R.id.tv_pay_amount).text.toString())
        // Booked (subscribeStatus 1, order paid): cancel and change of time are offered.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_cancel).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.btn_change_appt).visibility)
        // rowValues reads the info list in order. The values are site, address, date with time,
        // period and member, then one entry that is not checked, then the payment method at index
        // 6.
        val values = rowValues(page.findViewById(R.id.recyclerViewInfo))
        assertEquals("Harbour Clinic", values[0])
        assertEquals("3 Pier Road", values[1])
        // Only the date prefix up to the space is fixed. The failure message shows the whole
        // value.
        assertTrue(values[2], values[2].startsWith("2027-01-11 "))
        assertEquals("09:00~09:30", values[3])
        assertEquals("Chan Tai Man", values[4])
        // No payment method named: self-pay.
        assertEquals(page.getString(R.string.i18n_self_pay), values[6])
    }

    @Test
    fun cancelConfirmedInTheDialogReachesTheServer() {
        val page = openDetail("9001")
        page.findViewById<View>(R.id.btn_cancel).performClick()
        val dialog = confirmDialog(page)
        assertEquals(page.getString(R.string.i18n_cancel_appt_tips_02), dialog.requireView().findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        // The left button confirms in this dialog. The cancel post is then awaited through stored,
        // because the backend keeps its body.
        dialog.requireView().findViewById<View>(R.id.btn_dialog_left).performClick()
        idleUntil { stored("/app-rest/app/vaccine/order/cancel") != null }
        assertEquals("9001", stored("/app-rest/app/vaccine/order/cancel")!!.get("vaccineOrderId").asString)
    }

    @Test
    fun cancelPastTheDeadlineOnlyPointsToThePhoneLine() {
        val page = openDetail("9002")
        page.findViewById<View>(R.id.btn_cancel).performClick()
        val dialog = confirmDialog(page)
        // Past the deadline, only the phone-line text is shown. No button is pressed, and stored
        // stays null because nothing was posted to the cancel path.
        assertEquals(page.getString(R.string.i18n_cancel_appt_tips_04), dialog.requireView().findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        assertEquals(null, stored("/app-rest/app/vaccine/order/cancel"))
    }

    @Test
    fun changeOfTimeSendsTheSlotOfTheNewDate() {
        val detail = openDetail("9001")
        detail.findViewById<View>(R.id.btn_change_appt).performClick()
        // The modify page starts right on the click, so the intent is taken without waiting. It
        // carries the appointment code that the later change post must repeat.
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(NucleicModifyReservationActivity::class.java.name, next.component!!.className)
        assertEquals("A1", next.getStringExtra("apptCode"))
        val page = Robolectric.buildActivity(NucleicModifyReservationActivity::class.java, next).setup().get()
        // The page names the order being changed: its test, site, address and member.
        idleUntil { page.dataBinding.tvCheckName.text.toString() == "PCR test" }
        assertEquals(listOf("Harbour Clinic", "3 Pier Road", "Chan Tai Man"), rowValues(page.dataBinding.rv))
        assertEquals("2027-01-11", page.dataBinding.itemDatePicker.value.text.toString())

        // The calendar offers the server's visit dates; a tap on the 12th picks it.
        page.dataBinding.itemDatePicker.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.popupWindow!!.isShowing)
        val calendar = page.dateViewBinding.calendarView
        // The calendar is measured and laid out at 700x400 so its day cells exist and can be found
        // by text.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        calendar.layout(0, 0, 700, 400)
        // dayCell only accepts an enabled cell with a click listener, so a day the server does not
        // offer would fail the lookup.
        dayCell(calendar, "12").performClick()
        // Advancing the main looper by 600 ms runs tasks that the tap posted with a delay, before
        // the picked date is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("2027-01-12", page.dataBinding.itemDatePicker.value.text.toString())
        // A new date drops the slot picked before: nothing to send until a slot of that day is picked.
        assertFalse(page.dataBinding.btnChangeTime.isEnabled)

        val times = page.dataBinding.rvTimes
        idleUntil { (times.adapter?.itemCount ?: 0) > 0 }
        // Laying out the slot list lets its first holder exist. The list is not measured first.
        times.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Picking any slot of the new day enables the change button again.
        times.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(page.dataBinding.btnChangeTime.isEnabled)
        page.dataBinding.btnChangeTime.performClick()
        idleUntil { stored("/app-rest/app/subscribe/change") != null }
        val sent = stored("/app-rest/app/subscribe/change")!!
        assertEquals("A1", sent.get("apptCode").asString)
        // startTime joins the newly picked date with the first slot's start. scheduleId is that
        // slot's schedule, which shows that the old day's slot was not sent.
        assertEquals("2027-01-12 10:00:00", sent.get("startTime").asString)
        assertEquals("N-1000", sent.get("scheduleId").asString)
    }

    @Test
    fun anOrderPaidSinceTheLastLoadOffersSignInOnReturn() {
        // Not paid yet and not allowed to rebook: the main button is hidden.
        val paid = order9001().getAsJsonObject("vaccineOrderInfo")
        paid.addProperty("orderStatus", 2)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, "NucleicAppointDetailPage", "{\"vaccineOrderId\":\"9001\"}")
        // The controller is kept instead of just the activity, so pause and resume can be driven
        // later on the same instance.
        val controller = Robolectric.buildActivity(NucleicReservationDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The button is looked up once. The later checks read the same view after the page
        // reloads.
        val button = controller.get().findViewById<TextView>(R.id.btn_re_schedule)
        idleUntil { controller.get().findViewById<TextView>(R.id.tv_order_number).text.isNotEmpty() }
        assertEquals(View.GONE, button.visibility)
        // Paid meanwhile: back on the page, the reload offers sign-in.
        paid.addProperty("orderStatus", 3)
        // Pausing and resuming makes the page load the order again, which now finds it paid.
        controller.pause().resume()
        idleUntil { button.text.toString() == controller.get().getString(R.string.i18n_sign_in) }
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun cancellingAPendingPaymentKeepsTheReservationListWorking() {
        // The seeded order's appointment status is edited in place before any page loads it.
        order9001().addProperty("subscribeApptStatus", 6)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(MyReservationActivity::class.java,
            Intent(app, MyReservationActivity::class.java).putExtra("parameters", "{\"patientCode\":\"G-P1\"}")).setup()
        // The list is paused and stopped so it sits in the background, as it would beneath the
        // detail page.
        list.pause().stop()
        // The event is cleared first, so the wait below only sees a value posted by this cancel.
        LiveEventBus.getEvent<Any>("updateApptListByCancel").value = null
        val page = openDetail("9001")
        page.findViewById<View>(R.id.tv_cancel_pay_nucleic).performClick()
        // The cancel tap posts to the server and then sets the list event. The stored body must
        // name this order.
        idleUntil { LiveEventBus.getEvent<Any>("updateApptListByCancel").value != null }
        assertEquals("9001", stored("/app-rest/app/vaccine/order/pay/cancel")!!.get("vaccineOrderId").asString)
        // Back on the list, which learns of the cancelled payment.
        list.restart().resume()
        // Restarting and resuming the list delivers the pending event. Idling runs it, and the
        // list must still reach RESUMED afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, list.get().lifecycle.currentState)
        // The list is destroyed so its activity does not outlive the test.
        list.pause().stop().destroy()
    }

    /** Order 9001 as the server stand-in keeps it: a change answers the app's next load (the next test resets it). */
    private fun order9001(): JsonObject = synchronized(server) {
        // Reflection reads the backend's private "lists" map, then each record's private "body"
        // field in "pcrOrders". The lookup holds the server's lock. first throws if no record has
        // id 9001.
        val lists = BackendServer::class.java.getDeclaredField("lists").apply { isAccessible = true }.get(server) as Map<*, *>
        (lists["pcrOrders"] as List<*>).map { rec -> rec!!.javaClass.getDeclaredField("body").apply { isAccessible = true }.get(rec) as JsonObject }
            .first { it.get("vaccineOrderId").asString == "9001" }
    }

    /** Opens the detail page the way the app does, by its route key with the order id. */
    private fun openDetail(orderId: String): NucleicReservationDetailActivity {
        // The host activity only records the routed intent, so the detail activity is built from
        // it. The assertion confirms which class the route key maps to.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, "NucleicAppointDetailPage", "{\"vaccineOrderId\":\"$orderId\"}")
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(NucleicReservationDetailActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(NucleicReservationDetailActivity::class.java, intent).setup().get()
        // The order number fills after the load, so callers always get a page with loaded data.
        idleUntil { page.findViewById<TextView>(R.id.tv_order_number).text.isNotEmpty() }
        return page
    }

    /** The values of an info list's rows, laid out as on a screen. */
    private fun rowValues(rows: RecyclerView): List<String> {
        // The list is laid out at 1000x3000 without measuring so its holders exist. A row outside
        // that area would have no holder, and the `!!` would fail.
        rows.layout(0, 0, 1000, 3000)
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until rows.adapter!!.itemCount).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.value).text.toString()
        }
    }

    /**
     * Waits until the dialog fragment is added, then idles once more so its view exists before
     * callers call requireView.
     */
    private fun confirmDialog(page: FragmentActivity): ConfirmDialogFragment {
        idleUntil { page.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        shadowOf(Looper.getMainLooper()).idle()
        return page.supportFragmentManager.fragments.first { it is ConfirmDialogFragment } as ConfirmDialogFragment
    }

    /** The enabled day cell with this text in the calendar's shown week. */
    private fun dayCell(root: View, text: String): View {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v is TextView && v.text.toString() == text && v.isEnabled && v.hasOnClickListeners()) found.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        assertTrue("no day $text", found.isNotEmpty())
        return found.first()
    }

    /** What the server stand-in kept of the last post to this path (a get of it answers that). */
    private fun stored(path: String): JsonObject? {
        // A leading slash is removed so the path joins baseUrl cleanly. The token header makes the
        // backend answer for the signed-in user.
        val http = URL(server.baseUrl() + path.removePrefix("/")).openConnection() as HttpURLConnection
        http.setRequestProperty("token", Session.token)
        val body = JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject
        // The result is null when data is absent or is not a JSON object, which is how the tests
        // detect that nothing was posted.
        return body.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    }
}
