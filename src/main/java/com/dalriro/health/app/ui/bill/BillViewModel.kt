/*
 * Loads a patient's bill data and exposes the outcome through LiveEvent fields that a screen
 * observes. For unpaid bills, loadUnPayBillList first fetches the authorization item in a
 * coroutine and starts the Rx request for the list only when the resolved flag equals 3.
 * queryAuthStatus runs the same authorization check through Rx and reports the result as a map.
 * fetchPayBillPage returns a cold Observable for one page of paid bills, so the caller subscribes
 * and observes it. pageState, hasData and the result fields are shared by all these paths, and
 * each path writes its latest value over them.
 */
package com.dalriro.health.app.ui.bill

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.bean.AuthItemInfoBean
import com.dalriro.health.app.bean.BasePagingBean
import com.dalriro.health.app.bean.PayBillInfoBean
import com.dalriro.health.app.bean.UnPayBillInfoBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.MRNUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class BillViewModel : BaseViewModel() {
    /**
     * Receives either the server response or, on failure, an empty body that carries only the
     * error message, so observers always get a value after a request ends.
     */
    val unPayBillResult: MutableLiveData<BaseResponseBody<List<UnPayBillInfoBean?>?>?> = LiveEvent()
    val pageState: MutableLiveData<Int?> = LiveEvent()
    var billDisposable: Disposable? = null
    var authDisposable: Disposable? = null
    val authState: MutableLiveData<Int?> = LiveEvent()
    val authResults: MutableLiveData<Map<String, Int>?> = LiveEvent()
    /**
     * Starts as false so that observers reading it before any request see that no data is present.
     */
    val hasData: MutableLiveData<Boolean?> = LiveEvent<Boolean>().apply { value = false }

    private var loadJob: Job? = null

    /** Page the bill lists load from; every reload starts again from the first page. */
    private var pageNum = 1

    /**
     * Matches the starting value of pageNum, so callers can reset paging without repeating the
     * literal 1.
     */
    fun getFirstPageNum(): Int = 1

    fun setPageNum(page: Int) {
        pageNum = page
    }

    /**
     * Runs only after loadUnPayBillList has seen the authorized flag. The subscription is bound to
     * the owner's ON_DESTROY event, not to loadJob, so cancelling that job does not stop a request
     * that has already started.
     */
    private fun requestUnPayBillList(
        isPullRefresh: Boolean,
        patientCode: String,
        episodeType: String?,
        deptCode: String?,
        beginDate: String?,
        endDate: String?,
        owner: LifecycleOwner
    ) {
        // Adds only the filters that are non-empty. With patientCode "P1", deptCode null and
        // episodeType "", the body is just {"patientCode":"P1"}.
        val queryJson = JSONObject().apply {
            put("patientCode", patientCode)
            if (!episodeType.isNullOrEmpty()) put("episodeType", episodeType)
            if (!deptCode.isNullOrEmpty()) put("deptCode", deptCode)
            if (!beginDate.isNullOrEmpty()) put("beginDate", beginDate)
            if (!endDate.isNullOrEmpty()) put("endDate", endDate)
        }
        val requestBody = queryJson.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        RetrofitHelper.getInstance().apiService
            .getUnpaidFeeList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)) )
            .subscribe(object : SimpleObserver<BaseResponseBody<List<UnPayBillInfoBean?>?>?>() {
                override fun handleValue(t: BaseResponseBody<List<UnPayBillInfoBean?>?>?) {
                    unPayBillResult.value = t

                    // A null body, null data or empty list all set pageState to 2 and hasData to
                    // false; any non-empty list sets 1 and true.
                    if (t?.data.isNullOrEmpty()) {
                        pageState.value = 2
                        hasData.value = false
                    } else {
                        pageState.value = 1
                        hasData.value = true
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Kept so the subscription can be disposed outside this observer as well as by
                    // AutoDispose.
                    billDisposable = d
                }

                // The error path sets the same state as an empty result, then publishes a
                // synthetic body so that observers of unPayBillResult are still notified.
                override fun handleError(e: Throwable?) {
                    pageState.value = 2
                    hasData.value = false
                    val response = BaseResponseBody<List<UnPayBillInfoBean?>?>()
                    response.setThrowable(e?.message)
                    unPayBillResult.value = response
                }
            })
    }

    /**
     * Only a false argument changes state, to 3; true leaves pageState as the other steps set it.
     */
    fun updatePageState(hasAuth: Boolean) {
        if (!hasAuth) {
            pageState.value = 3
        }
    }

    /**
     * Cancels the coroutine from loadUnPayBillList and disposes the disposable passed in, which
     * may differ from the authDisposable field. A null or already disposed argument is skipped.
     */
    fun cancelRequests(authDisposable: Disposable?) {
        loadJob?.cancel()
        if (authDisposable?.isDisposed == false) {
            authDisposable.dispose()
        }
    }

    /**
     * The hasData argument is published at once, before the request returns, so observers see it
     * even if the call fails.
     */
    fun queryAuthStatus(
        requestType: Int,
        patientCode: String,
        owner: LifecycleOwner,
        hasLoading : Boolean,
        hasData : Boolean
    ) {
        if (hasLoading) {
            pageState.value = 4
        }
        this.hasData.value = hasData
        RetrofitHelper.getInstance().apiService
            .getAuthItemInfo(patientCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)) )
            .subscribe(object : SimpleObserver<BaseResponseBody<AuthItemInfoBean?>?>() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    authDisposable = d
                }

                override fun handleValue(t: BaseResponseBody<AuthItemInfoBean?>?) {
                    // Missing data is reported as hasRequestAuth 1 and moves the page to state 3,
                    // the same as a network error in handleError.
                    if (t?.data == null) {
                        authResults.value = mutableMapOf(
                            "requestType" to requestType,
                            "hasRequestAuth" to 1
                        )
                        updatePageState(false)
                    } else {
                        val hasAuth = MRNUtils.resolveAuthFlag("BILL", t.data)
                        authResults.value = mutableMapOf(
                            "requestType" to requestType,
                            "hasRequestAuth" to hasAuth
                        )
                        // The page moves to state 3 unless the resolved flag is exactly 3. For
                        // example, a flag of 1 gives 3, while 3 leaves pageState unchanged.
                        updatePageState(hasAuth == 3)
                    }
                }

                override fun handleError(t: Throwable?) {
                    authResults.value =
                        mutableMapOf("requestType" to requestType, "hasRequestAuth" to 1)
                    updatePageState(false)
                }
            })

    }

    fun loadUnPayBillList(
        isPullRefresh: Boolean,
        patientCode: String,
        episodeType: String?,
        deptCode: String?,
        beginDate: String?,
        endDate: String?,
        owner: LifecycleOwner
    ) {

        // The job is stored so that cancelRequests can stop it while the authorization call is
        // still suspended.
        loadJob = viewModelScope.launch {
            if (!isPullRefresh) {
                pageState.value = 4
            }

            // On a pull refresh that follows an earlier result, hasData is cleared only if that
            // result was empty, so existing rows stay marked as present during the refresh. Every
            // other call clears it.
            if (isPullRefresh && unPayBillResult.value != null) {
                if (unPayBillResult.value?.data.isNullOrEmpty()) {
                    hasData.value = false
                }
            } else {
                hasData.value = false
            }

            val authItem = resultHttpData<AuthItemInfoBean> {
                RetrofitFac.apiService.getAuthItemInfo(patientCode)
            }
            // Written to authState before use so that observers see the raw flag, including values
            // other than 3.
            authState.value = MRNUtils.resolveAuthFlag("BILL", authItem)
            val isAuthed = authState.value == 3

            updatePageState(isAuthed)
            if (isAuthed) {
                requestUnPayBillList(
                    isPullRefresh,
                    patientCode,
                    episodeType,
                    deptCode,
                    beginDate,
                    endDate,
                    owner
                )
            }

        }
    }

    /**
     * The pageState and hasData writes at the start use setValue, so this must be called on the
     * main thread. The map step runs on the io thread and therefore uses postValue.
     */
    fun fetchPayBillPage(
        isPullRefresh: Boolean,
        page: Int,
        size: Int,
        patientCode: String,
        episodeType: String?,
        deptCode: String?,
        beginDate: String?,
        endDate: String?
    ): Observable<BaseResponseBody<BasePagingBean<PayBillInfoBean>?>> {
        if (page == 1 && !isPullRefresh) {
            pageState.value = 4
        }
        // Clears hasData only for a first-page load that is not a pull refresh. If hasData is
        // already false, it stays false.
        if ((page == 1 && !isPullRefresh) || hasData.value == false) {
            hasData.value = false
        }

        val queryJson = JSONObject().apply {
            put("patientCode", patientCode)
            if (!episodeType.isNullOrEmpty()) put("episodeType", episodeType)
            if (!deptCode.isNullOrEmpty()) put("deptCode", deptCode)
            if (!beginDate.isNullOrEmpty()) put("beginDate", beginDate)
            if (!endDate.isNullOrEmpty()) put("endDate", endDate)
            // The paging values go in a nested pageQuery object, with page sent as current.
            val pageQuery = JSONObject()
            pageQuery.put("current", page)
            pageQuery.put("size", size)
            put("pageQuery", pageQuery)
        }
        val requestBody = queryJson.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaType())

        return RetrofitHelper.getInstance().apiService.getPayedBillList(requestBody)
            .subscribeOn(Schedulers.io())
            .map(object : Function<BaseResponseBody<BasePagingBean<PayBillInfoBean>?>, BaseResponseBody<BasePagingBean<PayBillInfoBean>?>> {
                override fun apply(response: BaseResponseBody<BasePagingBean<PayBillInfoBean>?>): BaseResponseBody<BasePagingBean<PayBillInfoBean>?> {
                    // Only page 1 can report an empty state. With page 1 and no records the result
                    // is 2, and any later page gives 1 even if its records are empty.
                    val pageState = if (page == 1) {
                        if (response?.data?.records.isNullOrEmpty()) 2 else 1
                    } else {
                        1
                    }
                    this@BillViewModel.pageState.postValue(pageState)

                    // Follows the same rule as pageState: page 1 decides from its records, and
                    // later pages always report true so that loading more never hides rows already
                    // shown.
                    val hasData = if (page == 1) {
                        !response?.data?.records.isNullOrEmpty()
                    } else {
                        true
                    }
                    this@BillViewModel.hasData.postValue(hasData)

                    // The response passes through unchanged; the mapping exists only for its side
                    // effects on the LiveData fields.
                    return response
                }
            })
    }
}
