package com.dalriro.health.app.guideline

import backend.BackendServer
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Report query: the report-type filter lists what stubs/backend returns; the "report is over"
 * flag follows the server's check, and the screen's mode flag maps true/false to 2/1.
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
}
