/*
 * Drives a PCR booking from start to finish under Robolectric against a shared local HTTP backend.
 * The route key records an intent for the schedule activity, a tapped day records one for the
 * confirm activity, and a tap on pay makes the backend keep an unpaid order. The test reads that
 * order back over HttpURLConnection with the session token. It then checks the web order page's
 * intent and the declaration cache for the order's code, and that a second tap on the same day
 * shows the unpaid-order dialog instead of starting anything. Two shorter tests open the confirm
 * page for a department without confirm data and check that the coupon and map taps start no
 * routed page.
 */
package com.dalriro.health.app.appointment

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.nucleic.NucleicAppointmentActivity
import com.dalriro.health.app.ui.nucleic.NucleicConfirmActivity
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import backend.BackendServer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import com.dalriro.health.app.guideline.goOnline

/**
 * Booking a PCR test from its schedule page, opened by its route key, against stubs/backend with its seed
 * (seed-pcr.json: the test's schedule; the family member of seed-guideline.json).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class NucleicBookingTest {

    /**
     * Shared backend handle, set in reset before every test. The row, unpaidOrders and data
     * helpers build their URLs from it, so they must only run after setup.
     */
    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        // Order matters: the app is put online, the backend is reset to its seed, and any earlier
        // session is dropped before the new sign-in. A leftover unpaid order from another run
        // would break the later wait for exactly one.
        goOnline()
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
        // Signs in through the backend and marks the returned id as logged in. The `!!` fails
        // setup at once if the sign-in answer carries no id.
        Session.setLoginState(true, BackendTestApp.signIn(server, "13800000032").id!!)
    }

    @After
    fun signOut() {
        // Logging out after each test keeps the next test from inheriting this login.
        Session.logout()
    }

    @Test
    fun aPickedDayIsBookedForTheFamilyMemberAndAnUnpaidOrderStopsTheNext() {
        // A bare FragmentActivity serves as the caller. Robolectric only records the intents it
        // starts, so each target activity is built by hand from the captured intent.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, "vaccineSchedulePage")
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(NucleicAppointmentActivity::class.java.name, intent.component!!.className)
        val schedule = Robolectric.buildActivity(NucleicAppointmentActivity::class.java, intent).setup().get()
        // The schedule loads asynchronously, so the page is polled until the title is filled
        // before the price is read.
        idleUntil { schedule.findViewById<TextView>(R.id.tv_check_name).text.toString() == "PCR test" }
        assertEquals("¥150", schedule.findViewById<TextView>(R.id.tv_check_price).text.toString())

        // The first site opens on a tap and lists its days: a free one and a full one.
        val sites = schedule.findViewById<RecyclerView>(R.id.rv_nucleic_group)
        // row lays the list out first, so the view holder exists before it is read.
        val site = row(sites, 0)
        assertEquals("Main Clinic PCR testing", site.findViewById<TextView>(R.id.tv_hospital_name).text.toString())
        // Tapping the site's header expands it and fills its nested days list, which is read from
        // the same row view.
        site.findViewById<View>(R.id.nucleic_group_layout).performClick()
        val days = site.findViewById<RecyclerView>(R.id.item_expand_layout)
        assertEquals(2, days.adapter!!.itemCount)
        // Row 1 is the full day, so it shows the full label. Row 0 is the free day, and the test
        // taps it next.
        assertEquals(schedule.getString(R.string.i18n_appt_full), row(days, 1).findViewById<TextView>(R.id.tv_appt_btn).text.toString())
        row(days, 0).performClick()

        // The day goes on to the confirm page, where the seed's only family member is taken.
        idleUntil { shadowOf(schedule).peekNextStartedActivity() != null }
        val next = shadowOf(schedule).nextStartedActivity
        assertEquals(NucleicConfirmActivity::class.java.name, next.component!!.className)
        val confirm = Robolectric.buildActivity(NucleicConfirmActivity::class.java, next).setup().get()
        // The member is filled in after a load, so the assertions wait until the patient text is
        // non-empty.
        idleUntil { confirm.findViewById<TextView>(R.id.tv_patient).text.isNotEmpty() }
        assertEquals("Chan Tai Man", confirm.findViewById<TextView>(R.id.tv_patient).text.toString())
        assertEquals("2026-12-21", confirm.findViewById<TextView>(R.id.tv_date).text.toString())
        assertEquals("Main Clinic", confirm.findViewById<TextView>(R.id.tv_hospital_name).text.toString())

        // The pay tap makes the app post the order. The server's pay-wait list is polled until it
        // holds exactly one order.
        confirm.findViewById<View>(R.id.tv_pay_btn).performClick()
        idleUntil { unpaidOrders().size() == 1 }
        val order = unpaidOrders()[0].asJsonObject
        // These codes are the ones the confirm page sent, which ties the stored order to the
        // picked member, department, site and slot.
        assertEquals("G-P1", order.get("patientCode").asString)
        assertEquals("D-PCR", order.get("deptCode").asString)
        assertEquals("MAIN", order.get("siteCode").asString)
        assertEquals("N-0900", order.get("scheduleNo").asString)
        // The answered order, the one the server stored, opens in the PCR web app's order page,
        // and the declaration goes with its code.
        val started = mutableListOf<Intent>()
        // nextStartedActivity removes and returns one intent per call and null when the queue is
        // empty. Each poll therefore drains everything started since the last poll into `started`,
        // intents from earlier polls are kept, and the wait ends once the web activity appears.
        idleUntil {
            generateSequence { shadowOf(confirm).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component?.className == "com.alipay.mobile.nebulacore.ui.H5Activity" }
        }
        val web = started.first { it.component?.className == "com.alipay.mobile.nebulacore.ui.H5Activity" }
        // The web page must be opened with the same order id that the server stored, not a value
        // kept only on the client.
        assertEquals(order.get("vaccineOrderId").asString, web.getStringExtra("vaccineOrderId"))
        val code = order.getAsJsonObject("vaccineOrderInfo").get("orderCode").asString
        // The declaration path has no GET route of its own, so data returns the last body posted
        // there. The wait ends when that cached body names this order's code.
        idleUntil { data("app-rest/app/declaration/nuclein/declaration/appt/submit-form-cache")?.asJsonObject?.get("orderCode")?.asString == code }

        // Back on the schedule page, the same day now meets the order awaiting payment.
        row(days, 0).performClick()
        idleUntil { schedule.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        // After the dialog fragment is added, one more idle lets its view be created before
        // requireView reads its text.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = schedule.supportFragmentManager.fragments.first { it is ConfirmDialogFragment } as ConfirmDialogFragment
        assertEquals(schedule.getString(R.string.i18n_pcr_unpaid_order),
            dialog.requireView().findViewById<TextView>(R.id.tv_dialog_content).text.toString())
        // The queue was emptied when the confirm intent was taken, so null here means the second
        // tap started no activity.
        assertNull(shadowOf(schedule).nextStartedActivity)
    }

    /**
     * The confirm page is built directly with a parameters JSON whose department the server has no
     * confirm data for. Every intent started by the tap is drained, and none may route to the
     * coupon page.
     */
    @Test
    fun aTapOnTheCouponRowWithoutConfirmDataDoesNothing() {
        // The server has no confirm data for this department.
        val intent = Intent(RuntimeEnvironment.getApplication(), NucleicConfirmActivity::class.java)
            .putExtra("parameters", "{\"date\":\"2026-12-21\",\"vaccineCode\":\"PCR01\",\"deptCode\":\"D-NONE\",\"siteCode\":\"MAIN\"}")
        val confirm = Robolectric.buildActivity(NucleicConfirmActivity::class.java, intent).setup().get()
        idleUntil { confirm.findViewById<TextView>(R.id.tv_patient).text.isNotEmpty() }
        confirm.findViewById<View>(R.id.coupon_layout).performClick()
        assertNull(generateSequence { shadowOf(confirm).nextStartedActivity }
            .firstOrNull { it.getStringExtra("routerName") == "couponsRNPage" })
    }

    @Test
    fun aTapOnTheMapWithoutConfirmDataDoesNothing() {
        // The device has a location fix, but the server has no confirm data for this department.
        val app = RuntimeEnvironment.getApplication()
        // Location permission, an enabled GPS provider and a last-known fix give the device side
        // everything a map tap could need. The assertion therefore concerns only the missing
        // confirm data.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.28
            longitude = 114.16
        })
        val intent = Intent(app, NucleicConfirmActivity::class.java)
            .putExtra("parameters", "{\"date\":\"2026-12-21\",\"vaccineCode\":\"PCR01\",\"deptCode\":\"D-NONE\",\"siteCode\":\"MAIN\"}")
        val confirm = Robolectric.buildActivity(NucleicConfirmActivity::class.java, intent).setup().get()
        idleUntil { confirm.findViewById<TextView>(R.id.tv_patient).text.isNotEmpty() }
        // Idling after the member shows lets posted work finish before the map row is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        confirm.findViewById<View>(R.id.if_map).performClick()
        assertNull(generateSequence { shadowOf(confirm).nextStartedActivity }
            .firstOrNull { it.getStringExtra("routerName") == "hospitalMap" })
    }

    /** The list's row at this position, laid out as on a screen. */
    private fun row(list: RecyclerView, position: Int): View {
        // Waits until the adapter has more than `position` items; for example, position 1 needs at
        // least 2. Until then no holder could exist for that position.
        idleUntil { (list.adapter?.itemCount ?: 0) > position }
        // The width is exact at 1000 and the height at most 3000, and the list is laid out at the
        // measured height. A row below that height would have no holder, and the `!!` would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The orders of the test awaiting payment, as the server answers the app. */
    private fun unpaidOrders(): JsonArray {
        // Queries the pay-wait list for the test's vaccine code.
        val data = data("app-rest/app/vaccine/order/pay/wait/list?vaccineCode=PCR01")
        // A missing, null or non-array answer becomes an empty array, so size() can be polled
        // safely before any order exists.
        return if (data != null && data.isJsonArray) data.asJsonArray else JsonArray()
    }

    /** What the server answers the signed-in user at this path (a post kept there, for one without a route). */
    private fun data(path: String): JsonElement? {
        // The path is appended to baseUrl as is, with no leading slash. The token header makes the
        // server answer as the signed-in user.
        val http = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        http.setRequestProperty("token", Session.token)
        // Only the body's "data" member is returned, and JSON null becomes Kotlin null. A body
        // that is not a JSON object throws, and so does an HTTP error status when inputStream is
        // read.
        return JsonParser.parseString(http.inputStream.bufferedReader().readText()).asJsonObject.get("data")?.takeUnless { it.isJsonNull }
    }
}
