/*
 * Signs in on a freshly reset test server before each test and signs out after it, so no session
 * carries into the next test. The test shows the patient list dialog, asks it to load the family,
 * waits for the answer and taps the first row. await polls the main looper for up to 30 seconds
 * until the given value is non-null.
 */
package com.dalriro.health.app.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.appstatus.AppStatus
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.PatientListDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The patient pickers: the family comes from the server stand-in, a pick reaches the host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class PatientPickerTest {

    @Before
    fun signIn() {
        // The push state is set before signing in and is put back to STATUS_RECYCLE in signOut.
        PushStateManager.getInstance().setState(1)
        val server = BackendServer.shared()
        server.reset()
        BackendTestApp.signIn(server, "13800000041")
    }

    @After
    fun signOut() {
        Session.logout()
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE)
    }

    @Test
    fun patientListDialogLoadsTheFamilyAndHandsThePickedOneToTheListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var picked: PatientInfo? = null
        val dialog = PatientListDialog().setListener(object : PatientListDialog.Listener {
            override fun onPatientSelected(selectedPatientInfo: PatientInfo?, position: Int?, isAuth: Boolean, isRefreshAuth: Boolean) {
                picked = selectedPatientInfo
            }
            override fun onPatientDetail(selectedPatientInfo: PatientInfo?) {}
            override fun onCancel() {}
        })
        dialog.show(activity.supportFragmentManager, "patients")
        ShadowLooper.idleMainLooper()

        var family: List<PatientInfo>? = null
        dialog.loadPatients({ family = it }, null)
        // loadPatients answers through the callback once the request completes, so the test waits
        // for family rather than reading it at once.
        await { family }
        val list = dialog.requireDialog().findViewById<RecyclerView>(R.id.rv_patient)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // picked is awaited as well, and the first row's patient must be the one the listener
        // received.
        assertEquals(family!![0].patientCode, await { picked }.patientCode)
    }

    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // fail throws, but Kotlin sees a call that returns Unit, so the final throw lets the
        // function end without a value of type T.
        fail("no answer from the server stand-in")
        throw AssertionError()
    }
}
