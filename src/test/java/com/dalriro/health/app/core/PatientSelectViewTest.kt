/*
 * Signs in on the shared test server, adds family members by posting straight to its save
 * endpoint, and then shows a PatientSelectView over a bare activity. showRowWithTwoMembers waits
 * until the row's name reads "All family members", which marks that the family has loaded. The
 * tests pick a member through the sheet the row opens, check that the row reloads when it is shown
 * again, and build a sheet with no header.
 */
package com.dalriro.health.app.core

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalriro.health.app.R
import com.dalriro.health.app.appstatus.AppStatus
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.PatientSelectView
import com.dalriro.health.app.widget.dialog.PatientSelectDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL

/** The patient chooser row (and its picker sheet) that report, bill and RN pages put on top. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class PatientSelectViewTest {

    /**
     * One server instance serves all the tests. The two tests that use it reset it first, and each
     * signs in with its own phone number.
     */
    private val server = BackendServer.shared()

    @After
    fun signOut() {
        Session.logout()
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE)
    }

    private fun addPatient(code: String, name: String) {
        // Posts the form with a plain HttpURLConnection, so the app's clients learn of the new
        // member only by fetching the family again.
        val c = URL(server.baseUrl() + "app-rest/v2/app/patient/save").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("token", Session.getToken())
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        // Only the spaces in the name are encoded, as %20.
        c.outputStream.write("patientCode=$code&fullName=${name.replace(" ", "%20")}&optionalFlag=true&authStatus=3".toByteArray())
        // Reading responseCode sends the request, and any status other than 200 fails the test
        // here.
        assertEquals(200, c.responseCode)
    }

    @Test
    fun theRowLoadsTheFamilyAndThePickedMemberBecomesItsName() {
        // Set inside the test itself, because the header-less picker test needs neither the push
        // state nor the server.
        PushStateManager.getInstance().setState(1)
        server.reset()
        val (activity, row) = showRowWithTwoMembers("13800000042")
        val name = row.findViewById<TextView>(R.id.name)

        var picked: PatientInfo? = null
        row.setOnSelectListener(object : PatientSelectDialogFragment.SelectionListener {
            override fun onPatientSelected(fragment: PatientSelectDialogFragment, patient: PatientInfo?, index: Int?, isAuth: Boolean, isAllPatient: Boolean) {
                picked = patient
            }
            override fun onDismiss() {}
        })
        row.findViewById<View>(R.id.group_select).performClick()
        ShadowLooper.idleMainLooper()
        // The row opens the sheet as a fragment. single fails if no such fragment, or more than
        // one, is present.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<PatientSelectDialogFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is the "all family members" header; the usable members come first.
        val item = (1 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.tv_name)?.text == "Li Ming" }
        // The member is looked up by name, so the test does not depend on the order of the
        // members.
        item.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("P-B", picked!!.patientCode)
        // After the pick, the row shows the picked member's name instead of the all-members text.
        assertEquals("Li Ming", name.text.toString())
    }

    @Test
    fun theRowLoadsTheFamilyAgainWhenItIsShownAgain() {
        PushStateManager.getInstance().setState(1)
        server.reset()
        val (activity, row) = showRowWithTwoMembers("13800000043")
        // The count when the row is first shown, against which the reload is measured.
        val shown = row.getPatients().size

        // The row leaves the screen, a member is added, and the row comes back.
        activity.setContentView(View(activity))
        addPatient("P-C", "Zhao Lei")
        // Attaching the row again must make it fetch the family anew. await times out if the size
        // never reaches one more.
        activity.setContentView(row)
        await { if (row.getPatients().size == shown + 1) true else null }
    }

    @Test
    fun aPickerBuiltWithoutTheHeaderListsOnlyTheMembers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val members = listOf(PatientInfo(patientCode = "P-A", fullName = "Wang Fang"), PatientInfo(patientCode = "P-B", fullName = "Li Ming"))
        // The members are handed to the builder directly, and this test neither resets the server
        // nor signs in.
        val sheet = PatientSelectDialogFragment.Builder(activity).setArray(members).setShowHeader(false).build()
        sheet.showIfNotAdded()
        ShadowLooper.idleMainLooper()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // No "all family members" row before the two members.
        assertFalse((list.adapter as BaseQuickAdapter<*, *>).hasHeaderLayout())
    }

    /** Signs in, adds two members and shows a row once it stands for all of them. */
    private fun showRowWithTwoMembers(phone: String): Pair<AppCompatActivity, PatientSelectView> {
        // signIn keeps the token in Session, and addPatient then sends that token in its token
        // header.
        BackendTestApp.signIn(server, phone)
        addPatient("P-A", "Wang Fang")
        addPatient("P-B", "Li Ming")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = PatientSelectView(activity)
        activity.setContentView(row)
        val name = row.findViewById<TextView>(R.id.name)
        // Two or more members to choose from: the row stands for all of them.
        await { if (name.text.toString() == "All family members") true else null }
        return activity to row
    }

    /**
     * The same polling loop as in the family picker test. fail throws, and the last throw only
     * gives the function its type T.
     */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        fail("no answer from the server stand-in")
        throw AssertionError()
    }
}
