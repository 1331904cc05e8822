/*
 * Backs the medication inquiry screen: queryMdcList checks the patient's access grant and then
 * loads one page of prescriptions, and reset restores default filters and loads the department
 * list. Both start a coroutine in viewModelScope and cancel their own previous job first, so only
 * the latest request of each kind posts results. The last used filters and the page counter stay
 * in fields, so a bare queryMdcList() call fetches the next page with the same filters.
 */
package com.dalriro.health.app.ui.medication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.DptInfoItem
import com.dalriro.health.app.bean.mine.MedicationInquiryBean
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.MRNUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * description: 用药查询页面ViewModel
 *
 */
class MedicationInquiryViewModel : BaseStateViewModel() {

    val mdcList: MutableLiveData<BasePagingBean<MedicationInquiryBean>> by lazy { MutableLiveData() }
    val dptResult: MutableLiveData<List<DptInfoItem>> by lazy { MutableLiveData() }

    /**
     * Kept so that a new query can cancel one still in flight.
     */
    private var mdcJob: Job? = null
    private var resetJob: Job? = null

    //科室id
    var departmentId: String? = ""
        private set

    //接收状态
    private var receiveStatus: String? = ""

    var patientInfo: PatientInfo? = null

    //就诊人Id
    var patientId: String? = ""
        private set

    private var timeRange: PopTime = PopTime.ONE_Y_RCT

    /**
     * Defaults come from the last stored filters, so callers pass only what changes.
     */
    fun queryMdcList(
        deptCode: String? = departmentId,
        receiveState: String? = receiveStatus,
        patientCode: String? = patientInfo?.patientCode,
        period: PopTime = timeRange,
        isInit: Boolean = false,
        type: Int = 2,
    ) {
        mdcJob?.cancel()
        pageType = type
        postState(true)
        this.departmentId = deptCode
        this.receiveStatus = receiveState
        this.patientId = patientCode
        this.timeRange = period
        // loadState is the page number sent as "current": 1 on init, otherwise the next page, e.g.
        // 2 becomes 3.
        loadState = if (isInit) 1 else loadState + 1
        mdcJob = viewModelScope.launch {
            val authItem = resultHttpData {
                RetrofitFac.apiService.getAuthItemInfo(patientId)
            }
            entryMode = MRNUtils.resolveAuthFlag("MEDICAL_REPORT", authItem)
            // Only an auth flag of 3 lets the page load; any other value posts an UNAUTH result
            // and undoes the page increment.
            if (entryMode != 3) {
                //未授权时通知页面并取消本次请求
                if (isActive) {
                    // The isActive check keeps a cancelled job from posting over a newer query's
                    // result.
                    mdcList.postValue(
                        BasePagingBean(1, 1, 1, 1, null, LoadResult.UNAUTH)
                    )
                }
                loadState--
                cancel()
            } else {
                postState(reloadGrant = true)
            }
            val data = resultHttpData {
                val map = mutableMapOf(
                    "deptCode" to deptCode,
                    "patientCode" to patientCode,
                    "beginDate" to period.startTime(),
                    "endDate" to period.endTime(),
                    "mrnStatus" to true.toString(),
                    "current" to loadState.toString(),
                    "size" to "10",
                )
                // Any other receive state, including empty, sends no receiveStatus key, so the
                // filter is left out.
                if (receiveState == "0" || receiveState == "1") {
                    map["receiveStatus"] = receiveState
                }
                RetrofitFac.apiService.getPrescriptionPage(
                    if (LanguageUtils.isUseZh()) "zh_CN" else LanguageUtils.getWebCode(),
                    map.mapValues { it.value.orEmpty() }
                )
            }
            // True when the request failed or the first page came back empty; an empty page 3
            // gives false.
            val noMoreData = data == null || (data.records?.isEmpty() == true && data.current == 1)

            postState(noMoreData = noMoreData)

            // A failed page is rolled back, so the next call asks for the same page again.
            if (data == null) loadState--

            postState(false)

            if (isActive) mdcList.postValue(data)
        }
    }

    /**
     * 重置全局变量
     *
     * @param isClear 是否清除全局变量数据
     */
    private fun resetFilters(isClear: Boolean) {
        pageType = 2
        entryMode = 1
        if (isClear) {
            timeRange = PopTime.ONE_Y_RCT
            departmentId = ""
            receiveStatus = ""
        }
    }

    /**
     * 重置状态
     *
     * @param isInit 是否初始化
     * @param isClear 是否清空数据
     */
    fun reset(isInit: Boolean, isClear: Boolean) {
        // Cancels an earlier department load so its result cannot arrive after this one.
        resetJob?.cancel()
        resetFilters(isClear)
        postState(true)
        resetJob = viewModelScope.launch {
            val dptData = resultHttpData {
                RetrofitFac.apiService.getPrescriptionDepartments(this@MedicationInquiryViewModel.patientInfo?.patientCode)
            }
            // The loading state ends here only on init or when the fetch failed; dptResult is
            // still posted, with null on failure.
            if (isInit || dptData == null) postState(false)
            dptResult.postValue(dptData)
        }
    }
}
