package com.dalriro.health.app.guideline

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.dalriro.health.app.R
import com.dalriro.health.app.databinding.ItemSelfSignViewBinding
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.report.widget.PatientSelectAdapter
import com.dalriro.health.app.ui.report.widget.PatientSelectRecyclerView
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.sign.SelfSignActivity
import com.dalriro.health.app.ui.sign.adapter.SelfSignAdapter
import com.dalriro.health.app.ui.sign.fragment.SelfSignFragment
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The device is online: the coroutine clients check the active network's INTERNET capability. */
internal fun goOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

internal fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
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
    PushStateManager.getInstance().setState(1) // the app has been through its start screen
}

internal fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

internal inline fun <reified T : View> View.allOf(): List<T> = tree().filterIsInstance<T>()

/**
 * Self sign-in: the screen selects the patient that stubs/backend lists, shows that patient's
 * appointments of today with their sign-in button, and signs in on a tap (the reloaded row then
 * offers "MRN"); a signed-in row's "MRN" button shows the patient's MRN code and its QR and bar code images.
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
        val end = System.currentTimeMillis() + 30_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) else ShadowLooper.runMainLooperOneTask()
        }
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast())

        // The page reloads the list, which now answers the row signed in: it offers the MRN code.
        ShadowChoreographer.setPaused(true)
        val reloaded = System.currentTimeMillis() + 30_000
        while (!rows.data[0].arriveFlag && System.currentTimeMillis() < reloaded) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val signed = (list.findViewHolderForAdapterPosition(0) as BaseDataBindingHolder<ItemSelfSignViewBinding>).dataBinding!!
        assertEquals(listOf("2026-12-18 10:30", "MRN"), listOf(signed.tvTime.text.toString(), signed.tvEditBtn.text.toString()))
        // A tap a second after the first: the button takes one tap per 800 ms of wall-clock time.
        Thread.sleep(1000)
        signed.tvEditBtn.performClick()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.fragments.filterIsInstance<SelfSignFragment>().single()
        assertTrue(host.childFragmentManager.findFragmentByTag("signCodeFragment") is SignCodeFragment)
        controller.pause().stop().destroy()
    }

    @Test
    fun aSignedInRowsMrnButtonShowsThePatientsCodeWhichCanBeMaskedCopiedAndClosed() {
        signIn()
        val controller = Robolectric.buildActivity(SelfSignActivity::class.java).setup()
        val root = controller.get().window.decorView
        val list = root.allOf<RecyclerView>().first { it !is PatientSelectRecyclerView }
        val rows = list.adapter as SelfSignAdapter
        idleUntil { rows.data.any { it.arriveFlag } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val row = (list.findViewHolderForAdapterPosition(rows.data.indexOfFirst { it.arriveFlag })
            as BaseDataBindingHolder<ItemSelfSignViewBinding>).dataBinding!!
        assertEquals("MRN", row.tvEditBtn.text.toString())
        row.tvEditBtn.performClick()
        ShadowLooper.idleMainLooper()

        val host = controller.get().supportFragmentManager.fragments.filterIsInstance<SelfSignFragment>().single()
        val dialog = host.childFragmentManager.findFragmentByTag("signCodeFragment") as SignCodeFragment
        val card = dialog.requireView()
        fun text(id: Int) = card.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Chan Tai Man", "G-P1", "1990-05-01"), listOf(text(R.id.tv_name), text(R.id.mrn_text), text(R.id.tv_birth)))
        // Its QR and bar codes are the images that the server draws of the MRN.
        val codes = listOf(R.id.iv_qr_code, R.id.iv_bar_code).map { card.findViewById<ImageView>(it) }
        idleUntil { codes.all { it.drawable != null } }
        assertTrue(codes.all { it.drawable != null })
        // The eye masks the patient's details; copying still copies the MRN.
        card.findViewById<View>(R.id.img_user_info_visible).performClick()
        assertEquals(listOf("***", "****", "****-**-**"), listOf(text(R.id.tv_name), text(R.id.mrn_text), text(R.id.tv_birth)))
        card.findViewById<View>(R.id.copy_mrn_button).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("G-P1", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied", ShadowToast.getTextOfLatestToast())

        card.findViewById<View>(R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(host.childFragmentManager.findFragmentByTag("signCodeFragment"))
        controller.pause().stop().destroy()
    }

    @After
    fun signOut() {
        Session.logout()
    }
}
