/*
 * Tests for the patient guideline's view model, step item views and appointment helpers, run
 * against a BackendServer that is reset before each test. A hand-made LifecycleOwner, raised to
 * RESUMED in setup, is handed to PatientGuidelineViewModel before any load. loadPatients has to
 * finish, awaited with idleUntil, before appointments are loaded. The state helper turns a step
 * type and an appointment into the number badge that step's item view reports, and many assertions
 * compare that badge with NUM_GREEN, NUM_ANIMATION or NUM_GRAY. Two tests bind real row layouts to
 * check text and colours.
 */
package com.dalriro.health.app.guideline

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import backend.BackendServer
import com.dalriro.health.app.adapter.BaseHolder
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.ui.patient_guideline.PatientGuidelineViewModel
import com.dalriro.health.app.ui.patient_guideline.common.ApptBean
import com.dalriro.health.app.ui.patient_guideline.common.DeclarationBean
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineApptBean
import com.dalriro.health.app.ui.patient_guideline.common.MedicineBean
import com.dalriro.health.app.ui.patient_guideline.common.QuestionnaireVO
import com.dalriro.health.app.ui.patient_guideline.common.StepBean
import com.dalriro.health.app.ui.patient_guideline.common.StepNumType
import com.dalriro.health.app.ui.patient_guideline.common.StepType
import com.dalriro.health.app.ui.patient_guideline.common.canCheckIn
import com.dalriro.health.app.ui.patient_guideline.common.getClinicMapIcon
import com.dalriro.health.app.ui.patient_guideline.common.getOrderPayTotalAmountYuan
import com.dalriro.health.app.ui.patient_guideline.common.isChecked
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepViewModel
import com.dalriro.health.app.ui.patient_guideline.fragment.stepitem.StepItemViewFactory
import com.dalriro.health.app.R
import com.dalriro.health.app.utils.Session
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The patient guideline: a patient's appointments come from stubs/backend with each step's state
 * (the step row's number badge) read from the appointment, and the rules those states rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class GuidelineStepsTest {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own owner and
     * registry. The registry is built from this object while the object itself is being
     * constructed.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun resetServer() {
        BackendServer.shared().reset()
        Session.logout()
        // A new LifecycleRegistry starts at INITIALIZED. It is raised to RESUMED after the reset
        // so the owner is active before any test hands it to a view model.
        owner.registry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Yields null when the factory has no item view for the type, so a missing view shows up as a
     * failed comparison rather than a crash.
     */
    private fun state(step: StepType, appt: GuidelineApptBean): StepNumType? =
        StepItemViewFactory.createItemView(step.type)?.getStepNum(appt)

    @Test
    fun guidelineShowsTheStepsOfThePatientsAppointmentsFromTheServer() {
        val vm = PatientGuidelineViewModel().apply { setLifecycleOwner(owner) }
        vm.loadPatients()
        // Patients arrive asynchronously; the last test also waits like this before calling
        // loadAppointments.
        idleUntil { vm.hasPatients() }
        val patient = vm.patients.value!!.dataList.first { it.patientCode == "G-P1" }

        vm.loadAppointments(patient.patientCode, showLoading = true)
        // The wait needs both SUCCESS and non-null data, so a loading state or an empty success
        // does not end it early.
        idleUntil { vm.apptList.value?.status == Status.SUCCESS && vm.apptList.value?.data != null }
        // Keying by apptCode lets each appointment be picked by its server code; getValue throws
        // on a missing code, failing the test at that point.
        val appts = vm.apptList.value!!.data!!.associateBy { it.appt?.apptCode }
        // apptCodes is compared with department names, one per appointment, in the order the
        // server returns them.
        assertEquals(listOf("General Practice", "Dermatology"), vm.apptCodes)

        // Booked, not yet checked in: check-in is the step in progress, the later ones wait.
        val booked = appts.getValue("G-A1")
        // For G-A1 the questionnaire and clinic steps before check-in are done (green), check-in
        // animates as in progress, and payment and feedback stay gray.
        assertEquals(StepNumType.NUM_GREEN, state(StepType.TYPE_HEALTH_QUESTIONNAIRE, booked))
        assertEquals(StepNumType.NUM_GREEN, state(StepType.TYPE_GO_HOSPITAL, booked))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_CHECK_IN, booked))
        assertEquals(StepNumType.NUM_GRAY, state(StepType.TYPE_SEE_PAYMENT, booked))
        assertEquals(StepNumType.NUM_GRAY, state(StepType.TYPE_SEE_FEED_BACK, booked))
        // The appointment's site maps to this map drawable.
        assertEquals(R.drawable.pic_map_dalriro, booked.site!!.getClinicMapIcon())

        // Checked in and seen: evaluation done, payment, medicine and feedback waiting on the patient.
        val seen = appts.getValue("G-A2")
        assertEquals(StepNumType.NUM_GREEN, state(StepType.TYPE_CHECK_IN, seen))
        assertEquals(StepNumType.NUM_GREEN, state(StepType.TYPE_SEE_EVALUATION, seen))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_SEE_PAYMENT, seen))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_SEE_MEDICINE, seen))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_SEE_FEED_BACK, seen))
        // Only the "305 " prefix is compared, leaving whatever the amount is formatted with after
        // it unchecked.
        assertTrue(seen.order!!.getOrderPayTotalAmountYuan().startsWith("305 "))
    }

    @Test
    fun checkInIsAllowedOnlyBeforeItIsDoneAndDeclarationAndQuestionnaireSetTheirSteps() {
        // The three check-in states are 0 (not yet), 1 (done) and null. canCheckIn holds only for
        // 0, isChecked only for 1, and neither holds for null.
        val notYet = ApptBean(checkInStatus = 0)
        val done = ApptBean(checkInStatus = 1)
        val unknown = ApptBean(checkInStatus = null)
        assertTrue(notYet.canCheckIn())
        assertFalse(done.canCheckIn())
        assertTrue(done.isChecked())
        assertFalse(unknown.canCheckIn() || unknown.isChecked())
        // An unknown check-in status leaves the check-in badge gray rather than in progress.
        assertEquals(StepNumType.NUM_GRAY, state(StepType.TYPE_CHECK_IN, GuidelineApptBean(appt = unknown)))

        fun declared(status: Int?) = GuidelineApptBean(declaration = DeclarationBean(epidemiologicalSurveyStatus = status))
        // The declaration badge is green for survey status 1, animated for 2 and 0, and gray when
        // the status is null.
        assertEquals(StepNumType.NUM_GREEN, state(StepType.TYPE_DECLARATION, declared(1)))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_DECLARATION, declared(2)))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_DECLARATION, declared(0)))
        assertEquals(StepNumType.NUM_GRAY, state(StepType.TYPE_DECLARATION, declared(null)))

        // A questionnaire whose doType is "fill" makes its step show as in progress.
        val toFill = GuidelineApptBean(questionnaire = QuestionnaireVO(doType = "fill"))
        assertEquals(StepNumType.NUM_ANIMATION, state(StepType.TYPE_HEALTH_QUESTIONNAIRE, toFill))
    }

    @Test
    fun aMedicineToCollectWithoutAnAddressShowsItsStepEmpty() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // create inflates the real step row layout under a FrameLayout parent, giving bind a
        // holder whose views it can write into.
        val row = BaseHolder.create<BaseHolder>(page, FrameLayout(page), R.layout.item_patient_guideline_step_80)
        val appt = GuidelineApptBean(medicine = MedicineBean(medicineStatus = 0))
        // Only medicineStatus is set on the medicine, so the bound row has no address to show.
        StepItemViewFactory.createItemView(StepType.TYPE_SEE_MEDICINE.type)!!
            .bind(row, StepBean(StepType.TYPE_SEE_MEDICINE.type, appt), 6, page, PatientStepViewModel())
        assertEquals("", row.getView<TextView>(R.id.description).text.toString())
    }

    @Test
    fun aSeeDoctorRowBoundAgainForAnAppointmentNotYetVisitedGetsBackItsLayoutColours() {
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = BaseHolder.create<BaseHolder>(page, FrameLayout(page), R.layout.item_patient_guideline_step_50)
        val title = row.getView<TextView>(R.id.title)
        // The colour read right after inflation is the layout's own, taken before any bind can
        // change it.
        val layoutColour = title.currentTextColor
        fun bind(visited: Boolean) = StepItemViewFactory.createItemView(StepType.TYPE_SEE_DOCTOR.type)!!
            .bind(row, StepBean(StepType.TYPE_SEE_DOCTOR.type, GuidelineApptBean(appt = ApptBean(subscribeStatus = visited))), 4, page, PatientStepViewModel())
        // A visited appointment must change the title colour.
        bind(true)
        assertFalse(layoutColour == title.currentTextColor)
        // Binding the same row again for a not-visited appointment must put the layout colour
        // back, so bind has to reset colours on a reused row, not only set them.
        bind(false)
        assertEquals(layoutColour, title.currentTextColor)
    }

    @Test
    fun appointmentsWithoutAPatientCodeReportAnErrorOnceThePatientsAreKnown() {
        val vm = PatientGuidelineViewModel().apply { setLifecycleOwner(owner) }
        vm.loadPatients()
        idleUntil { vm.hasPatients() }
        // The status is read without idling, so the ERROR for a null code has to be set during
        // this call.
        vm.loadAppointments(null)
        assertEquals(Status.ERROR, vm.apptList.value?.status)
    }
}
