package com.dalriro.health.app.guideline

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalriro.health.app.R
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.bill.MyBillActivity
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineActivity
import com.dalriro.health.app.ui.patient_guideline.adapter.PatientGuidelineAdapter
import com.dalriro.health.app.ui.patient_guideline.common.ApptBean
import com.dalriro.health.app.ui.patient_guideline.common.DeclarationBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepAdapter
import com.dalriro.health.app.ui.patient_guideline.fragment.dialog.CheckInVisitCodeDialogFragment
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepViewModel
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.PickerBottomSheetDialogFragment
import com.dalriro.health.app.widget.header.CommonHeader
import com.dalriro.health.app.widget.ZYTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        goOnline()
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
        // Not yet checked in: one "Show code" (the checked-in one stays gone), and it opens the check-in code.
        val codes = checkIn.allOf<Button>().filter { it.isShown }
        assertEquals(listOf(R.id.btn_show_mrn1), codes.map { it.id })
        codes.single().performClick()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val code = { all(controller.get().supportFragmentManager).filterIsInstance<CheckInVisitCodeDialogFragment>().firstOrNull() }
        idleUntil { code() != null }
        code()!!.dismissAllowingStateLoss()

        // The Dermatology tab: seen, its bill to pay and its medicine to collect.
        tabs.getTabAt(1)!!.select()
        val derm = { root.allOf<RecyclerView>().firstOrNull { it.isShown && (it.adapter as? PatientStepAdapter)?.itemCount ?: 0 > 0 && it !== steps } }
        idleUntil { derm() != null }
        val shown = derm()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 6000)
        }.allOf<TextView>().map { it.text.toString() }
        assertTrue(shown.containsAll(listOf("Dermatology", "305 CNY", "Pay online", "Please collect your medicine at the pharmacy on the ground floor.")))

        // The bill to pay: both buttons take the width of the row and "Pay online" opens the bill page.
        val pay = derm()!!.allOf<Button>().first { it.id == R.id.btn_pay_online }
        val card = derm()!!.allOf<Button>().first { it.id == R.id.btn_insurance_guideline }
        assertTrue(pay.width > 200 && pay.height > 0 && card.width > 200 && card.height > 0)
        try {
            signIn()
            Session.setLoginState(true, 1)
            pay.performClick()
            val bill = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(MyBillActivity::class.java.name, bill.component?.className)
            assertTrue(bill.getStringExtra("parameters")!!.contains("G-P1"))
        } finally {
            Session.logout()
        }
        // The payment step, scrolled to, shows the two insurers the server names, each logo drawn with a size.
        val payment = (derm()!!.adapter as PatientStepAdapter).data.indexOfFirst { it.type == StepType.TYPE_SEE_PAYMENT.type }
        derm()!!.scrollToPosition(payment)
        val logosShown = {
            derm()!!.findViewHolderForAdapterPosition(payment)?.itemView?.findViewById<RecyclerView>(R.id.insurance_list)?.allOf<ImageView>().orEmpty()
                .let { it.size == 2 && it.all { logo -> logo.drawable != null && logo.width > 0 && logo.height > 0 } }
        }
        idleUntil(logosShown)
        assertTrue(logosShown())
        controller.pause().stop().destroy()
    }

    @Test
    fun theClinicStepAndTheQuestionnaireCanBeReadAndTapped() {
        val controller = Robolectric.buildActivity(PatientGuidelineActivity::class.java).setup()
        val activity = controller.get()
        val root = activity.window.decorView
        assertEquals("Patient guideline", activity.findViewById<CommonHeader>(R.id.common_header).centerText)
        val patientList = root.allOf<RecyclerView>().first { it.adapter is PatientGuidelineAdapter }
        idleUntil { patientList.childCount > 0 }
        // The pages the start may have loaded already give way to the ones the tap loads.
        val before = root.allOf<RecyclerView>().filter { it.adapter is PatientStepAdapter }
        patientList.getChildAt(0).performClick()
        idleUntil { root.allOf<RecyclerView>().any { it !in before && (it.adapter as? PatientStepAdapter)?.itemCount ?: 0 > 0 } }
        val steps = root.allOf<RecyclerView>().first { it !in before && it.adapter is PatientStepAdapter }
        steps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        steps.layout(0, 0, 1080, 4000)

        // "Modify questionnaire" opens the questionnaire the server links.
        val questionnaire = steps.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_writing_questionnaire)
        assertEquals("Modify questionnaire", questionnaire.text.toString())
        questionnaire.performClick()
        assertEquals("http://127.0.0.1/questionnaire/G-A1",
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("url"))

        // The clinic step: its title, the copy word and icon, the map across the row, the button.
        val clinic = steps.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Go to Central Clinic", clinic.findViewById<TextView>(R.id.title).text.toString())
        val copy = clinic.findViewById<TextView>(R.id.copy_text)
        val icon = clinic.findViewById<ImageView>(R.id.copy_icon)
        val map = clinic.findViewById<ImageView>(R.id.map_hospital)
        val go = clinic.findViewById<Button>(R.id.step_go_hospital)
        assertEquals("Copy", copy.text.toString())
        assertTrue(copy.width > 0 && icon.width > 0 && icon.drawable != null)
        assertEquals((map.parent as View).width, map.width)
        assertEquals("Go to the clinic", go.text.toString())
        assertTrue(go.width > 0 && go.height > 0)

        icon.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1 Queen's Road", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // "Go to the clinic" offers the map apps; none is installed here, which a dialog says.
        go.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is PickerBottomSheetDialogFragment } }
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<PickerBottomSheetDialogFragment>().single()
        val maps = picker.requireView().allOf<RecyclerView>().first()
        maps.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        maps.layout(0, 0, 1080, maps.measuredHeight)
        maps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        val notInstalled = activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single()
        assertEquals("Got it", notInstalled.requireView().findViewById<TextView>(R.id.btn_dialog_ok).text.toString())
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
