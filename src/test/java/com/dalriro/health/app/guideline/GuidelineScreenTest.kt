package com.dalriro.health.app.guideline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineActivity
import com.dalriro.health.app.ui.patient_guideline.adapter.PatientGuidelineAdapter
import com.dalriro.health.app.ui.patient_guideline.common.ApptBean
import com.dalriro.health.app.ui.patient_guideline.common.DeclarationBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepAdapter
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepViewModel
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.ZYTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The patient guideline screen: it lists the patients stubs/backend holds, selects the first,
 * shows one tab per appointment department and, on each page, that appointment's steps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class GuidelineScreenTest {

    @Before
    fun resetServer() {
        BackendServer.shared().reset()
        Session.logout()
    }

    @Test
    fun showsThePatientsAppointmentsAsTabsAndTheStepsOfTheSelectedOne() {
        val controller = Robolectric.buildActivity(PatientGuidelineActivity::class.java).setup()
        val root = controller.get().window.decorView
        val tabs = root.allOf<ZYTabLayout>().single()
        val patientList = root.allOf<RecyclerView>().first { it.adapter is PatientGuidelineAdapter }
        val patients = patientList.adapter as PatientGuidelineAdapter
        idleUntil { patientList.childCount > 0 }
        assertEquals("G-P1", patients.selectedInfo?.patientCode)

        // A tap on the patient loads that patient's appointments from the server.
        patientList.getChildAt(0).performClick()
        idleUntil { tabs.tabCount == 2 && root.allOf<RecyclerView>().any { (it.adapter as? PatientStepAdapter)?.itemCount ?: 0 > 0 } }
        assertEquals(listOf("General Practice", "Dermatology"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(com.dalriro.health.app.R.id.tv_indicator_text).text.toString() })

        // The first page: an appointment without a nucleic test walks through all eight steps.
        val steps = root.allOf<RecyclerView>().first { it.adapter is PatientStepAdapter }
        assertEquals(8, steps.adapter!!.itemCount)
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        steps.layout(0, 0, 1080, 4000)
        val checkIn = steps.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("3", checkIn.findViewById<TextView>(com.dalriro.health.app.R.id.step_num).text.toString())
        assertEquals("General Practice", checkIn.findViewById<TextView>(com.dalriro.health.app.R.id.department).text.toString())

        // The Dermatology tab: seen, its bill to pay and its medicine to collect.
        tabs.getTabAt(1)!!.select()
        val derm = { root.allOf<RecyclerView>().firstOrNull { it.isShown && (it.adapter as? PatientStepAdapter)?.itemCount ?: 0 > 0 && it !== steps } }
        idleUntil { derm() != null }
        val shown = derm()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }.allOf<TextView>().map { it.text.toString() }
        assertTrue(shown.containsAll(listOf("Dermatology", "305 CNY", "Pay online", "Please collect your medicine at the pharmacy on the ground floor.")))
        controller.pause().stop().destroy()
    }

    @Test
    fun theStepListOpensAtTheStepInProgressElseAtTheDoctorOnceCheckedIn() {
        val vm = PatientStepViewModel()
        fun openAt(appt: GuidelineApptBean): Int? {
            vm.updateStepIndex(appt)
            return vm.getCurrentStepIndex().value
        }
        // Booked, not checked in: check-in (the third step) is in progress.
        assertEquals(2, openAt(GuidelineApptBean(appt = ApptBean(checkInStatus = 0))))
        // Checked in with nothing in progress: the doctor's step.
        assertEquals(3, openAt(GuidelineApptBean(appt = ApptBean(checkInStatus = 1))))
        // Neither: the first step.
        assertEquals(0, openAt(GuidelineApptBean(appt = ApptBean(checkInStatus = null))))
        // A nucleic-test visit (four steps) reaches the doctor only with a valid declaration too.
        val nucleic = ApptBean(checkInStatus = 1, vaccineType = 2)
        assertEquals(0, openAt(GuidelineApptBean(appt = nucleic)))
        assertEquals(2, openAt(GuidelineApptBean(appt = nucleic, declaration = DeclarationBean(epidemiologicalSurveyStatus = 1))))
    }
}
