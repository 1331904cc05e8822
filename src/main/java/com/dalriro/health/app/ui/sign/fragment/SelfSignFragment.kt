/*
 * Shows a patient's self-sign appointments in a pull-to-refresh list and lets the user check in on
 * them. createViewModel registers observers: a finished load stops the refresh spinner and updates
 * the host's submit button, and a commit result shows a toast and reloads the list. Item taps go
 * through processSignModel, which checks distance and order state before calling signCommit.
 * Location scanning starts from initData once location permission is held. The host activity
 * supplies the patient and triggers refreshes through the public methods.
 */
package com.dalriro.health.app.ui.sign.fragment

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.appointment.SelfSignModel
import com.dalriro.health.app.databinding.LayoutSelfSignFgViewBinding
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ui.appointment.weight.CatchLayoutManager
import com.dalriro.health.app.ui.sign.SelfSignActivity
import com.dalriro.health.app.ui.sign.adapter.SignActionListener
import com.dalriro.health.app.ui.sign.viewModel.SelfSignFgViewModel
import com.dalriro.health.app.ui.sign.weight.SignCodeFragment
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.PermissionHelper
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.HorizontalDividerItemDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tbruyelle.rxpermissions3.Permission

/**
 *
 * 自助签约 fragment
 *
 */
class SelfSignFragment : BaseDataBindingFragment<LayoutSelfSignFgViewBinding>() {

    /**
     * Fragment-scoped view model; the same instance is returned by createViewModel and assigned to
     * the layout binding.
     */
    private val viewModel by viewModels<SelfSignFgViewModel>()

