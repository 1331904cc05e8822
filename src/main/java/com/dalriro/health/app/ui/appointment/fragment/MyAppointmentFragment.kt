/*
 * Shows one appointment list backed by MyAppointmentFgViewModel, whose adapter feeds a
 * pull-to-refresh RecyclerView. Item clicks go to a confirm dialog, a PCR web app or a native
 * detail page, depending on the appointment's fields. Action callbacks remember the touched
 * appointment, and a later updatePatient call with the same patient re-fetches that one
 * appointment, then either patches its row or reloads the list. The fragment must be built through
 * newInstance so that createViewModel can hand the "status" argument to initBundle. Every change
 * of the view model's state is forwarded to the host activity.
 */
package com.dalriro.health.app.ui.appointment.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.appointment.AppointmentModel
import com.dalriro.health.app.databinding.LayoutMyAppointmentFgViewBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.fetchWithLifecycle
import com.dalriro.health.app.ui.appointment.activity.MyAppointmentActivity
import com.dalriro.health.app.ui.appointment.adapter.AppointmentActionListener
import com.dalriro.health.app.ui.appointment.viewModel.MyAppointmentFgViewModel
import com.dalriro.health.app.ui.appointment.weight.CatchLayoutManager
import com.dalriro.health.app.ui.sign.weight.QRCodeFragment
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration

class MyAppointmentFragment : BaseDataBindingFragment<LayoutMyAppointmentFgViewBinding>() {
    fun refresh() {
        // The list scrolls to the top only while state is 1, but clearList runs in every case.
        if (viewModel.state.value == 1) {
            binding.recAppointment.scrollToPosition(0)
        }
        viewModel.clearList()
    }

