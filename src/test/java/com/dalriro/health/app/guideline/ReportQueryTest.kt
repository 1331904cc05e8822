package com.dalriro.health.app.guideline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.ShowReportActivity
import com.dalriro.health.app.ui.report.activity.ReportQueryActivity
import com.dalriro.health.app.ui.report.adapter.ReportItemAdapter
import com.dalriro.health.app.ui.report.fragment.ReportFragment
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.header.CommonHeader
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Report query: the report-type filter lists what stubs/backend returns; the "report is over"
 * flag follows the server's check, and the screen's mode flag maps true/false to 2/1. "My reports"
 * lists the selected patient's reports from the server, filters them by type, and opens one in the
 * report viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class ReportQueryTest {

    @Test
    fun reportFiltersAndCheckComeFromTheServer() {
        BackendServer.shared().reset()
        Session.logout()
        goOnline()
        val vm = ReportQueryViewModel()
        vm.fetchReportType()
        vm.checkReportIsOver(false)
        idleUntil { vm.reportTypes.value != null && vm.reportOver.value != null }

        assertEquals(listOf("Laboratory", "Imaging", "Physical exam"), vm.reportTypes.value!!.map { it.name })
        assertEquals(listOf("LAB", "RIS", "PE"), vm.reportTypes.value!!.map { it.value })
        assertEquals(false, vm.reportOver.value)

        vm.setReportMode(false)
        assertEquals(1, vm.reportMode.value)
        vm.setReportMode(true)
        assertEquals(2, vm.reportMode.value)
    }

    @Test
    fun listsThePatientsReportsFiltersThemAndOpensOne() {
        val server = BackendServer.shared()
        server.reset()
        Session.logout()
        goOnline()
        // The patient's reports are open to this user (REPORT item 3); the shared seed's auth
        // value holds only other parts' items, so the item is laid over it for this test.
        val field = BackendServer::class.java.getDeclaredField("seedJson").apply { isAccessible = true }
        val seed = field.get(server) as String
        val json = JsonParser.parseString(seed).asJsonObject
        json.getAsJsonObject("values").getAsJsonObject("/app-rest/app/patient/relation/auth/item/info")
            .getAsJsonArray("patientAuthStatusList").add(JsonParser.parseString("{\"authCode\":\"REPORT\",\"authFlag\":3}"))
        server.load(json.toString())
        try {
            BackendTestApp.signIn(server, "13800000021")
            Session.setLoginState(true, 1)
            val controller = Robolectric.buildActivity(ReportQueryActivity::class.java).setup()
            val activity = controller.get()
            val clinic = activity.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().first()
            val list = activity.window.decorView.allOf<RecyclerView>().first { it.adapter is ReportItemAdapter }
            val adapter = list.adapter as ReportItemAdapter
            idleUntil { adapter.data.isNotEmpty() }
            // Only G-P1's clinic reports: G-P2's report and the physical exam list stay out.
            assertEquals(listOf("Full blood count", "Chest X-ray"), adapter.data.map { it.reportName })

            clinic.applySelectType("RIS", true)
            idleUntil { adapter.data.map { it.reportName } == listOf("Chest X-ray") }
            assertEquals(listOf("Chest X-ray"), adapter.data.map { it.reportName })
            clinic.applySelectType(null, true)
            idleUntil { adapter.data.size == 2 }

            // The published report opens in the report viewer, titled, with its e-mail and download
            // actions, asking the server for that report's file.
            list.measure(1080, 4000)
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_open_report).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ShowReportActivity::class.java.name, intent.component?.className)
            PushStateManager.getInstance().setState(1) // the app has been through its start screen
            val viewer = Robolectric.buildActivity(ShowReportActivity::class.java, intent).setup().get()
            assertEquals("My reports", viewer.findViewById<CommonHeader>(R.id.header).centerText)
            assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.tv_download).visibility)
            val file = ShowReportActivity::class.java.getDeclaredField("pdfUrl").apply { isAccessible = true }.get(viewer) as String
            assertTrue(file, file.endsWith("/app-rest/app/report/his/detail?patientId=G-P1&reportGuid=G-R1"))
            controller.pause().stop().destroy()
        } finally {
            server.load(seed)
            Session.logout()
        }
    }
}
