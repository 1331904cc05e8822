/*
 * Loads a patient's pre-charge records in two steps: one coroutine fetches authorization data,
 * resolves an entry mode from it, and queries the records only when that mode is 3. Results go to
 * preChargeList, and loading, auth and empty states go through the base class's postState. Each
 * new load cancels the previous job so an older response cannot overwrite newer data. Opening a
 * record starts a web page for it and reports its bill number to modifyRedDotState.
 */
package com.dalriro.health.app.ui.precharge

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.AuthItemInfoBean
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.PreChargeBean
import com.dalriro.health.app.bean.request.PreChargeRequest
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.MRNUtils
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PreChargeViewModel : BaseStateViewModel() {
    val preChargeList by lazy { MutableLiveData<List<PreChargeBean>?>() }

    var queryNo: String? = ""
        private set
    var patientInfo: PatientInfo? = null

    private var preChargeJob: Job? = null

    fun openPreBillDetail(data: PreChargeBean?) {
        if (data != null) {
            // Records without a preBillNo open nothing.
            data.preBillNo?.also { preBillNo ->
                val params = Bundle()
                params.putString("preBillNo", data.preBillNo)
                params.putString("showTitleBar", "NO")
                WebAppNavigator.startWebApp(WebAppId.MY_BILLS, "/preBill/detail", params)
                modifyRedDotState(preBillNo, 1)
            }
        }
    }

    /**
     * 获取预交费记录
     */
    fun loadPreChargeList(patientCode: String?, pageType: Int) {
        // Stops an earlier load before queryNo and states are reset for this one.
        preChargeJob?.cancel()
        setPageType(pageType)
        postState(true)
        queryNo = patientCode
        preChargeJob = viewModelScope.launch {
            val result: AuthItemInfoBean? =
                resultHttpData { RetrofitFac.getApiService().getAuthItemInfo(queryNo) }
            setEntryMode(MRNUtils.resolveAuthFlag("BILL", result))
            // mode 3 continues to the record query, any other mode clears the list and stops
            if (getEntryMode() != 3) {
                // A job cancelled by a newer load skips posting, so it cannot clear that load's
                // list.
                if (isActive) {
                    postState(false, auth = false)
                    preChargeList.postValue(null)
                }
                // Cancelling does not leave the block at once; the isActive check below keeps this
                // run from posting records.
                cancel()
            } else {
                postState(auth = true)
            }

            //预交费记录
            val preChargeResultData =
                resultHttpData { RetrofitFac.getApiService().queryPreChargeList(PreChargeRequest(queryNo)) }
            // empty is true for both a null result and an empty list.
            postState(false, empty = preChargeResultData.isNullOrEmpty())
            if (isActive) {
                preChargeList.postValue(preChargeResultData)
            }
        }
    }

    fun modifyRedDotState(businessNo: String, businessType: Int) {
        viewModelScope.launch {
            resultHttpData { RetrofitFac.getApiService().modifyRedDotState(businessNo, businessType) }
        }
    }

    fun selectDefaultTab() {
        // Sets mode 1 locally without a request; the next load replaces it with the resolved mode.
        setEntryMode(1)
    }
}