    override fun createViewModel(): MyAppointmentFgViewModel {
        // The observers use the fragment as lifecycle owner; the state observer ignores the value
        // and syncs the host activity on every emission.
        return viewModel.apply {
            initBundle(arguments)
            state.observe(this@MyAppointmentFragment) { value ->
                notifyHostActivity()
            }
            finished.observe(this@MyAppointmentFragment) { finished ->
                if (finished == true) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    override fun initData() {}

    private val viewModel by viewModels<MyAppointmentFgViewModel>()
    /**
     * Set by the pay and questionnaire callbacks and read once by updatePatient; when true, a
     * successful re-fetch replaces the row even if its status and start time are unchanged.
     */
    private var needsRefresh = false
    /**
     * The last appointment touched by a callback or a click; updatePatient re-fetches it at most
     * once and then clears it.
     */
    private var selectedModel: AppointmentModel? = null

    private fun setupList() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
        // The spinner started here is stopped by the finished observer in createViewModel, not by
        // this listener.
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh(true) }
        binding.recAppointment.apply {
            layoutManager = CatchLayoutManager(this@MyAppointmentFragment.context)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@MyAppointmentFragment.context).color(Color.TRANSPARENT)
                    .margin(DensityUtils.dpToPx(15f).toInt()).build()
            )
            val adapter = viewModel.adapter
            adapter.loadMoreModule.isEnableLoadMore = true
            // With this set to false, load more does not fire while the first page does not fill
            // the screen.
            adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
            adapter.setListener(object : AppointmentActionListener {
                // Neither onPay nor onQuestionnaire navigates here; they only mark the appointment
                // for re-fetch on the next updatePatient.
                override fun onPay(model: AppointmentModel) {
                    selectedModel = model
                    needsRefresh = true
                }

                override fun onQuestionnaire(model: AppointmentModel) {
                    selectedModel = model
                    needsRefresh = true
                }

                override fun onShowCode(model: AppointmentModel) {
                    AppLogger.logErrorTagged("appointmentTag", "showCode:" + model.patientCode);
                    QRCodeFragment.show(childFragmentManager, model.patientCode, model.vaccineType)
                }


                override fun onEditDeclaration(model: AppointmentModel) {
                    var url: String?
                    EnvConfig.instance.web.h5Host.let {
                        url = "$it/selfHelpSurvey/form"
                        url += "?lang=" + LanguageUtils.getWebCode()
                    }
                    WebAppNavigator.openUrl(url!!, Bundle().apply {
                        putString("patientCode", model.patientCode)
                        putInt("sourceType", 1)
                    })
                }

                // This opens exactly the same URL and extras as onEditDeclaration, including
                // sourceType 1.
                override fun onViewDeclaration(model: AppointmentModel) {
                    var url: String?
                    EnvConfig.instance.web.h5Host.let {
                        url = "$it/selfHelpSurvey/form"
                        url += "?lang=" + LanguageUtils.getWebCode()
                    }
                    WebAppNavigator.openUrl(url!!, Bundle().apply {
                        putString("patientCode", model.patientCode)
                        putInt("sourceType", 1)
                    })
                }
            })

            adapter.setOnItemClickListener { _, _, position ->
                AppLogger.logErrorTagged("appointmentTag", "setOnItemClickListener:" + position)
                val appointment = adapter.getItem(position)
                selectedModel = appointment
                // The branches are checked in order: a dental doctor shows a tips dialog on the
                // current activity, vaccineType 2 with order info opens the PCR_TEST web app, and
                // anything else opens the native detail page.
                if (appointment.doctorCode == "dental_doctor") {
                    val dialog =
                        ConfirmDialogFragment.Builder().setButtonMode(1)
                            .setContent(getString(R.string.i18n_operation_tips_01)).setHideTitle(true)
                            .build()

                    dialog.showCentered(App.get().currentActivity.supportFragmentManager)
                } else if (appointment.vaccineType == 2 && appointment.vaccineOrderInfo != null) { // 核酸的时候处理
                    val webParams = Bundle().apply {
                        putString(
                                "vaccineOrderId",
                                appointment.vaccineOrderInfo?.id.toString()
                        )
                        putString("siteCode", appointment.siteCode.toString())
                        putString("showTitleBar", "NO")
                    }

                    WebAppNavigator.startWebApp(
                            WebAppId.PCR_TEST,
                            "/appointmentDetail",
                            webParams
                    )
                } else {
                    // A null aptCode is sent as an empty string.
                    jumpFromFragment(
                        this@MyAppointmentFragment, "outpatientAppointDetailPage",
                        "siteCode" to appointment.siteCode,
                        "apptCode" to (appointment.aptCode ?: ""),
                        "fromPage" to "myApptPage",
                            "jrcHistoryFlag" to appointment.jRCHistoryFlag
                    )
                }


            }
        }.adapter = viewModel.adapter
    }

    fun updatePatient(patient: PatientInfo) {
        // If the view model holds no patient yet, its code reads as null, so any non-null patient
        // code counts as changed.
        val patientChanged = patient.patientCode != viewModel.getPatient()?.patientCode
        viewModel.setPatient(patient, patientChanged)

        // When the patient changed, the method returns before the re-fetch, and selectedModel and
        // needsRefresh keep their values.
        if (patientChanged) return

        // Re-fetch the last touched appointment and update the list if it changed
        selectedModel?.let { appointment ->
            val toRefresh = needsRefresh
            // toRefresh captures the flag before it is reset below, because this callback runs
            // after the reset.
            fetchWithLifecycle({
                RetrofitFac.apiService.getSingleAppointment(
                    appointment.aptCode,
                    appointment.jRCHistoryFlag,
                    patient.patientCode,
                    appointment.siteCode,
                    viewModel.status
                )
            }, { result ->
                if (result != null && result.code == 0 &&
                    (result.data?.aptStatus != appointment.aptStatus ||
                            result.data?.startTime != appointment.startTime)
                ) {
                    // A changed status or start time reloads the whole list when status is 0; for
                    // any other status only the matching row is replaced.
                    if (viewModel.status == 0) {
                        viewModel.refresh(false)
                    } else {
                        // getItemPosition returns a negative index when the appointment is no
                        // longer in the list, and then nothing is updated.
                        val index = viewModel.adapter.getItemPosition(appointment)
                        if (index >= 0) {
                            viewModel.adapter.setData(index, (result.data!!))
                            viewModel.adapter.notifyItemChanged(index)
                        }
                    }
                } else if (toRefresh && result != null && result.code == 0) {
                    // This branch is reached only when status and start time are unchanged; the
                    // row is still replaced because a pay or questionnaire action was pending.
                    val index = viewModel.adapter.getItemPosition(appointment)
                    if (index >= 0) {
                        viewModel.adapter.setData(index, (result.data!!))
                        viewModel.adapter.notifyItemChanged(index)
                    }
                }
            })
            // Both fields are cleared as soon as the request is dispatched, not when it completes.
            selectedModel = null
            needsRefresh = false
        }
    }

    /**
     * Does nothing when the host is not MyAppointmentActivity.
     */
    private fun notifyHostActivity() {
        (activity as? MyAppointmentActivity)?.syncSelectionState()
    }

    /**
     * Returns false when state holds any other value or has not emitted yet.
     */
    fun isStatusActive(): Boolean {
        return viewModel.state.value == 1
    }

    override fun getLayoutId(): Int = R.layout.layout_my_appointment_fg_view

    override fun initView(view: View?) {
        setupList()
        binding.emptyFamilyView.setBtnClickListener {
            // authStatus 2 or 4 leads to applyDetail and every other value to applyAuth; both pass
            // the patient code, or an empty string.
            if (viewModel.getPatient()?.authStatus == 2 || viewModel.getPatient()?.authStatus == 4) {
                jumpFromFragment(
                    this@MyAppointmentFragment, "applyDetail",
                    "patientCode" to (viewModel.getPatient()?.patientCode ?: ""),
                    "fromPage" to "selfSignRNPage"
                )
            } else {
                jumpFromFragment(
                    this@MyAppointmentFragment, "applyAuth", "patientCode" to
                            (viewModel.getPatient()?.patientCode ?: ""), "fromPage" to
                            "selfSignRNPage"
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout's viewModel variable is set before the base onViewCreated runs.
        binding.viewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    companion object Factory {
        /**
         * The "status" value stored here reaches the view model through initBundle(arguments) in
         * createViewModel.
         */
        fun newInstance(status: Int): MyAppointmentFragment {
            return MyAppointmentFragment().apply {
                arguments = Bundle().apply {
                    putInt("status", status)
                }
            }
        }
    }
}
