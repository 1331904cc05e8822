/*
 * Tests single screens reached through the app's route keys. RNAppNewModule.startActivityForRouter
 * is called on a bare host activity, the Intent it records is read back, and the target screen is
 * built from that Intent. reset gives each test a reset backend and a logged-out session, and each
 * test then signs in with a seeded phone. withSeed lets a test swap in an edited copy of the
 * backend seed and restores the original afterwards, even on failure. Results are checked in what
 * the screen shows, in its toast, and in what the backend stored, read back through the app's API
 * service or by a raw HTTP request.
 */
package com.dalriro.health.app.appointment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.databinding.ActivityAppointmentConfirmBinding
import com.dalriro.health.app.databinding.ActivityMedicationInquiryLayoutBinding
import com.dalriro.health.app.databinding.FragmentRefillAppointmentBinding
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.ui.appointment.AppointmentConfirmActivity
import com.dalriro.health.app.ui.medication.MedicationInquiryActivity
import com.dalriro.health.app.ui.medication.MedicationInquiryAdapter
import com.dalriro.health.app.ui.mine.appt.ReservationDetailActivity
import com.dalriro.health.app.ui.prescription.refill.RefillApptListActivity
import com.dalriro.health.app.ui.prescription.refill.fragment.RefillApptListFragment
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dialog.SchedulingListDialog
import backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.dalriro.health.app.guideline.goOnline

