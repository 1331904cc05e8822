/*
 * Backs a paged report list: it keeps the patient, a status read from the launch bundle, and type
 * and time filters, and loads report records page by page into a ReportItemAdapter. Any setter
 * called with isLoad true triggers refreshReport, which restarts from page 1; loadMore asks for
 * the next page from a counter that loadReport moves forward after each response. Before each
 * request, the patient's auth status decides whether a list is fetched at all or an
 * under-development state is shown instead. Single-shot calls for film, share code, QR code and
 * department show the loading message, wait for the response and post it to their own LiveData.
 * openReport builds the detail payload and then opens a web app for LIS reports or a router page
 * for others, or asks ReportQueryActivity for verification when the report is sensitive.
 */
package com.dalriro.health.app.ui.report.viewModel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.bean.ApplyFilmResp
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.FilmDetail
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.QrCodeDetail
import com.dalriro.health.app.bean.ReportDepartmentInfo
import com.dalriro.health.app.bean.ShareCodeDetail
import com.dalriro.health.app.bean.report.ReportModel
import com.dalriro.health.app.bean.request.MarkReadBean
import com.dalriro.health.app.bean.request.ShareCodeReq
import com.dalriro.health.app.bean.request.WechatQrCode
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.report.activity.ReportQueryActivity
import com.dalriro.health.app.ui.report.adapter.ReportItemAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.Constants
import com.dalriro.health.app.utils.DateUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.MRNUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReportFgViewModel : BaseViewModel() {
    /**
     * Supplies patientCode and mergeFlag to list requests and names and mail to detail payloads;
     * while null, the list request sends an empty patient code.
     */
    var patientInfo: PatientInfo? = null
        private set
    /**
     * Read from the bundle in initBundle; 1 selects the physical-check endpoint with type 2, and
     * any other value selects the HIS endpoint with type 1.
     */
    var status: Int = 0
        private set
    var selectType: String? = null
        private set
    /**
     * Picks the date window in loadReport; "1", "2" and "3" each have a branch, and any other
     * value, null included, uses the same offsets as "2".
     */
    var selectTime: String? = null
        private set
    /**
     * Next page to request: reset to 1 on refresh and raised after each non-null response, so once
     * page 1 has loaded, loadMore asks for page 2.
     */
    private var page = 0
    /**
     * Overwritten by the auth status on every load; only REPORT_SOURCE_NEW lets records be
     * requested.
     */
    private var reportSource = 0
    /**
     * The latest list load, kept so a refresh can cancel it and a load-more can be skipped while
     * it runs.
     */
    private var loadJob: Job? = null
    val adapter by lazy { ReportItemAdapter() }
    /**
     * When false, sensitive reports skip the verification step in openReport and open directly.
     */
    private var useActivityRoute = true
    /**
     * Holds one of the PAGE_ constants below and starts at PAGE_LOADING.
     */
    val pageState = MutableLiveData(PAGE_LOADING)
    /**
     * Set to true at the end of each load that runs to completion, in both the under-development
     * path and the list path; a cancelled load never sets it.
     */
    private val loadFinished = MutableLiveData<Boolean>()
    fun getLoadFinishedLiveData(): MutableLiveData<Boolean> = loadFinished
    private var pageSize = 30
    private val pageModeFlag = MutableLiveData<Boolean>()
    fun getPageModeFlagLiveData(): MutableLiveData<Boolean> = pageModeFlag

    val filmDetailLiveData = MutableLiveData<FilmDetail>()

    val applyFilmLiveData = MutableLiveData<ApplyFilmResp?>()

    val shareCodeLiveData = MutableLiveData<ShareCodeDetail?>()
    val qrCodeLiveData = MutableLiveData<QrCodeDetail?>()
    val departmentLiveData = MutableLiveData<ReportDepartmentInfo?>()

    /**
     * Chooses EMPTY or SUCCESS from what the adapter now holds, and writes pageState only when the
     * value changes, so observers are not notified again with the same state.
     */
    private fun updateListState() {
        if (adapter.data.isNullOrEmpty()) {
            if (pageState.value != PAGE_EMPTY) {
                pageState.value = PAGE_EMPTY
            }
        } else {
            if (pageState.value != PAGE_SUCCESS) {
                pageState.value = PAGE_SUCCESS
            }
        }
        loadFinished.value = true
    }

    /**
     * With showLoadingState true, a refresh leaves pageState as it is, for example the
     * PAGE_LOADING set by initBundle; with false, the refresh switches it to PAGE_CONTENT_LOADING.
     */
    private fun loadReport(isLoadMore: Boolean, showLoadingState: Boolean) {
        // Only one list load runs at a time: a refresh cancels any still-active load, so results
        // from an older filter or patient never reach the adapter after a newer request, and a
        // load-more is skipped while another load is still active.
        if (isLoadMore && loadJob?.isActive == true) return
        // Only a refresh gets here with an active job, since a load-more in that case has already
        // returned.
        loadJob?.takeIf { it.isActive }?.cancel()
        if (!isLoadMore) {
            page = 1
            if (!showLoadingState) pageState.value = PAGE_CONTENT_LOADING
        }
        loadJob = viewModelScope.launch {
            // Queried on every load, load-more included, so a change in auth status is picked up
            // on the next page request.
            val source = MRNUtils.resultAuthStatus(patientInfo?.patientCode, "REPORT")
            setReportSource(source)
            pageModeFlag.value = reportSource == REPORT_SOURCE_NEW
            // No request is made in this branch and the adapter keeps whatever rows it had.
            if (reportSource != REPORT_SOURCE_NEW) {
                if (pageState.value != PAGE_UNDER_DEVELOPMENT) {
                    pageState.value = PAGE_UNDER_DEVELOPMENT
                }
                loadFinished.value = true
                return@launch
            }
            var startTime: String?
            var endTime: String?
            val basePagingBean = resultHttpData<BasePagingBean<ReportModel>> {
                AppLogger.logErrorTagged("selectTypeTag","selectTime:"+selectTime)
                // The window is worked out inside the request block, so each request uses the
                // dates of the moment it runs; every branch assigns both startTime and endTime.
                when (selectTime) {
                    "1" -> {
                        startTime = DateUtils.getOffsetDate(1, -6)
                        endTime = DateUtils.getOffsetDate(0, 1)
                    }

                    "2" -> {
                        startTime = DateUtils.getOffsetDate(2, -1)
                        endTime = DateUtils.getOffsetDate(0, 1)
                    }
                    "3" -> {
                        startTime = DateUtils.getOffsetDate(2, -3)
                        endTime = DateUtils.getOffsetDate(0, 1)
                    }
                    else -> {
                        startTime = DateUtils.getOffsetDate(2, -1)
                        endTime = DateUtils.getOffsetDate(0, 1)
                    }
                }
                AppLogger.logErrorTagged("selectTypeTag","startTime:$startTime,endTime:$endTime,selectType:$selectType")
                val patientCode = patientInfo?.patientCode.orEmpty()
                // Type and endpoint both follow status: status 0 sends type 1 to getHisReportPage,
                // and status 1 sends type 2 to getPhysicalCheckReports.
                val type = if (status == 1) 2 else 1
                val mergeFlag = patientInfo?.mergeFlag ?: false
                if (status == 1) {
                    RetrofitFac.instance.getApiService().getPhysicalCheckReports(
                        page, pageSize, patientCode, type, startTime, endTime,
                        selectType, mergeFlag, 1
                    )
                } else {
                    RetrofitFac.instance.getApiService().getHisReportPage(
                        page, pageSize, patientCode, type, startTime, endTime,
                        selectType, mergeFlag,1
                    )
                }
            }
            // A null result counts as failure: a refresh clears the list, which then shows as
            // empty, while a load-more keeps its rows and marks the failure.
            if (basePagingBean == null) {
                if (!isLoadMore) {
                    adapter.setList(null)
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            } else {
                val businessData = basePagingBean.records
                // A load-more with no records adds nothing, but a refresh always replaces the
                // list, even with null records.
                if (isLoadMore) {
                    if (!businessData.isNullOrEmpty()) {
                        adapter.addData(businessData)
                    }
                } else {
                    adapter.setList(basePagingBean.records)
                }
                // With pages = 3, pages 1 and 2 keep load-more enabled; after page 3, pages is no
                // longer above page, so loadMoreEnd is called.
                if (basePagingBean.pages > page) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    if (basePagingBean.pages == 1) {
                        adapter.loadMoreModule.isEnableLoadMore = false//只有一页时关闭加载更多
                    }
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
                // Moves forward only after a non-null response, so a failed load-more asks for the
                // same page again.
                page++
            }
            // Runs after both success and failure, so loadFinished is posted in either case.
            updateListState()
        }
    }

    /**
     * Posts the image-link response for the guid, which may be null, after hiding the loading
     * message.
     */
    fun applyFilm(reportGuid: String?) {
        showDefaultMessage()
        viewModelScope.launch {
            val res = resultHttpData<ApplyFilmResp> {
                RetrofitFac.instance.getApiService().applyImageLink(ShareCodeReq(reportGuid))
            }
            hideLoading()
            applyFilmLiveData.value = res
        }
    }

    fun setUseActivityRoute(enabled: Boolean) {
        useActivityRoute = enabled
    }

    /**
     * Empties the list and shows content loading without making a request; the filters stay as
     * they are, so the caller must refresh afterwards to fill the list.
     */
    fun clearSelection() {
        AppLogger.logErrorTagged("selectTypeTag","clearOld-selectTime:"+selectTime+",selectType:"+selectType)
        adapter.setList(null)
        pageState.value = PAGE_CONTENT_LOADING
    }

    fun getReportSource() = reportSource

    /**
     * loadReport overwrites this value at the start of every load.
     */
    fun setReportSource(value: Int) {
        reportSource = value
    }

    fun getDepartmentId(type: Int) {
        showDefaultMessage()
        viewModelScope.launch {
            val res = resultHttpData<ReportDepartmentInfo> {
                RetrofitFac.instance.getApiService().getReportDepartment(type)
            }
            hideLoading()
            departmentLiveData.value = res
        }
    }

    /**
     * Copies the guid and operation id onto the response so observers know which report and action
     * it belongs to; a null response is posted as null.
     */
    fun getFilmDetail(reportGuid: String?,id: Int?) {
        showDefaultMessage()
        viewModelScope.launch {
            val res = resultHttpData<FilmDetail> {
                RetrofitFac.instance.getApiService().getFilmDetail(reportGuid)
            }
            hideLoading()
            res?.reportGuid = reportGuid
            res?.operationId = id
            filmDetailLiveData.value = res
        }
    }

    /**
     * Always posts a QrCodeDetail, even when the response is null, so observers still receive the
     * code and title.
     */
    fun getQrCode(wechatQrCode: WechatQrCode, code: String?, title: String?) {
        showDefaultMessage()
        viewModelScope.launch {
            val res = resultHttpData<String> {
                RetrofitFac.instance.getApiService().createWechatQrCode(wechatQrCode)
            }
            hideLoading()
            val qrCodeDetail = QrCodeDetail(res, code, title)
            qrCodeLiveData.value = qrCodeDetail
        }
    }

    /**
     * Builds the mini-page path from the response's uniqueCode and attaches the title; a null
     * response is posted as null.
     */
    fun getShareCode(reportGuid: String?, title: String?) {
        showDefaultMessage()
        viewModelScope.launch {
            val res = resultHttpData<ShareCodeDetail> {
                RetrofitFac.instance.getApiService().createImageShare(ShareCodeReq(reportGuid))
            }
            hideLoading()
            res?.title = title
            res?.url = "pages/webview/imageCheck/main?uniqueCode=${res?.uniqueCode}"
            shareCodeLiveData.value = res
        }
    }

    /**
     * A missing bundle or key gives status 0; this resets pageState to loading but starts no load
     * itself.
     */
    fun initBundle(bundle: Bundle?) {
        status = bundle?.getInt("status", 0) ?: 0
        AppLogger.logErrorTagged("reportTag","initBundle:"+status)
        adapter.setMode(status)
        pageState.value = PAGE_LOADING
    }

    fun loadMore() {
        loadReport(isLoadMore = true, showLoadingState = false)
    }

    /**
     * The response is not used; empty ids skip the call entirely.
     */
    fun markRead(patientId: String?, reportGuid: String?) {
        if (patientId.isNullOrEmpty() || reportGuid.isNullOrEmpty()) return

        viewModelScope.launch {
            val markReadBean = MarkReadBean(patientId, reportGuid)
            val res = resultHttpData<String?> {
                RetrofitFac.instance.getApiService().markRead(markReadBean)
            }
        }
    }

    /**
     * Detects LIS reports by a case-insensitive match on reportType. Both path and urlDomain are
     * the host plus the ReportFile path formatted with patientID and reportGuid, and paramMap is
     * the mail payload serialized into email_info. Non-LIS reports get a JSON string and no
     * bundle; LIS reports get a Bundle and a null string.
     */
    fun openReport(context: Context, model: ReportModel) {
        val isLis = !model.reportType.isNullOrEmpty() && model.reportType.equals("LIS", true)
        AppLogger.logErrorTagged("overCheckTag","patientName:"+model.patientName)
        val path = "${EnvConfig.getConfig().host}${
            String.format(
                Constants.Path.ReportFile.path,
                model.patientID,
                model.reportGuid
            )
        }"
        val patient = patientInfo
        val urlDomain =
            "${EnvConfig.getConfig().host}${
                String.format(
                    Constants.Path.ReportFile.path,
                    model.patientID,
                    model.reportGuid
                )
            }"
        val paramMap: MutableMap<String, Any?> = mutableMapOf(
            "mailType" to 3.toString(),
            "patientCode" to model.patientID,
            "patientName" to patient?.fullName,
            "email" to patient?.mail,
            "reportInfoDTOList" to mutableListOf(
                mutableMapOf(
                    "reportGuid" to model.reportGuid,
                    "reportPubDt" to model.reportPubDt,
                    "reportType" to model.reportType,
                    "reportUrlDomain" to urlDomain
                )
            )
        )
        var bundle: Bundle? = null
        val jsonStr = if (!isLis) {
            val dataList = mutableMapOf<String, Any?>(
                "pdf_url" to path,
                "title" to getStringRes(R.string.i18n_my_report),
                "email_info" to GsonUtils.instance.toJson(paramMap),
                "readComments" to model.readComments,
                "doctorName" to model.doctorName,
                "reportName" to model.reportName,
                "patientId" to model.patientID,
                "isSupportFilm" to (model.isSupportFilm == true).toString(),
                "reportGuid" to model.reportGuid,
                "commentsTime" to model.readDate
            )
            GsonUtils.instance.toJson(dataList)
        } else {
            bundle = Bundle().apply {
                putString("readComments", model.readComments)
                putString("isSupportFilm", (model.isSupportFilm == true).toString())
                putString("showTitleBar", "NO")
                putString("reportName", model.reportName)
                putString("reportId", model.reportId)
                putString("patientID", model.patientID)
                putString("patientName", patient?.patientName)
                putString("pdf_url", path)
                putString("title", getStringRes(R.string.i18n_my_report))
                putString("email_info", GsonUtils.instance.toJson(paramMap))
                putString("doctorName", model.doctorName)
                putString("reportGuid", model.reportGuid)
                putString("commentsTime", model.readDate)
            }
            null
        }
        // When sensLevel is above 0, the payload is handed to ReportQueryActivity for
        // verification; if the context is some other activity, nothing opens.
        if (model.sensLevel > 0 && useActivityRoute) {
            (context as? ReportQueryActivity)?.requestVerification(jsonStr, bundle)
        } else {
            if (isLis) {
                WebAppNavigator.startWebApp(WebAppId.REPORT_TREND, "/inspectionReport",bundle)
            } else {
                RNAppNewModule.startActivityForRouter(context, "reportDetailPage", jsonStr)
            }
        }
    }

    /**
     * Opens the listed report with this guid (the film menu's "view" once its images are open), as a
     * tap on the row does, from the screen on top.
     */
    fun openReportDetail(reportGuid: String?, reportName: String?) {
        // Finds only reports already loaded into the adapter, and returns silently when the guid
        // is not there or no activity is on top.
        val model = adapter.data.firstOrNull { it.reportGuid == reportGuid } ?: return
        val context = ActivityFinder.getTopActivity() ?: return
        openReport(context, model)
    }

    /**
     * Assigning the patient without isLoad leaves the current list until the next refresh.
     */
    fun setPatientInfo(model: PatientInfo, isLoad: Boolean) {
        patientInfo = model
        if (isLoad) refreshReport(false)
    }

    fun refreshReport(showLoadingState: Boolean) {
        loadReport(isLoadMore = false, showLoadingState = showLoadingState)
    }

    /**
     * Refreshes with showLoadingState false, so the list area switches to PAGE_CONTENT_LOADING
     * while it loads.
     */
    fun setSelectTime(selectTime: String?, isLoad: Boolean) {
        this.selectTime = selectTime
        AppLogger.logErrorTagged("selectTypeTag","selectTime:"+selectTime+",isLoad:"+isLoad)
        if (isLoad) refreshReport(false)
    }

    fun setSelectType(selectType: String?, isLoad: Boolean) {
        this.selectType = selectType
        if (isLoad) refreshReport(false)
    }

    /**
     * The PAGE_ values are the states held by pageState; REPORT_SOURCE_NEW is compared with the
     * auth status result.
     */
    companion object {
        private const val PAGE_LOADING = 0
        private const val PAGE_SUCCESS = 1
        private const val PAGE_EMPTY = 2
        private const val PAGE_UNDER_DEVELOPMENT = 3
        private const val PAGE_CONTENT_LOADING = 4
        private const val REPORT_SOURCE_NEW = 3
    }
}