    override fun createViewModel(): SelfSignFgViewModel {
        // apply returns the same view model after attaching observers that use this fragment as
        // lifecycle owner.
        return viewModel.apply {
            loadFinished.observe(this@SelfSignFragment, Observer {
                if (it == true) {
                    (activity as? SelfSignActivity)?.setSubmitButtonVisible(viewState.value == 1)
                    binding.refreshLayout.finishRefresh()
                }
            })
            // The Pair holds a success flag first and an optional error message second.
            commitResult.observe(this@SelfSignFragment, Observer {
                if (it.first) {
                    Toast.makeText(context, getString(R.string.i18n_sign_success), Toast.LENGTH_SHORT).show()
                    // In viewState 1, autoRefresh shows the spinner and triggers the refresh
                    // listener, which calls reload(true); otherwise reload(false) runs directly
                    // with no animation.
                    if (viewState.value == 1) {
                        binding.refreshLayout.autoRefresh()
                    } else {
                        reload(false)
                    }
                } else {
                    // A null or empty message falls back to a generic string resource.
                    Toast.makeText(context, it.second?.takeIf { !it.isNullOrEmpty() }
                        ?: getString(R.string.i18n_sz6cJ7AQ_1626941076423_info), Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_self_sign_fg_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated runs, so the binding's viewModel is set before the
        // base implementation continues.
        binding.viewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View?) {
        setupViews()
        binding.emptyFamilyViewTwo.setBtnClickListener {
            // Auth status 2 or 4 opens the existing application's detail; any other status opens
            // the authorization request. Without a patient, an empty patient code is sent.
            if (viewModel.authStatus() == 2 || viewModel.authStatus() == 4) {
                //去查看授权申请
                jumpFromFragment(this, "applyDetail", "patientCode" to (viewModel.patient?.patientCode ?: ""), "fromPage" to "selfSignRNPage")
            } else {
                //去授权
                jumpFromFragment(this, "applyAuth", "patientCode" to (viewModel.patient?.patientCode ?: ""), "fromPage" to "selfSignRNPage")
            }
        }
    }

    private fun setupViews() {
        //刷新和加载更多
        binding.refreshLayout.setEnableRefresh(true)
        // Load-more is off; the list changes only through full reloads.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.reload(true)
            }
        })
        with(binding.recAppointment) {
            //预约列表
            layoutManager = CatchLayoutManager(this@SelfSignFragment.context)
            addItemDecoration(HorizontalDividerItemDecoration.Builder(this@SelfSignFragment.context).apply {
                color(Color.TRANSPARENT)
                // A transparent 15dp divider acts as spacing between items.
                size(DensityUtils.dip2px(15F).toInt())
            }.build())
            with(viewModel.adapter) {
                setListener(object : SignActionListener {
                    override fun onCheckIn(model: SelfSignModel) {
                        processSignModel(model)
                    }

                    override fun onArrivedClick(model: SelfSignModel) {
                        viewModel.patient?.apply {
                            // The sign code dialog opens only when a patient has been set; it is
                            // attached to this fragment's child manager.
                            SignCodeFragment.show(childFragmentManager, patientCode, patientName, birthDateStr, gender)
                        }
                    }
                })
            }
            adapter = viewModel.adapter
        }
    }

    private fun processSignModel(model: SelfSignModel) {
        // Without a known distance nothing is done
        val distance = model.distance ?: return
        // Branch order matters. A null distance returns early, and distance is checked first, so a
        // distance of 800 with status 6 shows only the distance reminder and commits nothing. A
        // distance of exactly 500 is not over 500 and falls through.
        when {
            distance > 500 -> {
                with(ConfirmDialogFragment.Builder()) {
                    setContent(getString(R.string.i18n_self_sign_reminder_tips_01))
                    setOkButtonText(getString(R.string.i18n_confirm))
                    setButtonMode(1)
                    setCancelable(false)
                    build()
                }.showCentered(childFragmentManager)
            }
            // A status-6, type-2 appointment with an order does not commit. Its dialog's OK button
            // opens the order detail instead.
            model.subscribeApptStatus == 6 && model.vaccineType == 2 && model.vaccineOrderInfo != null -> {
                with(ConfirmDialogFragment.Builder()) {
                    setContent(getString(R.string.i18n_pay_tips_13))
                    setOkButtonText(getString(R.string.i18n_confirm))
                    setButtonMode(1)
                    setCancelable(false)
                    setOkClickListener(ViewOrderClickListener(model.vaccineOrderInfo!!))
                    build()
                }.showCentered(childFragmentManager)
            }
            // Both remaining cases commit with the site and appointment codes, either of which may
            // be null.
            model.vaccineType == 1 -> {
                viewModel.signCommit(model.siteInfo?.siteCode, model.apptInfo?.apptCode)
            }
            else ->
                viewModel.signCommit(model.siteInfo?.siteCode, model.apptInfo?.apptCode)
        }
    }

    /**
     * Called by the host activity. It scrolls to the top only in viewState 1, then empties the
     * view model's list.
     */
    fun refreshAppointments() {
        if (viewModel.viewState.value == 1)
            binding.recAppointment.scrollToPosition(0)
        viewModel.clearList()
    }

    fun refreshSignStatus() {
        // Cached location is cleared first, so the reload that follows does not use the old
        // position.
        viewModel.clearLocation()
        if (viewModel.viewState.value == 1) {
            binding.refreshLayout.autoRefresh()
        } else {
            viewModel.reload(false)
        }
    }

    fun setPatientInfo(patient: PatientInfo) {
        // The stored patient supplies the patient code for authorization jumps and the fields for
        // the sign code dialog.
        viewModel.setPatient(patient)
    }

    override fun initData() {
        checkLocationPermission()
    }

    fun checkLocationPermission() {
        // If any location permission is missing, the whole LOCATION group is requested and
        // scanning starts only on grant. A denial leaves location unscanned.
        if (!PermissionHelper.hasAllLocationPermissions(requireContext())) {
            AppLogger.log("checkPermissionTag", "checkLocationPermission")
            PermissionHelper.requestPermissionsForFragment(
                this,
                PermissionHelper.getPermissionsForGroup(Manifest.permission_group.LOCATION),
                object : PermissionHelper.PermissionCall {
                    override fun onPermissionGranted(permission: Permission) {
                        viewModel.scanLocation()
                    }

                    override fun onPermissionDenied(fragmentManager: FragmentManager, permission: Permission, neverAskAgain: Boolean) {

                    }
                }
            )
        } else {
            viewModel.scanLocation()
        }
    }

    companion object {
        /**
         * Takes no arguments; the patient is supplied later through setPatientInfo.
         */
        fun newInstance() = SelfSignFragment()
    }
}
