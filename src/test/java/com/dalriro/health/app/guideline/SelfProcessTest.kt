package com.dalriro.health.app.guideline

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.ui.sign.adapter.SelfProcessAdapter
import com.dalriro.health.app.ui.sign.fragment.SelfProcessFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Self declaration: for the patient its host hands it, the page lists the declarations
 * stubs/backend holds, each with its status, and a declared one shows its QR code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class SelfProcessTest {

    @Test
    fun listsThePatientsDeclarationsFromTheServer() {
        BackendServer.shared().reset()
        goOnline()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SelfProcessFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.loadPatient(PatientInfo(patientCode = "G-P1"), 0)

        val list = page.requireView().allOf<RecyclerView>().single()
        val rows = list.adapter as SelfProcessAdapter
        idleUntil { rows.data.isNotEmpty() }
        assertEquals(listOf("G-P1"), rows.data.map { it.patientCode })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // A declared patient: the status reads "Declared" and the main action opens the QR code.
        assertEquals("Declared", row.findViewById<TextView>(R.id.text_status).text.toString())
        assertEquals("View QR code", row.findViewById<TextView>(R.id.text_important_tips).text.toString())

        // It opens the patient's declaration QR code, named and coloured as the server says.
        row.findViewById<TextView>(R.id.text_important_tips).performClick()
        ShadowLooper.idleMainLooper()
        val code = page.childFragmentManager.findFragmentByTag("QRCodeFragment")!!.requireView()
        idleUntil { code.findViewById<TextView>(R.id.text_patient_name).text.isNotEmpty() }
        assertEquals("Chan Tai Man", code.findViewById<TextView>(R.id.text_patient_name).text.toString())
        assertEquals(0xFF45D4A8.toInt(), (code.findViewById<View>(R.id.view_q_r_code_bg).background as GradientDrawable).color!!.defaultColor)
    }
}
