/*
 * Starts the real activities and fragments under Robolectric against the shared BackendServer.
 * Each test checks what the user would see, or where a tap leads. Before each test, the server is
 * reset, the device is online, the session is signed out and the app is marked as started; tests
 * sign in when they need a user. Waiting goes through AppointmentBookingTest's idleUntil, because
 * answers arrive on other threads. A RecyclerView only creates rows once the test lays it out,
 * often with a main-looper idle, so most tests lay out a list before calling
 * findViewHolderForAdapterPosition. Lists nested deep inside a page are found by walking the decor
 * view.
 */
package com.dalriro.health.app.appointment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dalriro.health.app.R
import com.dalriro.health.app.appointment.AppointmentBookingTest.Companion.idleUntil
import com.dalriro.health.app.backend.BackendTestApp
import com.dalriro.health.app.ui.bill.UnPayBillFragment
import com.dalriro.health.app.ui.bill.MyBillActivity
import com.dalriro.health.app.ui.bill.PayBillFragment
import com.dalriro.health.app.ui.bill.PayBillAdapter
import com.dalriro.health.app.ui.precharge.PreChargeAdapter
import com.dalriro.health.app.ui.precharge.PreChargeItemsActivity
import com.dalriro.health.app.bean.mine.PreChargeBean
import com.dalriro.health.app.bean.mine.PreChargeHeaderBean
import com.dalriro.health.app.ui.invoice.InvoiceAdapter
import com.dalriro.health.app.ui.invoice.InvoiceListActivity
import com.dalriro.health.app.ui.invoice.fragment.InvoicedFragment
import com.dalriro.health.app.ui.appointment.ApptConfirmViewModel
import com.dalriro.health.app.ui.appointment.activity.MyAppointmentActivity
import com.dalriro.health.app.ui.appointment.fragment.MyAppointmentFragment
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel
import com.dalriro.health.app.ui.appointment.adapter.MyAppointmentAdapter
import com.dalriro.health.app.bean.appointment.AppointmentModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.dalriro.health.app.ui.department.DepartmentActivity
import com.dalriro.health.app.ui.appointment.AppointmentActivity
import com.dalriro.health.app.ui.appointment.AppointmentFragment
import com.dalriro.health.app.ui.appointment.adapter.AppointmentDoctorSortAdapter
import com.dalriro.health.app.databinding.FragmetDepartmentChooseLayoutBinding
import com.dalriro.health.app.ui.appointment.fragment.DoubleBookApplyFragment
import com.dalriro.health.app.widget.dialog.PatientListDialog
import android.widget.EditText
import android.widget.RadioButton
import com.dalriro.health.app.ui.prescription.refill.RefillApptListActivity
import com.dalriro.health.app.ui.prescription.refill.adapter.RefillAppointmentAdapter
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.widget.loading.LoadingDialog
import android.app.Dialog
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.dalriro.health.app.state.PushStateManager
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import backend.BackendServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dalriro.health.app.guideline.goOnline