/**
 * The booking confirm page, the medication inquiry and the refill list, each opened by its route
 * key against stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class ConfirmAndMedicationTest {

    /**
     * Set in reset before each test, and read by withSeed and serverGet.
     */
    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        goOnline()
        server.reset()
        Session.logout()
        PushStateManager.getInstance().setState(1)
    }

    @After
    fun signOut() {
        Session.logout()
    }

    @Test
    fun confirmPageShowsTheBookingAndItsSubmitStoresTheAppointment() {
        signIn("13800000031")
        val page = openConfirm()
        val binding = confirmBinding(page)
        // doctor, clinic, date and the patient (the member passed the status check)
        idleUntil { binding.tvPatient.text.toString() == "Chan Tai Man" }
        // The view bound as refundAmountText carries the doctor line. It is checked by prefix
        // only, so text after the name does not matter.
        assertTrue(binding.refundAmountText.text.toString().startsWith("Dr. Lin"))
        assertEquals("Main Clinic", binding.submitText.text.toString())
        // The route's visitDate, given in dashed form, is shown dotted and followed by the
        // weekday.
        assertEquals("2026.12.21 Mon", binding.serviceText.text.toString())

        pickSlot(page, binding, "09:00-09:30")
        assertEquals("09:00-09:30", binding.tvApptTime.text.toString())
        binding.etChiefComplaint.setText("Cough for three days")
        // titleText submits the form.
        binding.titleText.performClick()

        idleUntil { page.isFinishing }
        // Robolectric removes the start request as it is read. The first one must be the detail
        // page.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(ReservationDetailActivity::class.java.name, next.component!!.className)
        // The backend is asked directly for patient G-P1's appointments. Exactly one must be
        // stored, and the next page's parameters must contain its code.
        val stored = HttpManager.getInstance().apiService.getApptPage("G-P1", 1, 1, 10).blockingFirst().data.records!!.toList()
        assertEquals(1, stored.size)
        assertTrue(next.getStringExtra("parameters")!!.contains(stored[0].apptCode!!))
    }

    @Test
    fun medicationInquiryListsTheSelectedPatientsPrescriptions() {
        signIn("13800000032")
        val page = openMedication()
        val binding = DataBindingUtil.getBinding<ActivityMedicationInquiryLayoutBinding>(content(page))!!
        val adapter = binding.rvMedicationInquiry.adapter as MedicationInquiryAdapter
        idleUntil { adapter.data.isNotEmpty() }
        assertEquals(listOf("General Practice", "Cardiology"), adapter.data.map { it.deptName })
        assertEquals(View.VISIBLE, binding.rvMedicationInquiry.visibility)
        // The rows show on the screen.
        binding.rvMedicationInquiry.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Laid out with an exact 1920-pixel height, the list must hold both seeded prescriptions
        // as laid-out children.
        binding.rvMedicationInquiry.layout(0, 0, 1080, 1920)
        assertEquals(2, binding.rvMedicationInquiry.childCount)
    }

    @Test
    fun commercialInsuranceShowsThePatientsCardsAndSendsTheChosenCard() {
        signIn("13800000036")
        val page = openConfirm()
        val binding = confirmBinding(page)
        idleUntil { binding.tvPatient.text.toString() == "Chan Tai Man" }
        tapInsurance(binding)
        // The card adapter is polled until the seeded cards arrive.
        val cards = binding.rvInsurance.adapter as com.dalriro.health.app.ui.appointment.adapter.InsuranceAdapter
        idleUntil { cards.data.isNotEmpty() }
        assertEquals(listOf("Harbour Health Plus"), cards.data.map { it.insuranceName })
        assertEquals(View.VISIBLE, binding.rvInsurance.visibility)

        // The stored detail comes back as raw JSON text. Both paymentMethod 2 and the card's
        // front-image URL must appear in it, and the text itself serves as the failure message.
        val stored = submitCheckUp(page, binding)
        assertTrue(stored, stored.contains("\"paymentMethod\":\"2\"") && stored.contains("https://127.0.0.1/card/front.png"))
    }

    @Test
    fun atJrcTheInsuranceTappedIsThePaymentSent() {
        signIn("13800000036")
        // Same flow, but the route names the JRC site, and only the payment method is checked.
        val page = openConfirm("JRC")
        val binding = confirmBinding(page)
        idleUntil { binding.tvPatient.text.toString() == "Chan Tai Man" }
        tapInsurance(binding)

        val stored = submitCheckUp(page, binding)
        assertTrue(stored, stored.contains("\"paymentMethod\":\"2\""))
    }

    @Test
    fun submitAsksForTheMainComplaintAndSendsNothingWithoutIt() {
        signIn("13800000033")
        val page = openConfirm()
        val binding = confirmBinding(page)
        idleUntil { binding.tvPatient.text.toString() == "Chan Tai Man" }
        pickSlot(page, binding, "09:30-10:00")
        // A complaint of only spaces must count as empty: the toast asks for it, the page stays
        // open, and nothing is stored.
        binding.etChiefComplaint.setText("   ")
        binding.titleText.performClick()
        // Idling runs the click's posted work, so the toast exists before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(page.getString(R.string.i18n_5GzF6PAh_1641466094578_info), latestToast())
        assertFalse(page.isFinishing)
        // isNullOrEmpty accepts a missing record list as well as an empty one.
        assertTrue(HttpManager.getInstance().apiService.getApptPage("G-P1", 1, 1, 10).blockingFirst().data.records.isNullOrEmpty())
    }

    @Test
    fun aPatientTheClinicBarsIsNotTakenAndTheUserIsAskedToChooseAnother() {
        // The edit sets blackStatus to 1 on the first bookingMembers entry before signing in. The
        // page must then raise a confirm dialog and leave the patient field blank.
        withSeed("13800000034", { it.getAsJsonObject("lists").getAsJsonArray("bookingMembers")[0].asJsonObject.addProperty("blackStatus", 1) }) {
            val page = openConfirm()
            val binding = confirmBinding(page)
            idleUntil { page.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
            val dialog = page.supportFragmentManager.fragments.first { it is ConfirmDialogFragment }
            assertEquals(page.getString(R.string.i18n_EVk4puGa_1670309470580_info),
                dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_dialog_content).text.toString())
            assertEquals("", binding.tvPatient.text.toString())
        }
    }

    @Test
    fun withoutTheRecordsAuthorisationNoPrescriptionsAreListed() = withSeed("13800000035", {
        // Removes every MEDICAL_REPORT entry from patient G-P1's authorisation list. withSeed puts
        // the original seed back after the block.
        it.getAsJsonObject("lists").getAsJsonArray("memberAuths").first { m -> m.asJsonObject["patientCode"].asString == "G-P1" }.asJsonObject
            .getAsJsonArray("patientAuthStatusList").removeAll { item -> item.asJsonObject["authCode"].asString == "MEDICAL_REPORT" }
    }) {
        val page = openMedication()
        val binding = DataBindingUtil.getBinding<ActivityMedicationInquiryLayoutBinding>(content(page))!!
        // A non-null list value, even an empty one, marks the load as done, so the emptiness
        // checks after it are not made too early.
        idleUntil { binding.viewModel!!.mdcList.value != null }
        assertTrue((binding.rvMedicationInquiry.adapter as MedicationInquiryAdapter).data.isEmpty())
        assertEquals(false, binding.viewModel!!.getAuthorized().value)
        assertEquals(View.VISIBLE, binding.emptyFamilyAlt.visibility)
    }

    @Test
    fun withoutTheRecordsAuthorisationTheRefillListAsksForAccess() = withSeed("13800000037", {
        it.getAsJsonObject("lists").getAsJsonArray("memberAuths").first { m -> m.asJsonObject["patientCode"].asString == "G-P1" }.asJsonObject
            .getAsJsonArray("patientAuthStatusList").removeAll { item -> item.asJsonObject["authCode"].asString == "MEDICAL_REPORT" }
    }) {
        // Route starts need an activity. This empty host only records the Intent that
        // RefillApptListActivity is built from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, "refillOrderApptList", "")
        val page = Robolectric.buildActivity(RefillApptListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Several refill fragments can be attached, so the panel is the first overview that is
        // shown, looked up again on each call while waiting.
        val panel = { page.supportFragmentManager.fragments.filterIsInstance<RefillApptListFragment>()
            .map { DataBindingUtil.getBinding<FragmentRefillAppointmentBinding>(it.requireView())!!.includeRefillOverview }.firstOrNull { it.isShown } }
        idleUntil { panel() != null }
        assertEquals(page.getString(R.string.i18n_dc7mSxyI_1637236544872_info), panel()!!.findViewById<android.widget.TextView>(R.id.tv_tips).text.toString())
        val apply = panel()!!.findViewById<android.widget.TextView>(R.id.btn_add)
        assertEquals(page.getString(R.string.i18n_AKKcLv8K_1630404432067_info), apply.text.toString())
        apply.performClick()
        // The apply button must start the applyAuth route, which is read from the ROUTE_NAME extra
        // of the started Intent.
        assertEquals("applyAuth", shadowOf(page).nextStartedActivity.getStringExtra(RNAppNewModule.ROUTE_NAME))
    }

    private fun signIn(phone: String) {
        Session.setLoginState(true, BackendTestApp.signIn(server, phone).id!!)
    }

    /**
     * siteCode defaults to MAIN and is the only field that varies in the JSON parameters passed to
     * the appointmentConfirm route.
     */
    private fun openConfirm(siteCode: String = "MAIN"): AppointmentConfirmActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RNAppNewModule.startActivityForRouter(host, "appointmentConfirm",
            "{\"hisHospitalId\":\"MAIN\",\"hisDoctorId\":\"101\",\"hcDeptCategorySn\":\"GP\",\"cmsDepartmentId\":\"10\"," +
                "\"cmsDoctorId\":\"101\",\"cmsHospitalId\":\"1\",\"visitDate\":\"2026-12-21\",\"siteCode\":\"$siteCode\"}")
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(AppointmentConfirmActivity::class.java, intent).setup().get()
    }

    private fun openMedication(): MedicationInquiryActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route names the patient whose prescriptions are listed.
        RNAppNewModule.startActivityForRouter(host, "medicationInquiry", "{\"patientCode\":\"G-P1\"}")
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(MedicationInquiryActivity::class.java, intent).setup().get()
    }

    /**
     * The first child of android.R.id.content is the root inflated from the activity's layout,
     * which is where data binding keeps its binding.
     */
    private fun content(page: Activity): View = (page.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    /**
     * The !! fails if the page root has no ActivityAppointmentConfirmBinding.
     */
    private fun confirmBinding(page: Activity) = DataBindingUtil.getBinding<ActivityAppointmentConfirmBinding>(content(page))!!

    /** Taps the time row, then the slot in the schedule dialog. */
    private fun pickSlot(page: FragmentActivity, binding: ActivityAppointmentConfirmBinding, viewTime: String) {
        binding.tvApptTime.performClick()
        idleUntil { page.supportFragmentManager.fragments.any { it is SchedulingListDialog } }
        val dialog = page.supportFragmentManager.fragments.first { it is SchedulingListDialog } as SchedulingListDialog
        val slots = dialog.dialog!!.findViewById<RecyclerView>(R.id.rv_schedule)
        // The dialog's list must be laid out before view holders exist. The slot's adapter index
        // is found by its label and used as its position.
        slots.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        slots.layout(0, 0, 1000, 2000)
        slots.findViewHolderForAdapterPosition(dialog.adapter.data.indexOfFirst { it.viewTime == viewTime })!!.itemView.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Taps the second payment row, commercial insurance. */
    private fun tapInsurance(binding: ActivityAppointmentConfirmBinding) {
        // Laid out first so that position 1 has a view holder to click.
        binding.rvPayType.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        binding.rvPayType.layout(0, 0, 1000, 2000)
        binding.rvPayType.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    /** Books the 09:00 slot as a check-up and returns the appointment detail the server stored. */
    private fun submitCheckUp(page: FragmentActivity, binding: ActivityAppointmentConfirmBinding): String {
        pickSlot(page, binding, "09:00-09:30")
        binding.etChiefComplaint.setText("Check-up")
        binding.titleText.performClick()
        idleUntil { page.isFinishing }
        // Takes the first record of G-P1's appointment page, then fetches its detail raw so the
        // test can search the JSON text.
        val code = HttpManager.getInstance().apiService.getApptPage("G-P1", 1, 1, 10).blockingFirst().data.records!!.first().apptCode
        return serverGet("app-rest/app/subscribe/marge/v2/queryApptdetail?apptCode=$code")
    }

    /** Runs block (signed in as phone) against the seed as edit changes it, then puts the seed back. */
    private fun withSeed(phone: String, edit: (com.google.gson.JsonObject) -> Unit, block: () -> Unit) {
        // The seed text sits in a private field, so it is read by reflection. The original string
        // is kept for the restore.
        val field = BackendServer::class.java.getDeclaredField("seedJson").apply { isAccessible = true }
        val seed = field.get(server) as String
        val json = com.google.gson.JsonParser.parseString(seed).asJsonObject
        edit(json)
        // Signing in follows the load, so it runs against the edited seed.
        server.load(json.toString())
        signIn(phone)
        try {
            block()
        } finally {
            // Restoring in finally keeps the edited seed from carrying over into later tests when
            // block fails.
            server.load(seed)
        }
    }

    private fun serverGet(path: String): String {
        // Goes around the app's HTTP client: the session token is sent in the token header, and
        // the whole body is read as UTF-8 text.
        val c = java.net.URL(server.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.setRequestProperty("token", Session.getToken())
        return String(c.inputStream.readAllBytes(), Charsets.UTF_8)
    }

    /**
     * The toast text sits in toast_tv inside a custom view and is trimmed before it is compared.
     */
    private fun latestToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(R.id.toast_tv).text.toString().trim()
}
