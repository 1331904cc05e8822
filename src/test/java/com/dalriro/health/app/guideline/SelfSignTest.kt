package com.dalriro.health.app.guideline

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.remote.api.LoginApi
import com.dalriro.health.app.ui.sign.viewModel.SelfSignFgViewModel
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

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

/**
 * Self sign-in: today's appointments of the chosen patient come from stubs/backend with their
 * sign-in state. (Submitting a sign-in waits on ApiLaunchService.submitArrive, whose Kotlin Map
 * body reaches Retrofit as Map<String, ?> until net/ marks it @JvmSuppressWildcards.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class SelfSignTest {

    @Test
    fun listsTodaysAppointmentsOfThePatientToSignIn() {
        val server = BackendServer.shared()
        server.reset()
        goOnline()
        val api = HttpManager.getInstance().apiService
        api.getSmsValidationCode("86", "13800000021", null, "6").compose(HttpManager.checkResult()).blockingFirst()
        val form = mapOf("phone" to "13800000021", "code" to server.lastCode("13800000021"))
        Session.setToken(HttpManager.getInstance().getService(LoginApi::class.java).loginOfValidation(form)
            .compose(HttpManager.checkResult()).blockingFirst().data!!.token!!)

        val vm = SelfSignFgViewModel()
        vm.setPatient(PatientInfo(patientCode = "G-P1"))
        idleUntil { vm.viewState.value == 1 }
        val appt = vm.getAdapter().data.single()
        assertEquals("G-A1", appt.apptInfo?.apptCode)
        assertFalse(appt.arriveFlag)
        assertEquals(120, appt.distance)

        // The row binds through the data-binding mapper: time, department, and the sign-in button.
        val adapter = vm.getAdapter()
        val list = RecyclerView(RuntimeEnvironment.getApplication()).also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 0)
        val row = holder.dataBinding!!
        assertEquals("2026-12-18 10:30", row.tvTime.text.toString())
        assertEquals("General Practice", row.tvDeptName.text.toString())
        assertEquals("Sign in now", row.tvEditBtn.text.toString())
    }

    @After
    fun signOut() {
        Session.logout()
    }
}
