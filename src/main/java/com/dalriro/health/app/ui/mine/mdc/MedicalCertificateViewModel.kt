/*
 * Backs the medical certificate screen: it loads the patient's departments, pages through
 * certificate records and fetches PDF file addresses, publishing each result through LiveData for
 * observers. Each request runs in viewModelScope, and its Job is kept so that a new call of the
 * same kind cancels the one still running. The last department, patient and time range are stored
 * in fields, and loadMdcList uses them as defaults, so a call without arguments repeats or extends
 * the previous query. The load state is used as the page counter: it is set, raised or lowered
 * here before and after each request. An authorization check runs before every list request and
 * decides whether the list or an unauthorized marker is posted.
 */
package com.dalriro.health.app.ui.mine.mdc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.DptInfoItem
import com.dalriro.health.app.bean.mine.MdcFileInfo
import com.dalriro.health.app.bean.mine.MedCertRecord
import com.dalriro.health.app.bean.mine.MedicalCertificateBean
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.ext.jumpToRouterWithParams
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.medication.PopTime
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.MRNUtils
import com.dalriro.health.app.utils.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class MedicalCertificateViewModel : BaseStateViewModel() {
    private var mdcJob: Job? = null
    private var pdfJob: Job? = null
    private var resetJob: Job? = null

    private var patientInfo: PatientInfo? = null
    private val mdcList: MutableLiveData<BasePagingBean<MedicalCertificateBean>> by lazy { MutableLiveData() }
    private val dptResult: MutableLiveData<BasePagingBean<DptInfoItem>> = MutableLiveData()
    private val pdfResult: MutableLiveData<List<MdcFileInfo>> = MutableLiveData()
    private var departmentId: String? = ""
    private var patientId: String? = ""
    /**
     * Starts at the same range that resetQuery restores when clearing, so a cleared query matches
     * a fresh one.
     */
    private var popTime = PopTime.SIX_M_RCT

    /**
     * 发起查询时，需要重置pageType
     */
    private fun resetQuery(clear: Boolean) {
        setPageType(2)
        setEntryMode(1)
        if (clear) {
            departmentId = ""
            popTime = PopTime.SIX_M_RCT
        }
    }

    fun refresh(init: Boolean, clear: Boolean) {
        // Cancelling first keeps an older department response from being posted after a newer one.
        resetJob?.cancel()
        resetQuery(clear)
        postState(isLoading = true)

        resetJob = viewModelScope.launch {
            val result = resultHttpData {
                RetrofitFac.instance.getApiService()
                    .getMedCertDepartments(
                        patientInfo?.patientCode, PopTime.ONE_Y_RCT.startTime(), PopTime.ONE_Y_RCT.endTime()
                    )
            }
            // When neither case applies, loading stays on here; loadMdcList is the method in this
            // class that posts it false again.
            if (init || result == null) {
                postState(isLoading = false)
            }
            dptResult.postValue(result)
        }
    }

    fun setPatientInfo(patientInfo: PatientInfo?) {
        this.patientInfo = patientInfo
    }

    fun getPatientInfo(): PatientInfo? {
        return patientInfo
    }

    fun getDepartmentId(): String? {
        return departmentId
    }

    fun getPatientId(): String? {
        return patientId
    }

    fun getDptResult(): MutableLiveData<BasePagingBean<DptInfoItem>> {
        return dptResult
    }

    fun getMdcListLiveData(): MutableLiveData<BasePagingBean<MedicalCertificateBean>> {
        return mdcList
    }

    fun loadMdcList(
        departmentId: String? = this.departmentId, patientId: String? = this.patientInfo?.patientCode,
        time: PopTime = this.popTime, isFirst: Boolean = false, pageType: Int = 2
    ) {
        mdcJob?.cancel()
        setPageType(pageType)
        postState(isLoading = true)
        // Stored before the request, so the defaults of the next call reuse these values even if
        // this request fails.
        this.departmentId = departmentId
        this.patientId = patientId
        this.popTime = time

        // The load state is the page number sent as current: a first load requests page 1, and
        // each later call asks for the next page, e.g. 2 becomes 3.
        if (isFirst) {
            setLoadState(1)
        } else {
            setLoadState(getLoadState() + 1)
        }

        mdcJob = viewModelScope.launch {
            val authResp = resultHttpData {
                // Reads the stored field rather than the parameter; both hold the same value after
                // the assignments above.
                RetrofitFac.instance.getApiService().getAuthItemInfo(this@MedicalCertificateViewModel.patientId)
            }
            val mdcCode = "MEDICAL_REPORT"
            setEntryMode(MRNUtils.resolveAuthFlag(mdcCode, authResp))
            // Only entry mode 3 counts as authorized; every other value returned by
            // resolveAuthFlag takes the unauthorized path.
            val hasAuth = getEntryMode() == 3
            if (!hasAuth) {
                if (isActive) {
                    // Posts a marker bean with LoadResult.UNAUTH and no records in place of a
                    // list, so observers can tell the two cases apart.
                    mdcList.postValue(
                        BasePagingBean<MedicalCertificateBean>(1, 1, 1, 1, null, LoadResult.UNAUTH)
                    )
                }
                // Undoes the page increment, so a retry after authorization requests the same page
                // again.
                setLoadState(getLoadState() - 1)
                // cancel() marks this coroutine cancelled, and the return below ends it before the
                // list request is built.
                cancel()
                // Still runs after cancel() because nothing suspends between the two calls, so
                // loading is cleared.
                postState(isLoading = false)
                return@launch
            } else {
                postState(auth = hasAuth)
            }
            val mdcResult = resultHttpData {
                // Japanese is requested with the Chinese code
                val webCode: String =
                    if (LanguageUtils.getWebCode() == "ja_JP") "zh_CN" else LanguageUtils.getWebCode()
                RetrofitFac.instance.getApiService().getMDCList(
                    lang = webCode, departmentId, patientId,
                    time.startTime(), time.endTime(), true, current = getLoadState().toString()
                )
            }
            // Empty is reported only for a failed request or an empty first page; an empty page 3,
            // for example, is not marked empty.
            postState(empty = (mdcResult == null || (mdcResult.records?.isEmpty() == true && mdcResult.current == 1)))
            if (mdcResult == null) {
                // A failed request rolls the counter back, so the next call asks for the same page
                // instead of skipping it.
                setLoadState(getLoadState() - 1)
            }
            postState(isLoading = false)
            // Skips posting when this job was cancelled by a newer call, so stale pages never
            // reach the observer.
            if (isActive) {
                mdcList.postValue(mdcResult)
            }
        }
    }

    fun getPdfResult(): MutableLiveData<List<MdcFileInfo>> {
        return pdfResult
    }

    fun getMdcPdfFile(mdcInfos: List<MedCertRecord>, jumpDirect: Boolean = false) {
        showDefaultMessage()
        pdfJob?.cancel()
        pdfJob = viewModelScope.launch {
            try {
                val mcIdArrays = ArrayList<String>()
                mdcInfos.forEach {
                    // A record without an id is sent as an empty string, keeping one entry per
                    // record in the request.
                    mcIdArrays.add(it.medCertId ?: "")
                }
                val resp =
                    RetrofitFac.instance.getApiService()
                        .getMdcFileUrls(GsonUtils.instance.toJson(mutableMapOf("mcIdArrays" to mcIdArrays)))
                if (resp == null || resp.data.isNullOrEmpty()) {
                    // When resp is null, the unknown error message is shown.
                    ToastUtils.showToast(App.get(), resp?.msg ?: getStringRes(R.string.i18n_unknown_error))
                } else {
                    if (jumpDirect) {
                        // Copies the returned reportUrlDomain onto the first record whose id
                        // matches, so the page opened next receives the PDF address.
                        val first = mdcInfos[0]
                        resp.data.forEach {
                            if (it.mcId == first.medCertId) {
                                first.reportUrlDomain = it.reportUrlDomain
                            }
                        }
                        openPdfEmailPage(mdcInfos[0])
                    }
                    pdfResult.postValue(resp.data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The toast is suppressed when the job was cancelled, but hideLoading below still
                // runs on every path.
                if (isActive) {
                    ToastUtils.showToast(App.get(), getStringRes(R.string.i18n_unknown_error))
                }
            }
            hideLoading()
        }
    }

    fun openPdfEmailPage(data: MedCertRecord) {
        val medCertInfoDTO = ArrayList<MutableMap<String, String>>()
        medCertInfoDTO.add(
            mutableMapOf(
                "caPdfId" to (data.episodeId ?: ""),
                "medCertType" to (data.deptName ?: ""),
                "reportUrlDomain" to (data.reportUrlDomain ?: "")
            )
        )
        val emailStr = patientInfo?.mail ?: ""
        val contentMap = mutableMapOf(
            "mailType" to 6.toString(),
            "patientCode" to this.patientInfo?.patientCode,
            "patientName" to this.patientInfo?.patientName,
            "email" to emailStr,
            "medCertInfoDTOList" to medCertInfoDTO,
            "terminal" to "android",
            "language" to if (LanguageUtils.isEn()) "1" else "3",
        )
        val contentStr = GsonUtils.instance.toJson(contentMap)
        // The log leaves out the patient's name, code and email.
        AppLogger.e("overCheckTag", "emailStr length:" + contentStr?.length)

        // The same JSON is passed both as emailStr and as email_info, and the record's
        // reportUrlDomain is passed as pdf_url.
        App.get().jumpToRouterWithParams(
            "pdfPage",
            "mailType" to 6,
            "emailStr" to contentStr,
            "pdf_url" to data.reportUrlDomain,
            "title" to App.get().getString(R.string.i18n_jDF2CWG9_1637308408878_info),
            "mdcId" to data.episodeId,
            "email_info" to contentStr
        )
    }
}
