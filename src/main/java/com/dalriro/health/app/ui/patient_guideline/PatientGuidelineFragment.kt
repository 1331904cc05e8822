/*
 * Shows a horizontal list of patients above a tab bar and a swipe-disabled pager with one
 * PatientStepFragment per appointment, and reloads appointments when the selected patient changes,
 * on pull-to-refresh, and on return from the stopped state. loadData registers both observers and
 * then restores the patients; the first patient emission restores the selected patient and then
 * the appointment list. Each finished appointment load ends in refreshTabs, which reads
 * refreshType and animateEnabled as left by refreshData to choose between updating pages in place
 * and rebuilding them. The tab listener writes the chosen department back to the view model, which
 * later rebuilds use as the starting page.
 */
package com.dalriro.health.app.ui.patient_guideline

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.dalriro.health.app.BaseCoroutinesFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.adapter.BasePagerFgAdapter
import com.dalriro.health.app.bean.Status
import com.dalriro.health.app.databinding.FragmentPatientGuidelineBinding
import com.dalriro.health.app.ui.patient_guideline.adapter.PatientGuidelineAdapter
import com.dalriro.health.app.ui.patient_guideline.common.EnumApptDataRefreshType
import com.dalriro.health.app.ui.patient_guideline.common.EnumPatientSelectedType
import com.dalriro.health.app.ui.patient_guideline.common.GuidelineAuthHelper
import com.dalriro.health.app.ui.patient_guideline.common.PatientDataType
import com.dalriro.health.app.ui.patient_guideline.fragment.PatientStepFragment
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.ui.mine.v2.CenterLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PatientGuidelineFragment : BaseCoroutinesFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_patient_guideline
    }

    companion object {
        /**
         * The bundle becomes the fragment arguments, which loadData later hands to restorePatients
         * and restoreApptList.
         */
        fun newInstance(extra: Bundle?): PatientGuidelineFragment {
            return PatientGuidelineFragment().apply {
                arguments = extra
            }
        }
    }

    /**
     * Set in onStop and consumed in onStart, so appointments reload only on a restart, not on the
     * first start.
     */
    private var pendingStart = false
    /**
     * Records what triggered the latest load; refreshTabs reads it once that load finishes.
     */
    private var refreshType: EnumApptDataRefreshType =  EnumApptDataRefreshType.INIT
    /**
     * Passed to each page built in refreshTabs; it is true after the initial patient data and
     * false after every refreshData call.
     */
    private var animateEnabled = true

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Tab selections made while the fragment is not resumed do not overwrite the saved
            // department position.
            if (!isResumed) return
            viewModel.selectedDepartmentPosition = binding.tabLayout.selectedTabPosition
        }
    }
    private lateinit var linearLayoutManager: CenterLayoutManager

    private lateinit var patientsAdapter: PatientGuidelineAdapter
    private lateinit var viewModel: PatientGuidelineViewModel

    private lateinit var pagerAdapter: BasePagerFgAdapter
    private lateinit var binding: FragmentPatientGuidelineBinding

    override fun createViewModel(): ViewModel {
        viewModel = ViewModelProvider(this).get(PatientGuidelineViewModel::class.java)
        // Ties the view model to the view lifecycle rather than the fragment, matching the
        // observers registered in loadData.
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        return viewModel
    }

    override fun initView(root: View) {
        binding = FragmentPatientGuidelineBinding.bind(root)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData(EnumApptDataRefreshType.PULL_TO_REFRESH)
            }
        })
        initPatientListView()
        initViewPager()
        binding.btnLeftScroll.setOnClickListener {
            // Scrolls to the first item that is at least partly visible, moving the list toward
            // its head.
            linearLayoutManager.findFirstVisibleItemPosition().let {
                scrollPatientListTo(it)
            }
        }
        binding.btnRightScroll.setOnClickListener {
            linearLayoutManager.findLastVisibleItemPosition().let {
                scrollPatientListTo(it)
            }
        }
        binding.btnTop.setOnClickListener {
            postDepartmentPosition()
        }
        // The drag view may move anywhere on screen except the top 100 pixels.
        binding.dragView.setDraggableRect(Rect(0, 100, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(context)))
        binding.dragMrnView.setOnClickListener {
            // Passes the current patient list and selected index so the dialog can show the chosen
            // patient's data.
            GuidelineAuthHelper.showMrnDialog(
                childFragmentManager,
                patientsAdapter.data,
                patientsAdapter.selectedPosition
            )
        }
    }

    override fun loadData() {
        viewModel.patients.observe(viewLifecycleOwner) { data ->
            val list = data.dataList
            if (list.isEmpty()) {
                // An empty patient list closes the whole screen instead of showing an empty state.
                requireActivity().finish()
            } else {
                if (data.dataType == PatientDataType.INIT) {
                    // The saved selection is applied only on the first load; later updates keep
                    // the user's current choice.
                    patientsAdapter.setSelectedPosition(viewModel.selectedPatientPosition)
                }
                patientsAdapter.setData(list, data.dataType)
                // With more than four patients the list can overflow, so the right scroll button
                // is shown; otherwise it is hidden. The scroll listener handles later changes.
                if (list.size > 4) {
                    binding.btnRightScroll.visibility = View.VISIBLE
                } else {
                    binding.btnRightScroll.visibility = View.INVISIBLE
                }
                scrollPatientListTo(patientsAdapter.selectedPosition)
                if (data.dataType == PatientDataType.INIT) {
                    animateEnabled = true
                    // The appointment list is restored only after the patients are in the adapter,
                    // so refreshTabs can find a selected patient.
                    viewModel.restoreApptList(arguments)
                }
            }
        }
        // This observer is bound to the view lifecycle, and it runs refreshTabs
        // on both success and error so the tabs match whatever data is held.
        viewModel.apptList.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS, Status.ERROR -> {
                    dismissLoading()
                    stopRefreshSpinner()
                    refreshTabs()
                }
                Status.LOADING -> {
                    showDefaultLoading()
                }
                Status.CANCEL -> {
                    dismissLoading()
                    stopRefreshSpinner()
                }
                else -> {}
            }
        }

        // Runs after both observers are registered, so the first emissions are not missed.
        viewModel.restorePatients(arguments)
    }

    private fun stopRefreshSpinner() {
        // Posted to the view's queue and guarded by isRefreshing, so loads that were not started
        // by a pull leave the spinner untouched.
        binding.refreshLayout.post {
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    private fun setupPagerAdapter() {
        pagerAdapter = BasePagerFgAdapter(this)
        binding.viewPager.adapter = pagerAdapter
    }

    private fun initPatientListView() {
        // The two layouts render unselected and selected patients; clicks while the fragment is
        // not resumed are ignored.
        patientsAdapter = PatientGuidelineAdapter(
            requireContext(),
            null,
            intArrayOf(R.layout.item_patient_horizontal_unselect, R.layout.item_patient_horizontal_selected)
        ) { _, selectType ->
            if (!isResumed) return@PatientGuidelineAdapter
            refreshData(EnumApptDataRefreshType.CLICK_PATIENT, selectType)
            // Keeps the newly selected patient in view after the click.
            scrollPatientListTo(patientsAdapter.selectedPosition)
        }
        binding.patientFamilyRv.apply {
            linearLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager = linearLayoutManager
            adapter = patientsAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        return
                    }
                    // 根据列表是否滑到两端显示或隐藏左右滚动按钮
                    if (patientsAdapter.itemCount >= linearLayoutManager.findLastVisibleItemPosition() + 1) {
                        val isAtHead = linearLayoutManager.findFirstVisibleItemPosition() == 0
                        val isAtFoot =
                            linearLayoutManager.findLastVisibleItemPosition() + 1 == patientsAdapter.itemCount
                        if (isAtHead && !isAtFoot) {
                            binding.btnLeftScroll.visibility = View.INVISIBLE
                            binding.btnRightScroll.visibility = View.VISIBLE
                        } else if (isAtFoot && !isAtHead) {
                            binding.btnLeftScroll.visibility = View.VISIBLE
                            binding.btnRightScroll.visibility = View.INVISIBLE
                        } else if (!isAtHead && !isAtFoot) {
                            binding.btnLeftScroll.visibility = View.VISIBLE
                            binding.btnRightScroll.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    private fun initViewPager() {
        // Pages change only through the tab bar, never by swiping.
        binding.viewPager.isUserInputEnabled = false
        setupPagerAdapter()
    }

    /**
     * 刷新预约
     */

    private fun refreshData(
        dataType: EnumApptDataRefreshType,
        type: EnumPatientSelectedType? = null
    ) {
        // Saved first so refreshTabs knows which trigger produced the data it receives.
        refreshType = dataType
        when (dataType) {
            EnumApptDataRefreshType.CLICK_PATIENT -> {
                if (type == EnumPatientSelectedType.USER_SELECT) {
                    // Only a USER_SELECT change resets to the first department; other selection
                    // types keep the saved position.
                    viewModel.selectedDepartmentPosition = 0
                }
                animateEnabled = false
                viewModel.loadAppointments(patientsAdapter.selectedInfo?.patientCode, true)
            }
            EnumApptDataRefreshType.PULL_TO_REFRESH -> {
                animateEnabled = false
                viewModel.loadAppointments(patientsAdapter.selectedInfo?.patientCode)
            }
            else -> {
                animateEnabled = false
                // The third argument is false only for ON_START and true for every other trigger
                // that reaches this branch.
                viewModel.loadAppointments(
                    patientsAdapter.selectedInfo?.patientCode,
                    false,
                    dataType != EnumApptDataRefreshType.ON_START
                )
            }
        }
    }

    private fun scrollPatientListTo(position: Int) {
        // A new RecyclerView.State is built for each call, and the layout manager decides how the
        // scroll ends.
        linearLayoutManager.smoothScrollToPosition(binding.patientFamilyRv, RecyclerView.State(), position)
    }

    private fun postDepartmentPosition() {
        val position = binding.tabLayout.selectedTabPosition
        if (position >= 0) {
            // Publishes the current tab index on the event bus; when no tab is selected the index
            // is -1 and nothing is sent.
            LiveEventBus.get<Int>("PATIENT_GUIDELINE_APPT_TO_TOP").value = position
        }
    }

    /**
     * 科室数量未变时原地更新现有页面，否则重建页面；标签每次都重建。
     */

    private fun refreshTabs() {
        // Tab labels come from apptCodes, while page contents come from the appointments in the
        // last apptList result.
        val apptList = viewModel.apptCodes
        val appointments = viewModel.apptList.value?.data
        // Pull-to-refresh and patient clicks always rebuild the pages, even when the department
        // count is unchanged.
        val needUpdateTabs = refreshType == EnumApptDataRefreshType.PULL_TO_REFRESH || refreshType == EnumApptDataRefreshType.CLICK_PATIENT
        run {
            if (!needUpdateTabs && !appointments.isNullOrEmpty()) {
                // With 3 codes and 3 existing pages after an ON_START load, each page gets its
                // matching appointment. If the page count differs from the appointment count,
                // nothing is updated but the rebuild is still skipped.
                if (pagerAdapter.itemCount == apptList?.size) {
                    val fragments = pagerAdapter.getFragments()
                    if (fragments.size == appointments.size) {
                        appointments.forEachIndexed { index, appt ->
                            (fragments[index] as? PatientStepFragment)?.updateAppointment(appt)
                        }
                    }
                    return@run
                }
            }
            // Without a selected patient no pages are built, but the tabs below are still rebuilt.
            val patient = patientsAdapter.selectedInfo ?: return@run
            val appointmentIndex = viewModel.selectedDepartmentPosition
            pagerAdapter.setFragments(
                (appointments ?: emptyList()).mapIndexed { index, appt ->
                    PatientStepFragment.build(
                        appt,
                        patient,
                        false,
                        animateEnabled,
                        index,
                        appointmentIndex
                    )
                },
                false
            )
            // The saved department index is applied without animation. An index outside the
            // page range is not applied.
            if (pagerAdapter.itemCount > 0 && pagerAdapter.itemCount > appointmentIndex) {
                binding.viewPager.setCurrentItem(appointmentIndex, false)
            }
            // Runs after setCurrentItem, so the adapter refresh happens with the saved page
            // already chosen.
            pagerAdapter.notifyDataSetChanged()
        }

        // The listener is detached while the tabs are cleared and rebuilt, so those changes do not
        // overwrite selectedDepartmentPosition; it is attached again at the end.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        binding.tabLayout.removeAllTabs()
        // With no appointment codes the tab bar stays empty and no listener is attached.
        if (apptList.isNullOrEmpty()) return
        binding.tabLayout.setUpCustomStyleV2(apptList.toMutableList(), binding.viewPager, true)
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears every tab listener when the view is destroyed, not just the one added here.
        binding.tabLayout.clearOnTabSelectedListeners()
    }

    override fun onStart() {
        super.onStart()
        if (pendingStart) {
            refreshData(EnumApptDataRefreshType.ON_START)
            pendingStart = false
        }
    }

    /**
     * Reads the adapter and binding, so it can be called only after initView has run.
     */
    fun buildStateBundle(): Bundle = bundleOf(
        "patientSelectedPosition" to patientsAdapter.selectedPosition,
        "departmentPosition" to binding.tabLayout.selectedTabPosition
    )

    override fun onStop() {
        super.onStop()
        // The next onStart reloads appointments with the ON_START trigger.
        pendingStart = true
    }

}
