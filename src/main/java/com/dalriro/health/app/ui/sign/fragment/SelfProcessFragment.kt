/*
 * Shows a pull-to-refresh list of self-process entries for one patient, with data, adapter and
 * load state held by SelfProcessFgViewModel. The host calls loadPatient to hand over the patient
 * and a position, and the position also decides where the empty view's button leads. Adapter
 * callbacks become navigation: native pages through jumpFromFragment, a QR code dialog, or a web
 * survey form opened with the patient code. Pull-to-refresh asks the view model to reload, and the
 * loadFinished observer set up in createViewModel stops the refresh animation.
 */
package com.dalriro.health.app.ui.sign.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.SelfProcessBean
import com.dalriro.health.app.databinding.LayoutSelfProcessFgViewBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ui.appointment.weight.CatchLayoutManager
import com.dalriro.health.app.ui.sign.adapter.SelfProcessAdapter.SelfProcessListener
import com.dalriro.health.app.ui.sign.viewModel.SelfProcessFgViewModel
import com.dalriro.health.app.ui.sign.weight.QRCodeFragment
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.webapp.WebAppNavigator
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class SelfProcessFragment : BaseDataBindingFragment<LayoutSelfProcessFgViewBinding>() {
    companion object {
        /**
         * Takes no arguments; the patient arrives later through loadPatient.
         */
        fun newInstance(): SelfProcessFragment {
            return SelfProcessFragment()
        }
    }

    /**
     * Scoped to this fragment, so the adapter and list state last as long as the fragment
     * instance.
     */
    private val viewModel by viewModels<SelfProcessFgViewModel>()

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.layout_self_process_fg_view
    }

    /**
     * Only forwards to the view model; the position is read back in the empty-view handler to pick
     * the target page.
     */
    fun loadPatient(patientInfo: PatientInfo, position: Int) {
        viewModel.setPatient(patientInfo, position)
    }

    override fun initView(view: View?) {
        setupList()
        binding.emptyFamilyViewTwo.setBtnClickListener {

            // Position 2 or 4 opens applyDetail, and any other position, such as 0 or 3, opens
            // applyAuth.
            val key = if (viewModel.getPosition() == 2 || viewModel.getPosition() == 4) {
                "applyDetail"
            } else {
                "applyAuth"
            }

            // Without a loaded patient, patientCode is sent as an empty string rather than
            // omitted.
            jumpFromFragment(
                this, key, "patientCode" to (viewModel.getPatient()?.patientCode ?: ""),
                "fromPage" to "selfSignRNPage"
            )
        }
    }

    private fun setupList() {

        // Only pull-down refresh is enabled; load-more is switched off, so no paging gesture is
        // offered.
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh animation is ended by the loadFinished observer, not here.
                viewModel.reload(true)
            }
        })
        binding.recAppointment.layoutManager = CatchLayoutManager(context)

        // Color 0 is fully transparent, so the divider only adds 15dp of spacing between items.
        val dividerItemDecoration = HorizontalDividerItemDecoration.Builder(context).let {
            it.color(0)
            it.size(DensityUtils.dp2px(15f).toInt())
            it.build()
        }

        binding.recAppointment.addItemDecoration(dividerItemDecoration)
        // The adapter belongs to the view model, so the same instance is reattached when the view
        // is rebuilt, and the listener is set again each time.
        binding.recAppointment.adapter = viewModel.adapter
        viewModel.adapter.setListener(object : SelfProcessListener {
            override fun onApply(data: SelfProcessBean) {
                jumpFromFragment(
                    this@SelfProcessFragment, "applyAuth", "patientCode" to (data.patientCode
                        ?: ""),
                    "fromPage" to "selfDeclarationRNPage"
                )
            }

            override fun onShowCode(data: SelfProcessBean) {
                AppLogger.logError("appointmentTag", "showCode:" + data.patientCode)
                QRCodeFragment.show(childFragmentManager, data.patientCode, 1)
            }

            override fun onOpenForm(data: SelfProcessBean) {
                // The URL is built on each tap from the configured H5 host and the current web
                // language code; the patient code and sourceType 1 travel in the bundle rather
                // than in the query string.
                val url =
                    EnvConfig.getInstance().web.h5Host + "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode()
                val bundle = Bundle()
                bundle.putString("patientCode", data.patientCode)
                bundle.putInt("sourceType", 1)
                WebAppNavigator.openUrl(url, bundle)
            }

            override fun onViewDetail(data: SelfProcessBean) {
                jumpFromFragment(
                    this@SelfProcessFragment,
                    "applyDetail",
                    "patientCode" to (data.patientCode ?: ""),
                    "fromPage" to "selfDeclarationRNPage"
                )
            }

            // Builds the same URL and bundle as onOpenForm, so both actions open the same page.
            override fun onOpenSurvey(data: SelfProcessBean) {
                val url =
                    EnvConfig.getInstance().web.h5Host + "/selfHelpSurvey/form?lang=" + LanguageUtils.getWebCode()
                val bundle = Bundle()
                bundle.putString("patientCode", data.patientCode)
                bundle.putInt("sourceType", 1)
                WebAppNavigator.openUrl(url, bundle)
            }

        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    fun refreshList() {
        val state = viewModel.listState.value
        // Scrolls to the top only when listState is 1; a null or other state just clears the list.
        if (state != null && state == 1) {
            binding.recAppointment.scrollToPosition(0)
        }
        // This method makes no reload call of its own.
        viewModel.clearList()
    }

    /**
     * The loadFinished observer is registered here, not in onViewCreated; it only ends the refresh
     * animation when loadFinished reports true.
     */
    override fun createViewModel(): SelfProcessFgViewModel {
        viewModel.loadFinished.observe(this, Observer { finishLoad ->
            if (finishLoad == true) binding.refreshLayout.finishRefresh()
        })
        return viewModel
    }
}
