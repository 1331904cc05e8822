/*
 * Drives shared bottom sheets and list rows from inside real screens: the map screen's map-app
 * picker, the generic picker sheet, the channel sheet opened through the web bridge's native UI
 * service, and the patient picker on the self-sign page. Each test builds its screen with
 * Robolectric, lays the view out at 1080 width with layout() so RecyclerView binds rows, and reads
 * them by adapter position. await() polls the main looper for work that arrives from the backend
 * test server on other threads, and the session is cleared after every test.
 */
package com.dalriro.health.app.widget

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.guideline.allOf
import com.dalriro.health.app.guideline.goOnline
import com.dalriro.health.app.ui.discovery.dialog.ChannelAdapter
import com.dalriro.health.app.ui.discovery.dialog.ChannelBottomDialog
import com.dalriro.health.app.ui.map.MapActivity
import com.dalriro.health.app.ui.report.widget.PatientSelectAdapter
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView
import com.dalriro.health.app.ui.sign.SelfSignActivity
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.webapp.service.NativeUIService
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shared layouts seen from the screens that use them: the picker sheet's own rows (the hospital
 * map's choice of map app), the discovery channel picker's tabs and channels, and the member
 * picker row on top of a patient page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class SharedLayoutsTest {

    @After
    fun signOut() {
        Session.logout()
    }

    /**
     * Exact width and at most 1920 high, so the view takes its content height; RecyclerView
     * creates rows only after this pass.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /**
     * Polls for up to 30 seconds: each pass runs queued main-thread work and returns the value as
     * soon as it is non-null, sleeping 20 ms between passes; if time runs out it fails with an
     * AssertionError.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing came")
    }

    @Test
    fun theMapAppPickerShowsItsRowsAndATapReachesTheMap() {
        val app = RuntimeEnvironment.getApplication()
        val params = "{\"destination\":\"Main Clinic\",\"fromLat\":\"31.20\",\"fromLng\":\"121.40\",\"toLat\":\"31.23\",\"toLng\":\"121.47\"}"
        RNAppNewModule.startActivityForRouter(app, "hospitalMap", params)
        // The router starts the map screen on the application; the started intent is taken from
        // the application's shadow and handed to buildActivity, so the map screen sees whatever
        // the router put in it.
        val map = Robolectric.buildActivity(MapActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        map.findViewById<View>(R.id.tv_jump_map).performClick()
        ShadowLooper.idleMainLooper()

        // single() fails unless exactly one picker sheet was added.
        val picker = map.supportFragmentManager.fragments.filterIsInstance<PickerBottomSheetDialogFragment>().single()
        val sheet = picker.requireView()
        assertEquals("Choose a map app", sheet.findViewById<TextView>(R.id.mTvTitle).text.toString())
        val rows = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        layout(rows)
        // Two apps, then the cancel footer.
        val titles = (0 until 2).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title)
        }
        assertEquals(listOf("AutoNavi Maps", "Baidu Maps"), titles.map { it.text.toString() })
        // A height above zero shows each row was laid out and not only bound.
        assertTrue(titles.all { it.height > 0 })

        // No map app is installed here: the map says so.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Please install a map app to navigate", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePickerSheetShowsRowsHandedOverAsAReadOnlyList() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // listOf gives a list that rejects adds, so the sheet has to show the rows without growing
        // the list it was handed.
        PickerBottomSheetDialogFragment.Builder(activity).setItems(listOf("Male", "Female")).build().showDialog()
        ShadowLooper.idleMainLooper()

        val picker = activity.supportFragmentManager.fragments.filterIsInstance<PickerBottomSheetDialogFragment>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        layout(rows)
        assertEquals(listOf("Male", "Female"), (0 until 2).map {
            rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString()
        })
    }

    @Test
    fun theChannelPickerShowsItsTabsAndHandsThePickedChannelToThePage() {
        val server = BackendServer.shared()
        server.reset()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var answer: Map<String, Any?>? = null
        // The synchronized block returns the sheet, and leaving it releases the server's monitor.
        val dialog = synchronized(server) {
            // The server answers once the sheet's first layout has built its two pages, as a
            // device's first frame does before a network reply comes.
            NativeUIService().handleMethod("showVideoChannelView", emptyMap(), activity) { answer = it }
            ShadowLooper.idleMainLooper()
            val sheet = activity.supportFragmentManager.findFragmentByTag("video_channel_list") as ChannelBottomDialog
            // Laying out the dialog's decor view builds the sheet's pages before the lock is let
            // go.
            layout(sheet.dialog!!.window!!.decorView)
            ShadowLooper.idleMainLooper()
            sheet
        }
        // Each tab uses a custom view with its own text and indicator line.
        val tabs = (0 until 2).map { dialog.tabLayout.getTabAt(it)!!.customView!! }
        assertEquals(listOf("My channels", "More channels"),
            tabs.map { it.findViewById<TextView>(R.id.tv_indicator_text).text.toString() })
        // The open tab shows its pill behind its text.
        assertEquals(View.VISIBLE, tabs[0].findViewById<View>(R.id.v_indicator_line).visibility)

        // The first page lists the topic channels that the server stand-in serves.
        val channels = await {
            // The channel list is the first RecyclerView under the sheet whose ChannelAdapter
            // already holds items, so the wait ends once the server's reply is bound.
            dialog.requireView().allOf<RecyclerView>().firstOrNull { it.adapter is ChannelAdapter && it.adapter!!.itemCount > 0 }
        }
        layout(channels)
        val first = channels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_channel_name)
        assertEquals("Healthy living", first.text.toString())
        first.performClick()
        @Suppress("UNCHECKED_CAST")
        assertEquals(11, await { answer }["result"].let { (it as Map<String, Any?>)["id"] })
    }

    @Test
    fun theMemberPickerShowsEveryMemberAndLeavesRoomForThePageUnderIt() {
        val server = BackendServer.shared()
        server.reset()
        goOnline()
        BackendTestApp.signIn(server, "13800000043")
        // Adds a second member for the signed-in user by posting a form straight to the test
        // server with the session token, so the page has two members when it opens.
        val save = URL(server.baseUrl() + "app-rest/v2/app/patient/save").openConnection() as HttpURLConnection
        save.requestMethod = "POST"
        save.doOutput = true
        save.setRequestProperty("token", Session.getToken())
        save.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        save.outputStream.write("patientCode=W-P2&patientName=Li%20Ming&authRelation=2&authStatus=3".toByteArray())
        assertEquals(200, save.responseCode)

        val controller = Robolectric.buildActivity(SelfSignActivity::class.java).setup()
        val root = controller.get().window.decorView
        val picker = controller.get().findViewById<PatientSelectRecyclerView>(R.id.patient_select_list)
        // Waits until the adapter's data holds three entries loaded from the server.
        await { (picker.adapter as PatientSelectAdapter).data.takeIf { it.size == 3 } }
        // The whole window is measured at exactly 1080 by 1920, so the content area's height
        // reflects how much the picker above it takes.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        // Both members and the add item, each a short row side by side.
        val rows = (0 until 3).map { picker.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Chan Tai Man", "Li Ming", ""),
            rows.map { it.findViewById<TextView>(R.id.tv_name).text.toString() })
        // Each row is between 1 and 400 pixels high, so every row was laid out and stays short.
        assertTrue(rows.all { it.height in 1..400 })
        // The picker is as high as its tallest row: the page starts right below the members.
        assertEquals(rows.maxOf { it.height }, picker.height)
        // More than 1000 of the 1920 pixels are left for the page content under the picker.
        assertTrue(controller.get().findViewById<View>(R.id.fl_content).height > 1000)
        // The activity goes through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
