/*
 * Shows a paged list of a patient's medication records, filtered by state, department and time
 * through three drop-down filters. The patient selector, the filters and pull-to-refresh all end
 * in viewModel.fetchList, and one observer on getMdcList renders every result. A result with
 * current 1 replaces the rows, and any other result appends to them. The department list must
 * arrive before the first page is loaded. startTime is stamped in onRetry and cleared by the first
 * rendered result, so only that result's load time is logged.
 */
package com.dalriro.health.app.ui.medication

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.dalriro.health.app.App
import com.dalriro.health.app.BaseDataBindActivity
import com.dalriro.health.app.BR
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.databinding.ActivityMedicationInquiryLayoutBinding
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.ext.observeAll
import com.dalriro.health.app.ext.bindEmptyView
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.ui.report.widget.PatientSelectListener
import com.dalriro.health.app.widget.dividerDecoration.DividerDecoration
import com.dalriro.health.app.widget.filter.FilterModel
import com.dalriro.health.app.widget.filter.FilterSelectListener
import com.dalriro.health.app.widget.header.CommonHeaderListener
import org.json.JSONException
import org.json.JSONObject

class MedicationInquiryActivity : BaseDataBindActivity<ActivityMedicationInquiryLayoutBinding>() {

    override fun getVariableId(): Int = BR.viewModel
    override fun getLayoutId(): Int = R.layout.activity_medication_inquiry_layout
    /**
     * Kept outside the adapter so the list observer can call loadMoreComplete without casting the
     * adapter.
     */
    private var loadMoreModule: BaseLoadMoreModule? = null
    @get:JvmName("medicationViewModel")
    private val viewModel: MedicationInquiryViewModel by viewModels()

    override fun getViewModel() = viewModel

    /**
     * Stays true until the first patient click, so viewModel.reset can tell the initial selection
     * from later switches.
     */
    private var firstLoad = true

    override fun initView() {
        viewBind.commonHeader.setCenterText(getString(R.string.i18n_LsUoAUqv_1658197240532_info))
        viewBind.patientSelectRecyclerView.initPageDef("medicationInquiry")
        viewBind.patientSelectRecyclerView.setAuthCode("MEDICAL_REPORT")

        // A transparent divider of dp_15 only adds a gap between items.
        viewBind.rvMedicationInquiry.addItemDecoration(
            DividerDecoration.Builder(this).apply {
                setColor(ContextCompat.getColor(this@MedicationInquiryActivity, R.color.transparent))
                setSize(R.dimen.dp_15)
            }.build()
        )
        viewBind.rvMedicationInquiry.adapter = MedicationInquiryAdapter().apply {
            // The module is captured here, before it is configured, so that initEvent's observer
            // already holds it.
            this@MedicationInquiryActivity.loadMoreModule = this.loadMoreModule
            this.loadMoreModule.isEnableLoadMore = true
            // Load-more does not fire while the first page is too short to fill the list.
            this.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            // reset false keeps the shown rows, and the observer appends the result because its
            // current is not 1.
            this.loadMoreModule.setOnLoadMoreListener {
                loadData(reset = false, page = 1)
            }
        }
        bindEmptyView(viewBind.rvMedicationInquiry, viewBind.emptyFamilyAlt)
        // finishRefresh is not called here; the list observer calls it when any result arrives.
        viewBind.swiper.setOnRefreshListener { loadData(reset = true, page = 1) }
        viewBind.viewModel = viewModel
        viewBind.executePendingBindings()
        // The screen starts as loading and empty until the first list result replaces this state.
        viewModel.updateState(loading = true, emptyData = true)
        // BaseDataBindActivity.init runs initEvent (which casts rvMedicationInquiry.adapter) and
        // then onRetry right after this, once each.
    }

