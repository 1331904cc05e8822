package com.dalriro.health.app.guideline

import backend.BackendServer
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Report query: the report-type filter lists what stubs/backend returns; the "report is over"
 * flag follows the server's check, and the screen's mode flag maps true/false to 2/1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class ReportQueryTest {

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun reportFiltersAndCheckComeFromTheServer() {
        BackendServer.shared().reset()
        // The device is online (resultHttpData checks the active network's INTERNET capability).
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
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
}
