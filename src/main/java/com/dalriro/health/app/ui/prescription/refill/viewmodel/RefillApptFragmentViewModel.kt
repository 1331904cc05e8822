/*
 * Loads the refill appointment list for the current patient and publishes it through LiveData.
 * Setting a patient, refresh and loadMore all go through loadRefillAppt, which cancels any running
 * load and then, in a coroutine, checks an auth status for the patient code before it fetches the
 * list. postResults wraps the list, marks it as a refresh or a load-more in result, and then sets
 * state. A patient must be set first, because no request starts without a patient code.
 */
package com.dalriro.health.app.ui.prescription.refill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptDataType
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptLoadResult
import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean
import com.dalriro.health.app.ui.prescription.refill.bean.RefillType
import com.dalriro.health.app.utils.MRNUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RefillApptFragmentViewModel : BaseViewModel() {

    /**
     * Holds the last value returned by MRNUtils.resultAuthStatus and stays 0 until a load has
     * reached that call.
     */
    var mrnState = 0

    var patientInfo: PatientInfo? = null
        private set

    private var loadJob: Job? = null

    /**
     * Sent as the type argument of every request, so change it before calling refresh to load
     * another category.
     */
    var refillType: RefillType = RefillType.InProgress

    /** UI 状态 */
    val state = MutableLiveData<Int>()

    val result = MutableLiveData<RefillApptLoadResult>()

    /**
     * Setting a patient always triggers a reload with showLoading false, so state first becomes 4
     * in loadRefillAppt.
     */
    fun updatePatientInfo(model: PatientInfo) {
        patientInfo = model
        refresh(false)
    }

    fun refresh(isRefresh: Boolean) {
        loadRefillAppt(isLoadMore = false, showLoading = isRefresh)
    }

    fun loadMore() {
        loadRefillAppt(isLoadMore = true, showLoading = false)
    }

    /**
     * Forgets the patient and stops a running load, so nothing of the previous patient is posted;
     * the next patient set loads afresh.
     */
    fun reset() {
        loadJob?.cancel()
        patientInfo = null
        mrnState = 0
    }

    fun showEmptyState() {
        state.value = 4
    }

    private fun loadRefillAppt(isLoadMore: Boolean, showLoading: Boolean) {
        // Cancelling an active job stops its coroutine before it posts anything, so only the
        // latest request can update result and state.
        loadJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // Only a plain reload (not load-more, no loading indicator) sets state 4 up front; this
        // happens even when no patient code exists and no request follows.
        if (!isLoadMore && !showLoading) {
            state.value = 4
        }

        patientInfo?.patientCode?.let { code ->
            loadJob = viewModelScope.launch {
                mrnState = MRNUtils.resultAuthStatus(
                    code,
                    "MEDICAL_REPORT"
                )

                // 认证状态不为 3 时不加载列表
                if (mrnState != 3) {
                    state.postValue(3)
                    return@launch
                }

                val dataList =
                    resultHttpData { RetrofitFac.apiService.getRefillingAppts(code, refillType.type) }
                postResults(isLoadMore, dataList?.filterNotNull())
            }
        }
    }

    private fun postResults(
        isLoadMore: Boolean,
        list: List<RefillApptResponseBean>?
    ) {
        // Every page is wrapped with fixed paging values of 1 and LoadResult.COMPLETE, whatever
        // mode was requested.
        val responseModel = BasePagingBean(
            1,
            1, 1, 1,
            list,
            LoadResult.COMPLETE
        )
        if (isLoadMore) {
            result.value = RefillApptLoadResult(
                RefillApptDataType.LoadMore,
                responseModel
            )
        } else {
            result.value = RefillApptLoadResult(
                RefillApptDataType.Refresh,
                responseModel
            )
        }
        // Set after result, so observers of state already have the new list: 2 for a null or empty
        // list, otherwise 1.
        state.value = if (list.isNullOrEmpty()) 2 else 1
    }
}
