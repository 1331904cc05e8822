/*
 * Shows a paged list of medical certificates for the patient picked in the patient strip, filtered
 * by a time range and a department. initData seeds both filters, initView sets up the list,
 * load-more and pull-to-refresh, and initEvents wires patient clicks, filter picks and the header
 * dialog. All of these ask for data through the view model's loadMdcList. Results return through
 * getMdcListLiveData, whose observer replaces or extends the adapter's data page by page.
 * startTime is set in onCreate and cleared after the first result is logged, so the load-time
 * event is sent once per fragment instance.
 */
package com.dalriro.health.app.ui.mine.mdc

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dalriro.health.app.BaseDataBindingFragment
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.DptInfoItem
import com.dalriro.health.app.databinding.FragmentMdcMainLayoutBinding
import com.dalriro.health.app.ext.bindEmptyView
import com.dalriro.health.app.ext.jumpFromFragment
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.ui.medication.PopTime
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.filter.FilterSelectListener
import com.dalriro.health.app.widget.header.CommonHeaderListener
import java.util.ArrayList

/**
 * Passed to both bindings as their ln click handler.
 */
class MedicalCertificateFragment : BaseDataBindingFragment<FragmentMdcMainLayoutBinding>(),
    View.OnClickListener {

    /**
     * The same instance backs the adapter, both bindings and createViewModel, so they all share
     * one state.
     */
    private val lazyViewModel: MedicalCertificateViewModel by viewModels()

    /**
     * Taken from the adapter in initView so the list observer can stop or end paging.
     */
    private var loadMoreModule: BaseLoadMoreModule? = null

    /**
     * Zero means the load-time event has already been sent.
     */
    private var startTime = 0L
    /**
     * Stays true until the first patient click and is passed to refresh on that click.
     */
    private var firstLoad = true

    /**
     * The department filter starts empty and is filled once department results arrive. The time
     * filter gets four ranges, with six months preselected.
     */
    override fun initData() {
        lazyViewModel.setFromPage("medicalCertificate")
        binding.contentBinding.departmentFilter.setData(null)
        binding.contentBinding.timeFilter.setData(arrayListOf<FilterModel>().also {
            it.addFilterItem(PopTime.ONE_M_RCT)
            it.addFilterItem(PopTime.THREE_M_RCT)
            it.addFilterItem(PopTime.SIX_M_RCT)
            it.addFilterItem(PopTime.ONE_Y_RCT)
        }, PopTime.SIX_M_RCT.name)
    }

    /**
     * The enum's name is stored as the value so that PopTime.valueOf can turn a chosen item back
     * into a PopTime.
     */
    private fun ArrayList<FilterModel>.addFilterItem(t: PopTime) {
        add(FilterModel(t.dpName, t.name))
    }

    @SuppressLint("InflateParams")
    override fun initView(view: View?) {
        binding.patientRecycler.initPageDef("medicalCertificate")
        binding.patientRecycler.authCode = "MEDICAL_REPORT"
        // A transparent divider of dp_15 serves only as spacing between cards.
        binding.contentBinding.recyclerView.addItemDecoration(
            DividerDecoration.Builder(context).apply {
                setColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                setDividerHeight(R.dimen.dp_15)
            }.build()
        )

        binding.contentBinding.recyclerView.adapter =
            MedicalCertificateAdapter(R.layout.item_mdc_layout, lazyViewModel).apply {
                loadMoreModule.also { it: BaseLoadMoreModule ->
                    this@MedicalCertificateFragment.loadMoreModule = it
                    it.isEnableLoadMore = true
                    // Paging is not triggered while the first page does not fill the screen.
                    it.isEnableLoadMoreIfNotFullPage = false
                    it.setOnLoadMoreListener {
                        // refresh is false here, so the view model continues from the current page
                        // rather than restarting.
                        requestReport(false, 1)
                    }
                }
            }

        bindEmptyView(binding.contentBinding.recyclerView, binding.contentBinding.emptyFamilyView)

        binding.contentBinding.swipeRefreshLayout.setOnRefreshListener {
            // isFirst is true here, so the list restarts from its first page.
            requestReport(true, 1)
        }

        binding.setViewModel(lazyViewModel)
        binding.executePendingBindings()
        binding.contentBinding.setViewModel(lazyViewModel)
        binding.contentBinding.executePendingBindings()
        // The list starts in a loading, empty state until the first result arrives.
        lazyViewModel.updateState(loading = true, emptyData = true)

        initEvents()
    }

    private fun requestReport(refresh: Boolean, page: Int) {
        lazyViewModel.loadMdcList(isFirst = refresh, pageType = page)
    }

    @SuppressLint("CheckResult")
    fun initEvents() {
        binding.patientRecycler.listener = object : PatientSelectListener {
            override fun onSelectionModeChanged(selected: Boolean) {
                // While the strip is in selection mode the family flag is cleared, which also
                // hides the header's right icon through the hasFamily observer.
                lazyViewModel.updateState(loading = false, hasFamily = !selected)
            }

            override fun onPatientClick(model: PatientInfo, position: Int) {
                // The changed-patient flag is computed before setPatientInfo, so it compares
                // against the previous patient; swapping the two calls would always give false.
                lazyViewModel.refresh(
                    firstLoad,
                    lazyViewModel.getPatientInfo()?.patientCode != model.patientCode
                )
                lazyViewModel.setPatientInfo(model)
                (binding.contentBinding.recyclerView.adapter as MedicalCertificateAdapter).patientInfo =
                    model
                firstLoad = false
            }

            override fun onCheckedChanged(checked: Boolean) {
                // Unchecking resets the filters to their defaults: six months and no department.
                if (!checked) {
                    binding.contentBinding.timeFilter.updateSelect(PopTime.SIX_M_RCT.name)
                    binding.contentBinding.departmentFilter.updateSelect(null)
                }
            }
        }

        observeAll(this, lazyViewModel.getHasFamily()) {
            binding.commonHeader.hideImgRight(!it)
        }

        (lazyViewModel.getMdcListLiveData().observe(this) {
            // Both spinners are stopped before the result is checked, so they also stop on a null
            // or unauthorized result.
            binding.contentBinding.swipeRefreshLayout.finishRefresh()
            loadMoreModule?.loadMoreComplete()

            // A null result is handled the same way as UNAUTH.
            if (it == null) {
                lazyViewModel.updateState(loading = false, authorized = false)
                return@observe
            }
            when (it.loadResult) {
                LoadResult.UNAUTH -> {
                    lazyViewModel.updateState(loading = false, authorized = false)
                    return@observe
                }
                else -> {}
            }
            (binding.contentBinding.recyclerView.adapter as? MedicalCertificateAdapter)?.apply {
                // Page 1 replaces the list and scrolls to the top. Any later page is appended,
                // e.g. current 2 adds its records after page 1's.
                if (it.current == 1) {
                    binding.contentBinding.recyclerView.scrollToPosition(0)
                    data.clear()
                }
                it.records?.also { list ->
                    if (it.current == 1) {
                        expandDefault()
                        setList(list)
                    } else
                        data.addAll(list)
                    notifyDataSetChanged()
                }
                // Null or empty records switch the screen to its empty state; on later pages this
                // happens as well.
                if (it.records.isNullOrEmpty()) {
                    viewModel.updateState(loading = false, emptyData = true)
                }
                // Paging ends once every record is loaded. For example, with total 25, pages of
                // 10, 10 and 5 bring data.size to 25.
                if (it.total == data.size) {
                    loadMoreModule?.loadMoreEnd(true)
                }
                // With pages 3 and current 2, load-more stays on; with current 3 it turns off.
                loadMoreModule?.isEnableLoadMore = it.pages > it.current
            }
            // Logs the milliseconds from onCreate to the first delivered result, then clears
            // startTime so this runs only once.
            if (startTime > 0) {
                AppLogger.trackEvent(
                    "E005-001-001",
                    (System.currentTimeMillis() - startTime).toString(),
                    emptyMap()
                )
                startTime = 0L
            }
        })

        observeAll(this, lazyViewModel.getDptResult()) {
            // A null or empty department name becomes an empty label, and the view model's
            // department id is preselected. A restarting request with pageType 2 follows each
            // department result.
            it.records?.also { dpts ->
                binding.contentBinding.departmentFilter.setData(
                    dpts.map { dpt: DptInfoItem ->
                        FilterModel(
                            if (TextUtils.isEmpty(dpt.name)) "" else dpt.name!!,
                            dpt.deptCode
                        )
                    },
                    lazyViewModel.getDepartmentId()
                )
                requestReport(true, 2)
            }
        }

        binding.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onBackClick() {
                requireActivity().onBackPressed()
            }

            override fun onRightClick() {
                // A centered explanation dialog with a single OK button and a close button.
                ConfirmDialogFragment.Builder().apply {
                    setOkButtonText(
                        getString(R.string.i18n_JKuwaLHX_1630404432064_info)
                    )
                    setButtonMode(ConfirmDialogFragment.BUTTON_MODE_OK)
                    setTitle(getString(R.string.i18n_65gW6PGx_1637308408878_info))
                    setShowCloseButton(true)
                    setCustomView(
                        LayoutInflater.from(context).inflate(R.layout.dialog_mdc_explain, null, false).let {
                            DataBindingUtil.bind<ViewDataBinding>(it)
                            it
                        }
                    )
                }.build().showInActivity(
                    Gravity.CENTER
                )
            }

        })

        binding.emptyFamilyView.setBtnClickListener {
            // Opens the family manager with this page as the source, so the user can add family
            // members.
            this@MedicalCertificateFragment.jumpFromFragment(
                "familyManager",
                "fromPage" to "medicalCertificate",
                "isHiddenNavLine" to "1",
                "type" to "2"
            )
        }

        binding.contentBinding.emptyFamilyView.setBtnClickListener {
            // Does nothing when no patient is selected.
            lazyViewModel.getPatientInfo()?.also {
                lazyViewModel.applyForPatient(it.patientCode)
            }
        }

        binding.contentBinding.timeFilter.setCommonDropItemSelectListener(object : FilterSelectListener<FilterModel?> {
            override fun onItemSelected(item: FilterModel?, isSelected: Boolean) {
                // Only a selection starts a reload. A null item falls back to the one-year range.
                if (isSelected)
                    lazyViewModel.loadMdcList(
                        time = PopTime.valueOf(item?.value ?: PopTime.ONE_Y_RCT.name),
                        isFirst = true
                    )
            }

            override fun onSelectAllChanged(isSelectAll: Boolean) {
                // When not everything is selected, the content area gets fully rounded corners.
                setHeaderBackground(!isSelectAll)
            }
        })

        binding.contentBinding.departmentFilter.setCommonDropItemSelectListener(object : FilterSelectListener<FilterModel?> {
            override fun onItemSelected(item: FilterModel?, isSelected: Boolean) {
                if (isSelected)
                    lazyViewModel.loadMdcList(
                        departmentId =
                        item?.value.let {
                            if (TextUtils.isEmpty(it)) "" else it!!
                        },
                        isFirst = true
                    )
            }

            override fun onSelectAllChanged(isSelectAll: Boolean) {
                setHeaderBackground(!isSelectAll)
            }
        })

        binding.contentBinding.also {
            it.setLn(this@MedicalCertificateFragment)
        }
        binding.setLn(this)
    }

    /**
     * True rounds all corners; false rounds only the top ones.
     */
    private fun setHeaderBackground(hasData: Boolean) {
        binding.contentBinding.contentLayout.setBackgroundResource(
            if (hasData) R.drawable.round_12 else R.drawable.round_12_top
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mdc_main_layout
    }

    override fun createViewModel(): ViewModel? {
        return lazyViewModel
    }

    override fun onClick(v: View) {
        when (v.id) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This timestamp is the start point for the load-time event in the list observer.
        startTime = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the patient strip each time the fragment becomes visible again.
        binding.patientRecycler.updatePatient()
    }
}
