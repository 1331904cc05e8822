package com.dalriro.health.app.guideline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.databinding.ItemSelfSignViewBinding
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.report.widget.PatientSelectAdapter
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView
import com.dalriro.health.app.ui.sign.SelfSignActivity
import com.dalriro.health.app.ui.sign.adapter.SelfSignAdapter
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The device is online: the coroutine clients check the active network's INTERNET capability. */
internal fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

internal fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** Signs the test user in through the login API with the code stubs/backend sent. */
internal fun signIn(phone: String = "13800000021") {
    val server = BackendServer.shared()
    server.reset()
    goOnline()
    BackendTestApp.signIn(server, phone)
}

internal fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

internal inline fun <reified T : View> View.allOf(): List<T> = tree().filterIsInstance<T>()

/**
 * Self sign-in: the screen selects the patient that stubs/backend lists, shows that patient's
 * appointments of today with their sign-in button, and signs in on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class SelfSignTest {

    @Test
    fun signsInToTodaysAppointmentOfTheSelectedPatient() {
        signIn()
        val controller = Robolectric.buildActivity(SelfSignActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        val patients = root.allOf<PatientSelectRecyclerView>().single()
        val list = root.allOf<RecyclerView>().first { it !is PatientSelectRecyclerView }
        idleUntil { (list.adapter as SelfSignAdapter).data.isNotEmpty() }

        // The selector holds the patient and the add item, the patient selected.
        val selector = patients.adapter as PatientSelectAdapter
        assertEquals(listOf("Chan Tai Man", null), selector.data.map { it.patientName })
        assertEquals("G-P1", patients.mrn)

        // The row binds through the data-binding mapper: time, department, and the sign-in button.
        val rows = list.adapter as SelfSignAdapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val holder = list.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemSelfSignViewBinding>
        val row = holder.dataBinding!!
        assertEquals("2026-12-18 10:30", row.tvTime.text.toString())
        assertEquals("General Practice", row.tvDeptName.text.toString())
        assertEquals("Sign in now", row.tvEditBtn.text.toString())
        row.tvEditBtn.performClick()
        // One task at a time: the success also starts the refresh header's animation, which the
        // test leaves unrun.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else ShadowLooper.runMainLooperOneTask()
        }
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }

    @After
    fun signOut() {
        Session.logout()
    }
}