/**
 * The booking screens started as the user reaches them, against stubs/backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackendTestApp::class)
class AppointmentScreensTest {

    private lateinit var server: BackendServer

    @Before
    fun reset() {
        server = BackendServer.shared()
        // Online before any screen is built, since screens may send requests as soon as they are
        // created.
        goOnline()
        server.reset()
        Session.logout()
        // The app was started (splash done), so screens don't send the user back to the splash.
        PushStateManager.getInstance().setState(1)
    }

    @After
    fun signOut() {
        // Signs out after each test so no session carries over to the next one.
        Session.logout()
    }

    @Test
    fun doctorListShowsTheServersDoctorsOfTheDepartment() {
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted but both providers are off, so the screen gets no
        // position from either, and the doctor list still has to load.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(android.location.LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
        // The department, site and name come in the JSON "parameters" extra that the screen reads;
        // setup takes the activity through create, start and resume.
        val page = Robolectric.buildActivity(
            AppointmentActivity::class.java,
            Intent().putExtra("parameters", "{\"cmsDepartmentId\":10,\"siteCode\":\"MAIN\",\"name\":\"General Practice\"}")
        ).setup().get()
        val fragment = page.supportFragmentManager.fragments.first { it is AppointmentFragment }
        // The fragment's layout uses data binding, so its doctor list is reached through the
        // binding of the fragment's root view.
        val binding = androidx.databinding.DataBindingUtil.getBinding<FragmetDepartmentChooseLayoutBinding>(fragment.requireView())!!
        val doctors = binding.doctorList.adapter as AppointmentDoctorSortAdapter
        idleUntil { doctors.data.isNotEmpty() }
        // The server's order of doctors is kept in the adapter; the first doctor's hospital info
        // is taken from the same response.
        assertEquals(listOf("Dr. Lin", "Dr. Chen"), doctors.data.map { it.cmsDoctorName })
        assertEquals("Main Clinic", doctors.data.first().hospitalInfoBean.cmsHospitalName)
    }

    @Test
    fun departmentPickerListsTheClinicsDepartmentsAndOpensTheDoctorListOfATappedOne() {
        val page = Robolectric.buildActivity(
            DepartmentActivity::class.java,
            Intent().putExtra("parameters", "{\"hospitalId\":\"1\",\"siteCode\":\"MAIN\"}")
        ).setup().get()
        val titles = page.findViewById<RecyclerView>(R.id.rv_department_title)
        val details = page.findViewById<RecyclerView>(R.id.rv_department_detail)
        // Waiting on the detail list is enough for both assertions, which read both adapters right
        // after.
        idleUntil { page.rightAdapter.data.isNotEmpty() }
        assertEquals(listOf("Internal Medicine", "Surgery"), page.titleAdapter.data.map { it.departmentName })
        assertEquals(listOf("General Practice", "Cardiology"), page.rightAdapter.data.map { it.name })
        // The clinic's booking note comes up as a dialog.
        idleUntil { page.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }

        // The second department's sub-departments, then a tap on one opens its doctor list.
        titles.layout(0, 0, 300, 1000)
        // Idling after layout lets the RecyclerView create its view holders; without it the lookup
        // below can return null.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Tapping the second title swaps the detail list to that department's sub-departments; the
        // next line checks this without waiting.
        titles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Orthopaedics"), page.rightAdapter.data.map { it.name })
        details.layout(0, 0, 600, 1000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        details.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The tap starts an activity whose intent names the target page and carries the parameters
        // as a JSON string: the sub-department id as an int and lastDepartmentId as a string.
        val next = shadowOf(page).nextStartedActivity
        assertEquals("outpatientDoctorListPage", next.getStringExtra("pageDef"))
        val params = JSONObject(next.getStringExtra("parameters")!!)
        assertEquals(21, params.getInt("cmsDepartmentId"))
        assertEquals("MAIN", params.getString("siteCode"))
        assertEquals("20", params.getString("lastDepartmentId"))
    }

    @Test
    fun unpaidBillsTabShowsThePatientsUnpaidBills() {
        BackendTestApp.signIn(server, "13800000021")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = UnPayBillFragment.newInstance()
        // commitNow attaches the tab at once, so it is already observing the bus when the patient
        // code is posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The bill screen's patient picker sends the chosen patient to the tab.
        LiveEventBus.get<Map<String, String>>("notifyBillList").postValue(mapOf("patientCode" to "P1"))

        // The tab loads bills only after the patient code arrives over the bus, so the test waits
        // for the adapter to fill.
        idleUntil { tab.adapter!!.data.isNotEmpty() }
        assertEquals(listOf("B-101", "B-102"), tab.adapter!!.data.map { it.billCode })
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_bill_list_appointment)
        assertEquals(View.VISIBLE, list.visibility)
        // The list is laid out by hand so its first row gets a view holder whose amount text can
        // be read.
        list.layout(0, 0, 600, 2000)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("¥120.50", first.findViewById<TextView>(R.id.tv_bill_money).text.toString())
    }

    @Test
    fun refillListShowsTheRefillsInProgressOnItsFirstTab() {
        BackendTestApp.signIn(server, "13800000022")
        val page = Robolectric.buildActivity(RefillApptListActivity::class.java).setup().get()
        val lists = mutableListOf<RecyclerView>()
        // Recursive walk over the view tree that collects every RecyclerView with id rec_refill.
        fun collect(v: View) {
            if (v is RecyclerView && v.id == R.id.rec_refill) lists.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        idleUntil {
            // The lists are cleared and collected again each round, because tab pages and their
            // lists may appear only after later layouts.
            lists.clear(); collect(page.window.decorView)
            lists.any { (it.adapter as RefillAppointmentAdapter).data.any { r -> r.refillId == "R-1" } }
        }
        // The first tab (in progress) holds only the refill still running, with its times.
        val inProgress = lists.first { (it.adapter as RefillAppointmentAdapter).data.any { r -> r.refillId == "R-1" } }
        val rows = (inProgress.adapter as RefillAppointmentAdapter).data
        assertEquals(listOf("R-1"), rows.map { it.refillId })
        // Laid out at a full-screen size so the row exists and its button visibility can be
        // checked.
        inProgress.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = inProgress.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Refill 2/3 in total", row.findViewById<TextView>(R.id.times_number).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btn_to_appt).visibility)
    }

    @Test
    fun extraSlotApplicationForAPickedPatientReachesTheServerAndIsConfirmed() {
        BackendTestApp.signIn(server, "13800000023")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The first argument is the address that ends up as the mail's receiver, and the arguments
        // are checked against the stored mail at the end.
        val sheet = DoubleBookApplyFragment.newInstance("clinic@example.org", "2099-01-10", 10, "D101", "MAIN", "GP", "appointmentDoctor")
        sheet.show(host.supportFragmentManager, "doubleBook")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        // Nothing picked yet: the apply button stays off.
        view.findViewById<RadioButton>(R.id.radio_afternoon).isChecked = true
        view.findViewById<EditText>(R.id.et_chief_complaint).setText("Chest pain since Monday")
        // The half-day and complaint are already set, so this shows that the patient alone is
        // still needed.
        assertEquals(false, view.findViewById<View>(R.id.apply_button).isEnabled)

        // The patient comes from the family picker.
        view.findViewById<View>(R.id.name_layout).performClick()
        // The click adds the picker without waiting, so the test polls for its fragment tag.
        idleUntil { host.supportFragmentManager.findFragmentByTag("familyPicker") != null }
        val picker = host.supportFragmentManager.findFragmentByTag("familyPicker") as PatientListDialog
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val patients = picker.requireDialog().findViewById<RecyclerView>(R.id.rv_patient)
        // The picker's list is measured and laid out by hand so its first row has a view holder to
        // click.
        patients.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        patients.layout(0, 0, 1080, 1920)
        patients.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The name field fills once the pick comes back to the sheet; the button is checked only
        // after that.
        idleUntil { view.findViewById<TextView>(R.id.name_edit).text.isNotEmpty() }
        assertEquals(true, view.findViewById<View>(R.id.apply_button).isEnabled)

        view.findViewById<View>(R.id.apply_button).performClick()
        // Sent: the sheet closes and the "application sent" dialog comes up.
        idleUntil { host.supportFragmentManager.fragments.any { it is ConfirmDialogFragment } }
        // Reads back, with a GET on the send path, what the server stored from the app's request;
        // its "data" object holds the fields sent.
        val stored = java.net.URL(server.baseUrl() + "app-rest/app/mail/send/v2.1/email").readText()
        val mail = JSONObject(stored).getJSONObject("data")
        // dateType 2 matches the afternoon radio checked before the patient was picked.
        assertEquals(2, mail.getInt("dateType"))
        assertEquals("Chest pain since Monday", mail.getString("diseaseDescription"))
        assertEquals("clinic@example.org", mail.getString("receiver"))
        // The name sent is whatever the picker put in the field, so the test compares against the
        // field rather than a fixed name.
        assertEquals(view.findViewById<TextView>(R.id.name_edit).text.toString(), mail.getString("name"))
    }

    @Test
    fun myAppointmentsListTheFamilyMembersBookedAppointment() {
        BackendTestApp.signIn(server, "13800000024")
        val confirm = ApptConfirmViewModel()
        // Booked through the view model for a family member's patient code, so the appointment is
        // already on the server when the list screen opens.
        confirm.submitAppoint("MAIN", mapOf("patientCode" to "G-P1", "scheduleId" to "S-0900", "doctorName" to "Dr. Lin"))
        AppointmentBookingTest.await(confirm.submitResult)

        val page = Robolectric.buildActivity(MyAppointmentActivity::class.java).setup().get()
        // A lambda, since the fragment may only be attached after setup returns, and each call
        // looks it up again.
        val recent = { page.supportFragmentManager.fragments.filterIsInstance<MyAppointmentFragment>().firstOrNull() }
        idleUntil { recent() != null }
        // Uses the fragment as owner, so this returns the fragment's own view model and adapter.
        val model = ViewModelProvider(recent()!!)[MyAppointmentFgViewModel::class.java]
        idleUntil { model.adapter.data.isNotEmpty() }
        assertEquals(listOf("Dr. Lin"), model.adapter.data.map { it.doctorName })
        assertEquals(1, model.state.value)
    }

    @Test
    fun aTapOnAnAppointmentRowBeingRemovedIsIgnored() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MyAppointmentAdapter()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        list.adapter = adapter
        host.setContentView(list)
        // One row; layout then gives it a view holder, whose item view is kept after the row is
        // removed.
        adapter.setList(listOf(AppointmentModel(aptCode = "A-1", aptStatus = 1, declarationStatus = 2)))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // After removeAt, the kept row view no longer maps to an adapter position until the next
        // layout.
        adapter.removeAt(0)
        // The sleep outlasts that window, so the click below is not dropped as a repeated tap.
        Thread.sleep(900) // the button takes one tap in 800 ms
        // Tapped before the list lays out again: the row has no position; this must not crash.
        row.findViewById<View>(R.id.tv_edit_btn).performClick()
    }

    @Test
    fun invoicesListAllOfThePatientsBillsAndTheUninvoicedTabOnlyThoseToApplyFor() {
        BackendTestApp.signIn(server, "13800000025")
        val page = Robolectric.buildActivity(InvoiceListActivity::class.java).setup().get()
        // Finds the tab by its "type" argument and returns an empty list until the tab, its view
        // and its adapter exist, so it can be polled.
        fun rows(tab: Int): List<String> {
            val list = page.supportFragmentManager.fragments.filterIsInstance<InvoicedFragment>()
                .firstOrNull { it.requireArguments().getInt("type") == tab }?.view?.findViewById<RecyclerView>(R.id.rv_all_invoice)
            return (list?.adapter as InvoiceAdapter?)?.data?.map { it.billCode } ?: emptyList()
        }
        // Type 3 is the tab of all bills and must hold two; type 0 holds the bills still to
        // invoice and must hold only one.
        idleUntil { rows(3).size == 2 && rows(0).isNotEmpty() }
        assertEquals(listOf("B-201", "B-202"), rows(3))
        assertEquals(listOf("B-201"), rows(0))

        val list = page.supportFragmentManager.fragments.filterIsInstance<InvoicedFragment>()
            .first { it.requireArguments().getInt("type") == 3 }.requireView().findViewById<RecyclerView>(R.id.rv_all_invoice)
        list.layout(0, 0, 1080, 1920)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Row 1 is the second bill, which is missing from the type-0 tab; its action therefore
        // reads as the check-invoice string.
        val invoiced = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("¥1250.5", invoiced.findViewById<TextView>(R.id.tv_cost).text.toString())
        assertEquals(page.getString(R.string.i18n_check_invoice), invoiced.findViewById<TextView>(R.id.tv_handle_invoice).text.toString())
    }

    @Test
    fun aPatientPickWithNoPatientLeavesTheInvoicesFreeOfTheLoadingDialog() {
        BackendTestApp.signIn(server, "13800000025")
        val page = Robolectric.buildActivity(InvoiceListActivity::class.java).setup().get()
        val all = page.supportFragmentManager.fragments.filterIsInstance<InvoicedFragment>().first { it.requireArguments().getInt("type") == 3 }
        // Waits for the first load to finish, so the null pick below is the only thing that could
        // leave a loading dialog open.
        idleUntil { (all.view?.findViewById<RecyclerView>(R.id.rv_all_invoice)?.adapter as InvoiceAdapter?)?.data?.size == 2 }
        // as the picker reports when it has no patient to give
        LiveEventBus.getInstance().getEvent<PatientInfo>("all_invoice").value = null
        // Runs the observers of the null value before the dialogs are inspected.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Only LoadingDialogs that are still showing count; any other dialog is ignored.
        assertEquals(emptyList<Dialog>(), ShadowDialog.getShownDialogs().filter { it is LoadingDialog && it.isShowing })
    }

    @Test
    fun preChargeRecordsOfTheChosenPatientShowWithAnUnreadHeader() {
        BackendTestApp.signIn(server, "13800000026")
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Opens the page through the app's router by route name; the intent it starts is then used
        // to build the real activity.
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(host, "preChargeList", "")
        val page = Robolectric.buildActivity(PreChargeItemsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Pre-charge", page.findViewById<com.dalriro.health.app.widget.header.CommonHeader>(R.id.common_header).centerText)
        val lists = mutableListOf<RecyclerView>()
        fun collect(v: View) {
            if (v is RecyclerView && v.adapter is PreChargeAdapter) lists.add(v)
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(page.window.decorView)
        // single requires exactly one list with a PreChargeAdapter in the page's view tree.
        val adapter = lists.single().adapter as PreChargeAdapter
        idleUntil { adapter.data.isNotEmpty() }
        // The unread record puts the red-dot header above the list.
        assertEquals(true, adapter.data.first() is PreChargeHeaderBean)
        assertEquals(listOf("PB-1"), adapter.data.filterIsInstance<PreChargeBean>().map { it.preBillNo })
        // The patient row and the list show, and the list lays out its rows.
        val list = lists.single()
        // isShown also needs every ancestor to be visible, so this waits until the page reveals
        // the list.
        idleUntil { list.isShown }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.patient_recycler).visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Two children: the unread header and the one record.
        assertEquals(2, list.childCount)
    }

    @Test
    fun myBillsShowTheChosenPatientsUnpaidAndPaidBillsOnTheirTabs() {
        BackendTestApp.signIn(server, "13800000027")
        // Login state is set in addition to signIn before the route is opened.
        Session.setLoginState(true, 1)
        val app = RuntimeEnvironment.getApplication()
        com.dalriro.health.app.RNAppNewModule.startActivityForRouter(app, "myBillRNPage")
        val page = Robolectric.buildActivity(MyBillActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("My bill", page.findViewById<com.dalriro.health.app.widget.header.CommonHeader>(R.id.common_header).centerText)
        val tabs = { page.supportFragmentManager.fragments }
        idleUntil {
            // The two tabs load separately; the wait ends only when each has data.
            tabs().filterIsInstance<UnPayBillFragment>().any { it.adapter?.data?.isNotEmpty() == true } &&
                tabs().filterIsInstance<PayBillFragment>().any { it.adapter?.data?.isNotEmpty() == true }
        }
        assertEquals(listOf("B-301"), tabs().filterIsInstance<UnPayBillFragment>().single().adapter!!.data.map { it.billCode })
        assertEquals(listOf("PB-401"), tabs().filterIsInstance<PayBillFragment>().single().adapter!!.data.map { it.billIndexNo })
        // The unpaid bill's "Pay" (no mobile payment) opens the bill's waiting-for-payment page.
        val list = tabs().filterIsInstance<UnPayBillFragment>().single().requireView().findViewById<RecyclerView>(R.id.rv_bill_list_appointment)
        // Exact measure and layout give the row real width and height, which the visibility check
        // on the pay button needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        // A bill with a code shows its prepayment amount.
        assertEquals("¥45.00", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_bill_cost).text.toString())
        // The unpaid tab's first row is the only bill asserted above.
        val pay = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_go_pay)
        // Shown with non-zero width and height means the button was laid out on screen, not just
        // bound with text.
        assertEquals(listOf("Pay", true), listOf(pay.text.toString(), pay.isShown && pay.width > 0 && pay.height > 0))
        pay.performClick()
        val web = shadowOf(app).nextStartedActivity
        // The payment page gets the app id, bill code and patient code as separate extras; url
        // carries the in-page route.
        assertEquals(listOf("10000010", "B-301", "G-P1"), listOf("appId", "billCode", "patientCode").map { web.getStringExtra(it) })
        assertEquals(true, web.getStringExtra("url")!!.startsWith("/index.html#/bill/waitingPay?"))
    }
}
