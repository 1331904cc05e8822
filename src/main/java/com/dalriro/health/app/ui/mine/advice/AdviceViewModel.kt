/*
 * Loads paged advice lists for two kinds of advice, 0 for unfinished and 1 for finished, and posts
 * each page to its own LiveData. Page numbers and running jobs are kept in SparseArrays keyed by
 * the advice type, so the two lists page independently. Each load cancels that type's earlier job,
 * advances or resets its page, and then checks authorization through MRNUtils. Only entry mode 3
 * actually fetches; any other mode posts an UNAUTH placeholder page. When a fetch yields null, the
 * page number is stepped back.
 */
package com.dalriro.health.app.ui.mine.advice

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.LoadResult
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.mine.AdviceBean
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.MRNUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

class AdviceViewModel : BaseStateViewModel() {
    /**
     * Current page number per advice type, keyed 0 or 1.
     */
    val pageIndexes = SparseArray<Int>(2)
    val unFinishedAdviceList: MutableLiveData<BasePagingBean<AdviceBean>> by lazy {
        MutableLiveData<BasePagingBean<AdviceBean>>()
    }
    val finishedAdviceList: MutableLiveData<BasePagingBean<AdviceBean>> by lazy {
        MutableLiveData<BasePagingBean<AdviceBean>>()
    }

    var patientInfo: PatientInfo? = null

    /**
     * Holds the latest job for each type, so a new load cancels only the earlier load of the same
     * type.
     */
    private var loadJobs = SparseArray<Job>(2)

    fun loadList(isRefreshed: Boolean, adViceType: Int, pageType: Int) {
        setPageType(pageType)
        // Cancelling first keeps an older, slower response from posting over a newer request for
        // the same list.
        loadJobs.get(adViceType)?.run {cancel()  }

        updateState(true)
        // A refresh restarts at page 1, and a load-more goes one page further, for example from 2
        // to 3.
        pageIndexes.put(adViceType, if (isRefreshed) 1 else pageIndexes.get(adViceType) + 1)
        loadJobs.put(adViceType, viewModelScope.launch {
            // The entry mode comes from the patient's authorization status for "EPISODE" and
            // decides which branch runs below.
            setEntryMode(MRNUtils.resultAuthStatus(patientInfo?.patientCode, "EPISODE"))
            var data: BasePagingBean<AdviceBean>?
            if (getEntryMode() == 3) {
                updateState(null, null, true)
                data = resultHttpData {
                    RetrofitFac.apiService.getAdvicePage(
                        HashMap<String, String>().apply {
                            put("satisfactionStatus", adViceType.toString())
                            put("patientCode", patientInfo?.patientCode.toString())
                            put("current", pageIndexes.get(adViceType).toString())
                        }
                    )
                }
                // The last flag is true only when the response exists, its records are empty and
                // it is page 1, which marks an empty first page.
                updateState(
                    false, null, null,
                    data != null && data.records?.isEmpty() == true && data.current == 1
                )
            } else {
                // Any other entry mode is reported as unauthorized
                data = BasePagingBean(
                    1, 1, 1, 1,
                    null,
                    LoadResult.UNAUTH
                )
            }

            // Stepping the page back means the next load-more asks for the same page again, for
            // example 3 goes back to 2 and the next request is for 3.
            if (data == null) {
                pageIndexes.put(adViceType, pageIndexes.get(adViceType) - 1)
            }
            // Any type other than 0 or 1 posts nothing.
            when (adViceType) {
                0 -> {
                    unFinishedAdviceList.postValue(data)
                }
                1 -> {
                    finishedAdviceList.postValue(data)
                }
            }
        })
    }
}