    override fun onRetry() {
        // Marks the start of the load; the list observer logs the elapsed time once and then
        // zeroes it.
        startTime = System.currentTimeMillis()
        viewModel.setFromPage("medicationInquiry")

        //初始化
        viewBind.popStateView.setData(
            arrayListOf(
                FilterModel(getString(R.string.i18n_yFYmMcZU_1668997901397_info), "-1"),
                FilterModel(getString(R.string.i18n_3fgXnHfr_1658135539731_info), "0"),
                FilterModel(getString(R.string.i18n_ymP1jv5A_1658197175773_info), "1"),
            ),
            "-1"
        )
        // Left empty here; the dptResult observer fills it once departments arrive.
        viewBind.popDepartmentView.setData(null)
        // Each item's value is the PopTime name, so onItemSelected can turn it back with
        // PopTime.valueOf.
        viewBind.popTimeView.setData(
            arrayListOf<FilterModel>().apply {
                addPopTimeItem(this, PopTime.THREE_M_RCT)
                addPopTimeItem(this, PopTime.SIX_M_RCT)
                addPopTimeItem(this, PopTime.ONE_Y_RCT)
                addPopTimeItem(this, PopTime.THREE_Y_RCT)
            },
            PopTime.ONE_Y_RCT.name
        )


        //获取mrn
        val param = intent.getStringExtra("parameters")
        // The extra is JSON whose patientCode preselects a patient. Malformed JSON is only
        // printed, and the screen opens without a preselection.
        if (!param.isNullOrEmpty()) {
            try {
                val jsonObject = JSONObject(param)
                val patientCode = jsonObject.optString("patientCode")
                if (!patientCode.isNullOrEmpty()) {
                    viewBind.patientSelectRecyclerView.setMrn(patientCode)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * page defaults to 2, and the dptResult observer relies on that default because it passes only
     * reset.
     */
    private fun loadData(reset: Boolean = false, page: Int = 2) {
        viewModel.queryMdcList(isInit = reset, type = page)
    }

    override fun initEvent() {
        viewBind.patientSelectRecyclerView.setListener(object : PatientSelectListener {
            override fun onSelectionModeChanged(selectionMode: Boolean) {
                viewModel.updateState(loading = false, hasFamily = !selectionMode)
            }

            // reset runs before setPatientInfo, so the comparison still sees the previous patient.
            // For example, going from A to B passes true, while clicking A again passes false.
            override fun onPatientClick(model: PatientInfo, position: Int) {
                (viewBind.rvMedicationInquiry.adapter as MedicationInquiryAdapter).patient = model
                viewModel.reset(firstLoad, viewModel.patientInfo?.patientCode != model.patientCode)
                viewModel.patientInfo = model
                firstLoad = false
            }

            override fun onCheckedChanged(samePatient: Boolean) {
                // A change of patient restores the initial filters: one year, no department and the
                // "-1" state.
                if (samePatient.not()) {
                    viewBind.popTimeView.updateSelect(PopTime.ONE_Y_RCT.name)
                    viewBind.popDepartmentView.updateSelect(null)
                    viewBind.popStateView.updateSelect("-1")
                }
            }
        })
        // The header's right image is shown only while hasFamily is true.
        observeAll(this, viewModel.getHasFamily()) {
            viewBind.commonHeader.hideImgRight(!it)
        }
        // finishRefresh and loadMoreComplete run before any check, so both spinners stop even on
        // an unauthorized or null result.
        viewModel.mdcList.observe(this) { model ->
            viewBind.swiper.finishRefresh()
            //未授权 显示空页面
            loadMoreModule?.loadMoreComplete()
            // A null result and UNAUTH both show the unauthorized state and leave the current rows
            // untouched.
            if (model == null) {
                viewModel.updateState(loading = false, authorized = false)
                return@observe
            }
            if (model.loadResult == LoadResult.UNAUTH) {
                viewModel.updateState(loading = false, authorized = false)
                return@observe
            }
            (viewBind.rvMedicationInquiry.adapter as? MedicationInquiryAdapter)?.let { adapter ->
                if (model.current == 1) {
                    viewBind.rvMedicationInquiry.scrollToPosition(0)
                    adapter.data.clear()
                }
                model.records?.let {
                    if (model.current == 1) {
                        adapter.setList(it)
                    } else {
                        adapter.data.addAll(it)
                    }
                    adapter.notifyDataSetChanged()
                }
                // emptyData is set whenever a result has no records, even on a later page.
                if (model.records.isNullOrEmpty()) {
                    viewModel.updateState(loading = false, emptyData = true)
                }
                // When the row count reaches total, loadMoreEnd(true) stops further loads. For
                // example, a total of 25 with 25 rows ends paging.
                if (model.total == adapter.data.size) {
                    adapter.loadMoreModule.loadMoreEnd(true)
                }
            }
            // A startTime of 0 means nothing is being measured, so the event is sent only once
            // after each onRetry.
            if (startTime > 0L) {
                AppLogger.trackEvent(
                    "E005-001-001",
                    "${System.currentTimeMillis() - startTime}",
                    emptyMap()
                )
                startTime = 0L
            }
        }
        // The department filter preselects the view model's current department id before the first
        // list load starts.
        observeAll(this, viewModel.dptResult) { items ->
            items?.apply {
                viewBind.popDepartmentView.setData(
                    map { FilterModel(it.name.orEmpty(), it.deptCode) },
                    viewModel.departmentId
                )
                //设置完筛选数据后 加载第一页列表
                loadData(reset = true)
            }
        }
        viewBind.commonHeader.setCommonHeaderListener(object : CommonHeaderListener {
            override fun onLeftClick() {
                onBackPressed()
            }
        })
        viewBind.emptyFamilyView.setBtnClickListener {
            jumpToRouterWithParams(
                this,
                "familyManager",
                "fromPage" to "medicalCertificate",
                "isHiddenNavLine" to "1",
                "type" to "${2}"
            )
        }
        // This does nothing while no patient is selected.
        viewBind.emptyFamilyAlt.setBtnClickListener {
            viewModel.patientInfo?.let { patient ->
                viewModel.applyForPatient(patient.patientCode)
            }
        }
        viewBind.popStateView.setCommonDropItemSelectListener(object :
            FilterSelectListener<FilterModel?> {

            // The flag is inverted before it reaches setBackgroundByState, so checked true leads
            // to the round_12_top background.
            override fun onSelectAllChanged(checked: Boolean) {
                setBackgroundByState(!checked)
            }

            override fun onItemSelected(item: FilterModel?, selected: Boolean) {
                if (selected) {
                    val state = item?.value.orEmpty()
                    // Only the changed criterion is passed; the view model supplies the other
                    // filters, and reset starts from the first page.
                    viewModel.queryMdcList(receiveState = state, isInit = true)
                }
            }

        })
        viewBind.popTimeView.setCommonDropItemSelectListener(object :
            FilterSelectListener<FilterModel?> {
            override fun onSelectAllChanged(checked: Boolean) {
                setBackgroundByState(!checked)
            }

            override fun onItemSelected(item: FilterModel?, selected: Boolean) {
                if (selected) {
                    // A null item falls back to ONE_Y_RCT.
                    val popTime = PopTime.valueOf(item?.value ?: PopTime.ONE_Y_RCT.name)
                    viewModel.queryMdcList(period = popTime, isInit = true)
                }
            }
        })
        viewBind.popDepartmentView.setCommonDropItemSelectListener(object :
            FilterSelectListener<FilterModel?> {
            override fun onSelectAllChanged(checked: Boolean) {
                setBackgroundByState(!checked)
            }

            override fun onItemSelected(item: FilterModel?, selected: Boolean) {
                if (selected) {
                    val departmentId = item?.value.orEmpty()
                    viewModel.queryMdcList(deptCode = departmentId, isInit = true)
                }
            }

        })

        (viewBind.rvMedicationInquiry.adapter as? MedicationInquiryAdapter)?.apply {
            // These ids must match the branches in ChildClickListener's when, or the click is
            // ignored.
            addChildClickViewIds(
                R.id.iv_mrn,
                R.id.tv_show_mrn,
                R.id.pending_list_content,
                R.id.received_list_content,
                R.id.history_list_content,
                R.id.tv_detail
            )
            setOnItemChildClickListener(ChildClickListener(this, this@MedicationInquiryActivity))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so the patient selector is refreshed each time.
        viewBind.patientSelectRecyclerView.updatePatient(3)
    }

    /**
     * isExpanded false gives round_12_top, and true gives round_12.
     */
    private fun setBackgroundByState(isExpanded: Boolean) {
        viewBind.constraintLayout.setBackgroundResource(
            if (isExpanded.not()) {
                R.drawable.round_12_top
            } else {
                R.drawable.round_12
            }
        )
    }


    /**
     * Zero means no pending load-time measurement; onRetry sets it and the list observer resets
     * it.
     */
    private var startTime: Long = 0

    /**
     * The label comes from dpName and the value from the enum name.
     */
    private fun addPopTimeItem(list: ArrayList<FilterModel>, time: PopTime) {
        list.add(FilterModel(time.dpName, time.name))
    }

    /**
     * Called by ChildClickListener with values already resolved against the selected patient. The
     * dialog is shown centered over a transparent background.
     */
    fun showMrnDialog(
        patientCode: String?,
        omoCode: String?,
        patientName: String?,
        birthDate: String?,
        gender: String?,
        billReceiveState: Int
    ) {
        val instance = MedicationInquiryDialogFragment.newInstance(
            patientCode,
            omoCode,
            patientName,
            birthDate,
            gender,
            billReceiveState
        )
        instance.setBackgroundColor(
            ContextCompat.getColor(
                App.getInstance(),
                R.color.transparent
            )
        )
        instance.showCentered(supportFragmentManager)
    }
}
