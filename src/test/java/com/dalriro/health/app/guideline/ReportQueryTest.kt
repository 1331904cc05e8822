package com.dalriro.health.app.guideline

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.push.MessageReceiver
import com.dalriro.health.app.widget.floatmessage.FloatMessageManager
import cn.jpush.android.api.CustomMessage
import com.dalriro.health.app.ui.OpenFileActivity
import com.dalriro.health.app.ui.ScanQRCodeActivity
import com.dalriro.health.app.ui.ShowReportActivity
import com.dalriro.health.app.ui.email.EmailActivity
import com.dalriro.health.app.ui.report.activity.ReportEmailSelectActivity
import com.dalriro.health.app.ui.report.activity.ReportQueryActivity
import com.dalriro.health.app.ui.report.adapter.ReportItemAdapter
import com.dalriro.health.app.ui.report.adapter.ReportSelectItemAdapter
import com.dalriro.health.app.ui.report.fragment.ReportFragment
import com.dalriro.health.app.ui.report.viewModel.ReportQueryViewModel
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.header.CommonHeader
import com.google.gson.JsonParser
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Report query: the report-type filter lists what stubs/backend returns; the "report is over"
 * flag follows the server's check, and the screen's mode flag maps true/false to 2/1. "My reports"
 * lists the selected patient's reports from the server, filters them by type, and opens one in the
 * report viewer; its e-mail choice hands the chosen reports to the e-mail page. Pushed reports download
 * each under its own name, and a push that follows a permission notice still shows its card and opens its report.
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
        // The seed opens the patient's reports to this user (REPORT item 3).
        try {
            BackendTestApp.signIn(server, "13800000021")
            Session.setLoginState(true, 1)
            val controller = Robolectric.buildActivity(ReportQueryActivity::class.java).setup()
            val activity = controller.get()
            val clinic = activity.supportFragmentManager.fragments.filterIsInstance<ReportFragment>().first()
            val list = reportList(activity)
            val adapter = list.adapter as ReportItemAdapter
            idleUntil { adapter.data.isNotEmpty() }
            // Only G-P1's clinic reports: G-P2's report and the physical exam list stay out.
            assertEquals(listOf("Full blood count", "Chest X-ray"), adapter.data.map { it.reportName })
            // The screen's view model drives the binding: with a patient picked the tabs and the type filter show.
            assertTrue(activity.findViewById<View>(R.id.drop_desk).isShown)

            clinic.applySelectType("RIS", true)
            idleUntil { adapter.data.map { it.reportName } == listOf("Chest X-ray") }
            assertEquals(listOf("Chest X-ray"), adapter.data.map { it.reportName })
            clinic.applySelectType(null, true)
            idleUntil { adapter.data.size == 2 }

            // The published report opens in the report viewer, titled, with its e-mail and download
            // actions, and shows the file that the address the list builds answers.
            list.measure(1080, 4000)
            list.layout(0, 0, 1080, 4000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_open_report).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ShowReportActivity::class.java.name, intent.component?.className)
            PushStateManager.getInstance().setState(1) // the app has been through its start screen
            val viewer = Robolectric.buildActivity(ShowReportActivity::class.java, intent).setup().get()
            assertEquals("My reports", viewer.findViewById<CommonHeader>(R.id.header).centerText)
            assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.tv_download).visibility)
            val web = viewer.findViewById<com.tencent.smtt.sdk.WebView>(R.id.pdf_web_view)
            idleUntil { web.url != null }
            // No X5 reader here: the downloaded report opens in the app's PDF.js page, which the build put in its assets.
            val page = Uri.parse(web.url)
            assertEquals("file:///android_asset/pdf/web/viewer.html", web.url.substringBefore('?'))
            assertTrue(page.getQueryParameter("file")!!.endsWith("/G-R1.pdf"))
            // What it shows is the report's own PDF, as the server sent it.
            val pdf = java.io.File(URI(page.getQueryParameter("file")!!).path).readText(Charsets.ISO_8859_1)
            assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("(Full blood count)"))
            val path = page.path!!.removePrefix("/android_asset/")
            val html = viewer.assets.open(path).bufferedReader().readText()
            // The scripts it names (PDF.js and its worker) are there beside it.
            val scripts = Regex("['\"](\\.\\./[^'\"]+\\.js)['\"]").findAll(html).map { URI(path).resolve(it.groupValues[1]).path }.toList()
            assertEquals(listOf("pdf/build/pdf.min.js", "pdf/build/pdf.worker.min.js"), scripts)
            scripts.forEach { assertTrue(it, viewer.assets.open(it).use { s -> s.read(ByteArray(1024)) } > 0) }
            controller.pause().stop().destroy()
        } finally {
            Session.logout()
        }
    }

    @Test
    fun progressOfAReportInProgressSaysWhatItWaitsFor() {
        signIn()
        try {
            Session.setLoginState(true, 1)
            val controller = Robolectric.buildActivity(ReportQueryActivity::class.java).setup()
            val query = controller.get()
            val list = reportList(query)
            val adapter = list.adapter as ReportItemAdapter
            idleUntil { adapter.data.isNotEmpty() }
            list.measure(1080, 4000)
            list.layout(0, 0, 1080, 4000)
            // The chest X-ray is not published yet: its "Progress" opens the progress dialog.
            val row = adapter.data.indexOfFirst { it.reportName == "Chest X-ray" }
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.tv_open_process).performClick()
            idleUntil { query.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
            val dialog = query.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
            val texts = dialog.requireView().allOf<TextView>().filter { it.isShown }.map { it.text.toString() }
            assertTrue(texts.toString(), texts.containsAll(listOf("Report progress", "In progress",
                "Reports are published once all results of a visit are ready.", "Got it")))
            controller.pause().stop().destroy()
        } finally {
            Session.logout()
        }
    }

    @Test
    fun emailChoiceHandsTheChosenReportsToTheEmailPage() {
        val server = BackendServer.shared()
        server.reset()
        Session.logout()
        goOnline()
        try {
            BackendTestApp.signIn(server, "13800000021")
            Session.setLoginState(true, 1)
            val query = Robolectric.buildActivity(ReportQueryActivity::class.java).setup().get()
            val list = reportList(query)
            idleUntil { (list.adapter as ReportItemAdapter).data.isNotEmpty() }
            list.measure(1080, 4000)
            list.layout(0, 0, 1080, 4000)
            // The published report's "E-mail" opens the choice (route reportSelect) with that report ticked.
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_email_report).performClick()
            val intent = shadowOf(query).nextStartedActivity
            assertEquals(ReportEmailSelectActivity::class.java.name, intent.component?.className)
            val choice = Robolectric.buildActivity(ReportEmailSelectActivity::class.java, intent).setup().get()
            assertEquals("E-mail reports", choice.findViewById<CommonHeader>(R.id.common_header).centerText)
            val sure = choice.findViewById<TextView>(R.id.btn_sure)
            assertEquals("Confirm", sure.text.toString())
            val rows = choice.findViewById<RecyclerView>(R.id.rec_report_select)
            rows.measure(1080, 4000)
            rows.layout(0, 0, 1080, 4000)
            val adapter = rows.adapter as ReportSelectItemAdapter
            assertEquals(listOf("G-R1"), adapter.getSelectedItems().map { it.reportGuid })

            // Untick it: with nothing chosen the button does nothing.
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            sure.performClick()
            assertNull(shadowOf(choice).nextStartedActivity)

            // Tick it again: the e-mail page gets the patient and the report's file address.
            rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            Thread.sleep(900) // the button takes one tap in 800 ms
            sure.performClick()
            val email = shadowOf(choice).nextStartedActivity
            assertEquals(EmailActivity::class.java.name, email.component?.className)
            val info = JsonParser.parseString(email.getStringExtra("email_info")).asJsonObject
            assertEquals("3", info.get("mailType").asString)
            assertEquals("G-P1", info.get("patientCode").asString)
            val reports = info.getAsJsonArray("reportInfoDTOList").map { it.asJsonObject }
            assertEquals(listOf("G-R1"), reports.map { it.get("reportGuid").asString })
            assertTrue(reports[0].get("reportUrlDomain").asString.endsWith("patientId=G-P1&reportGuid=G-R1"))
            // The patient has no address on record: the e-mail page opens with an empty field.
            val page = Robolectric.buildActivity(EmailActivity::class.java, email).setup().get()
            assertEquals("", page.findViewById<TextView>(R.id.email_edittext).text.toString())
        } finally {
            Session.logout()
        }
    }

    @Test
    fun fileViewerFetchesTheFileOfItsRouteAndTitlesIt() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        val app = RuntimeEnvironment.getApplication()
        val url = BackendServer.shared().baseUrl() + "files/invoice-7.pdf"
        RNAppNewModule.startActivityForRouter(app, "pdfPage",
            "{\"title\":\"Invoice\",\"pdf_url\":\"$url\",\"email_info\":\"{\\\"mailType\\\":1}\"}")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, intent.component?.className)
        val viewer = Robolectric.buildActivity(OpenFileActivity::class.java, intent).setup().get()
        assertEquals("Invoice", viewer.findViewById<CommonHeader>(R.id.header).centerText)
        // An invoice (mail type 1) offers the e-mail button only.
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.tv_download).visibility)
        val file = java.io.File(viewer.cacheDir, "invoice-7.pdf")
        idleUntil { file.exists() && file.length() > 0 }
        assertTrue(file.length() > 0)
        Session.logout()
    }

    @Test
    fun twoPushedReportsDownloadedAreTwoFiles() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Robolectric.buildActivity(ReportQueryActivity::class.java).setup() // the screen in front that the push's card shows on
        val saved = listOf("G-R1", "G-R2").map { guid ->
            // A report push arrives in the app (template 100049); the user taps its card.
            tap(pushReport("Your report is ready", guid))
            val viewer = Robolectric.buildActivity(OpenFileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val toasts = ShadowToast.shownToastCount()
            viewer.findViewById<View>(R.id.tv_download).performClick()
            idleUntil { ShadowToast.shownToastCount() > toasts }
            ShadowToast.getLatestToast().view!!.allOf<TextView>().first().text.toString().trim()
        }
        // Each report is saved under its own name, with its own content.
        assertTrue(saved.toString(), saved[0].startsWith("Saved : ") && saved[0].endsWith("/G-R1.pdf") && saved[1].endsWith("/G-R2.pdf"))
        assertTrue(java.io.File(saved[0].removePrefix("Saved : ")).readText(Charsets.ISO_8859_1).contains("(Full blood count)"))
        assertTrue(java.io.File(saved[1].removePrefix("Saved : ")).readText(Charsets.ISO_8859_1).contains("(Chest X-ray)"))
        Session.logout()
    }

    @Test
    fun aPushAfterAPermissionNoticeShowsItsCardAndOpensItsReport() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ReportQueryActivity::class.java).setup()
        // The scanner without camera permission shows its notice and asks; the user denies and closes it.
        val scanner = Robolectric.buildActivity(ScanQRCodeActivity::class.java).setup().get()
        scanner.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { scanner.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        scanner.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
            .requireView().findViewById<View>(R.id.btn_dialog_left).performClick()
        assertTrue(scanner.isFinishing)
        // A report push comes in: its card shows the push's title, and a tap opens the report viewer.
        val card = pushReport("Full blood count ready", "G-R1")
        assertEquals("Full blood count ready", card.findViewById<TextView>(R.id.tv_push_title).text.toString())
        tap(card)
        assertNull(FloatMessageManager.getInstance().magnetView) // the tapped card is dismissed
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, viewer.component?.className)
        assertTrue(viewer.getStringExtra("parameters")!!.contains("G-R1"))
        Session.logout()
    }

    @Test
    fun aReportPushWithoutItsReportClosesItsCardOnTap() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        Robolectric.buildActivity(ReportQueryActivity::class.java).setup()
        // The push's option is named but carries no report.
        MessageReceiver().onMessage(RuntimeEnvironment.getApplication(), CustomMessage().apply { message =
            """{"headInfo":{"msgTempId":100049},"titleInfo":{"title":"Your report is ready"},"optInfo":{"optName":"View report"}}""" })
        shadowOf(Looper.getMainLooper()).idle()
        tap(FloatMessageManager.getInstance().magnetView)
        assertNull(FloatMessageManager.getInstance().magnetView)
        Session.logout()
    }

    @Test
    fun aCardReplacedRightAfterItsDismissShowsTheNewCard() {
        val screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val cards = FloatMessageManager.getInstance().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        cards.attachTo(screen).create()
        // The shown card is dismissed and a new one created at once, as for a message replacing it.
        cards.dismiss().create()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cards.magnetView?.parent != null)
        cards.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun fileViewerOpenedAgainForAnotherFileShowsThatFile() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        val app = RuntimeEnvironment.getApplication()
        val files = BackendServer.shared().baseUrl() + "files/"
        val route = { title: String, file: String ->
            RNAppNewModule.startActivityForRouter(app, "pdfPage",
                "{\"title\":\"$title\",\"pdf_url\":\"$files$file\",\"email_info\":\"{\\\"mailType\\\":1}\"}")
            shadowOf(app).nextStartedActivity
        }
        val controller = Robolectric.buildActivity(OpenFileActivity::class.java, route("Invoice", "invoice-7.pdf")).setup()
        // The open viewer is handed another invoice.
        controller.newIntent(route("Receipt", "receipt-8.pdf"))
        val viewer = controller.get()
        assertEquals("Receipt", viewer.findViewById<CommonHeader>(R.id.header).centerText)
        val file = java.io.File(viewer.cacheDir, "receipt-8.pdf")
        idleUntil { file.exists() && file.length() > 0 }
        assertTrue(file.exists())
        Session.logout()
    }

    @Test
    fun downloadingAReportThatCouldNotBeFetchedSaysSo() {
        signIn()
        Session.setLoginState(true, 1)
        PushStateManager.getInstance().setState(1)
        // The report's file can't be reached: nothing listens at its address.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), ShowReportActivity::class.java).putExtra("parameters",
            "{\"title\":\"My reports\",\"url\":\"http://127.0.0.1:1/report.pdf\",\"reportGuid\":\"G-R1\",\"email_info\":\"{\\\"patientCode\\\":\\\"G-P1\\\"}\"}")
        val viewer = Robolectric.buildActivity(ShowReportActivity::class.java, intent).setup().get()
        viewer.findViewById<View>(R.id.tv_download).performClick()
        assertEquals(viewer.getString(R.string.i18n_unknown_error), ShadowToast.getTextOfLatestToast())
        assertTrue(!viewer.isFinishing)
        Session.logout()
    }

    /** A report push for patient G-P1 comes in through the app's receiver; answers the card it shows. */
    private fun pushReport(title: String, guid: String): View {
        MessageReceiver().onMessage(RuntimeEnvironment.getApplication(), CustomMessage().apply { message = """{"headInfo":{"msgTempId":100049},"titleInfo":{"title":"$title"},""" +
            """"optInfo":{"optName":"View report","optUri":"{\"patientCode\":\"G-P1\",\"reportGuid\":\"$guid\"}"}}""" })
        shadowOf(Looper.getMainLooper()).idle()
        return FloatMessageManager.getInstance().magnetView
    }

    /** A finger's tap on the card; the app's posted work then runs. */
    private fun tap(card: View) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The report list, once the screen's fragment has handed it its adapter (that comes on another thread's answer). */
    private fun reportList(activity: android.app.Activity): RecyclerView {
        var list: RecyclerView? = null
        idleUntil { list = activity.window.decorView.allOf<RecyclerView>().firstOrNull { it.adapter is ReportItemAdapter }; list != null }
        return list!!
    }
}
