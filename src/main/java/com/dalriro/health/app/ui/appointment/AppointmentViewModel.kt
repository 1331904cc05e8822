/*
 * Backs the appointment screens. It fetches department booking limits, nearby hospital sites, a
 * department's doctors and a doctor's calendar status, and exposes each result through its own
 * LiveData. Department limits and site lists use RxJava chains tied to a caller's LifecycleOwner.
 * Doctor and calendar loads run as coroutines in viewModelScope and report loading and empty
 * states through postState. requestParams holds doctor filters that persist between
 * loadDoctorsByDate calls until clear() or a new query resets them, and isParamChanged and
 * hasParam let callers check those filters first.
 */
package com.dalriro.health.app.ui.appointment

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.dalriro.health.app.bean.DateBean
import com.dalriro.health.app.bean.DepartmentLimitBean
import com.dalriro.health.app.bean.appointment.ScheduleModel
import com.dalriro.health.app.bean.request.HospitalInfoBean
import com.dalriro.health.app.bean.request.HospitalLocationBean
import com.dalriro.health.app.core.BaseStateViewModel
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.net.SimpleObserver
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.remote.api.ServiceApi
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.viewmodel.LiveEvent
import com.tencent.map.geolocation.TencentLocation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppointmentViewModel : BaseStateViewModel() {

    val hospitalInfoLiveData: MutableLiveData<List<HospitalInfoBean>?> = LiveEvent()

    val hospitalLocationLiveData: MutableLiveData<BaseResponseBody<List<HospitalLocationBean>>?> = LiveEvent()

    val departmentLimitLiveData: MutableLiveData<BaseResponseBody<DepartmentLimitBean>?> = LiveEvent()

    val calendarReserveStatus by lazy { MutableLiveData<List<ScheduleModel>>() }

    val dates = mutableListOf<DateBean>()

    val statusMessage = MutableLiveData<String>()

    /**
     * Passed as the first argument of getAppSiteList; it starts as an empty string rather than
     * null.
     */
    var locationQuery: String? = ""

    var serverCode: String? = null

    /**
     * Uses serverCode once it has been set and otherwise falls back to
     * LanguageUtils.getServerCode(), so every request in this class resolves the code the same
     * way.
     */
    fun resolveServerCode(): String = serverCode ?: LanguageUtils.getServerCode()

    /**
     * Filters collected by loadDoctorsByDate. Entries survive between calls and are removed only
     * by clear(), either called directly or through isNewQuery.
     */
    val requestParams = mutableMapOf<String, String>()

    private var doctorsJob: Job? = null

    private var reserveStatusJob: Job? = null

    fun isParamChanged(key: String, value: String): Boolean {
        // A missing or empty stored value counts as changed even when value is also empty. For
        // example, stored null with value "" gives true, while stored "a" with value "a" gives
        // false.
        return TextUtils.isEmpty(requestParams[key]) || value != requestParams[key]
    }

    fun hasParam(key: String): Boolean {
        return !TextUtils.isEmpty(requestParams[key])
    }

    fun loadDepartmentLimit(lifecycleOwner: LifecycleOwner?, departmentId: String?, doctorId: String?) {
        // The subscription is disposed when lifecycleOwner reaches ON_DESTROY, so no result is
        // delivered after that.
        HttpManager.getInstance()
                .getService(ServiceApi::class.java)
                .getDepartmentLimit(resolveServerCode(), departmentId, doctorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : SimpleObserver<BaseResponseBody<DepartmentLimitBean>>() {
                    override fun handleError(e: Throwable) {
                        // A failure is wrapped in a fresh BaseResponseBody that carries only the
                        // error message, so observers handle success and failure through the same
                        // LiveData and type.
                        val departmentLimitBeanBaseResponseBody = BaseResponseBody<DepartmentLimitBean>()
                        departmentLimitBeanBaseResponseBody.setThrowable(e.message)
                        departmentLimitLiveData.setValue(departmentLimitBeanBaseResponseBody)
                    }

                    override fun handleValue(body: BaseResponseBody<DepartmentLimitBean>) {
                        departmentLimitLiveData.setValue(body)
                    }
                })
    }

    /**
     * 获取所有医生
     */
    fun loadDoctorsByDate(siteCode: String?, cmsDepartmentId: String, extraParams: Map<String, String>?, location: TencentLocation?,
                          isNewQuery: Boolean =false) {
        // Switches the state to loading before anything is sent.
        showDefaultMessage()
        if (isNewQuery) {
            clear()
        }
        if (null != extraParams) {
            // Merging first means a key from this call overwrites the same key from an earlier
            // call.
            requestParams.putAll(extraParams)
        }
        val params = HashMap<String, String>().apply {
            // The accumulated filters go out only when this call brings non-empty extraParams.
            // With null or empty extraParams only cmsDepartmentId and the location are sent, even
            // if requestParams still holds earlier filters.
            if (null != extraParams && extraParams.isNotEmpty()) {
                putAll(requestParams)
            }
            // Put after the merge, so it overrides any cmsDepartmentId key held in requestParams.
            put("cmsDepartmentId", cmsDepartmentId)
            if (null != location) {
                put("lat", location.latitude.toString())
                put("lng", location.longitude.toString())
            }
        }
        // Cancelling the previous job stops a slower, earlier response from overwriting the result
        // of this newer query.
        doctorsJob?.cancel()
        doctorsJob = viewModelScope.launch {
            val hospitals = resultHttpData {
                RetrofitFac.apiService
                        .getDepartmentDoctors(resolveServerCode(), siteCode, params)
            }
            // Loading ends in both branches. A null or empty list shows the empty state; otherwise
            // the list is published.
            postState(isLoading = false)
            if (hospitals.isNullOrEmpty()) {
                showEmptyState()
            } else {
                postState(isLoading = false, empty = false)
                hospitalInfoLiveData.setValue(hospitals)
            }
        }
    }

    fun loadHospitalLocations(lifecycleOwner: LifecycleOwner?, location: TencentLocation?) {

        // lat and lng are added only when a location is known; with a null location the map stays
        // empty.
        val hashMap = HashMap<String, String>().apply {
            if (null != location) {
                put("lat", location.latitude.toString())
                put("lng", location.longitude.toString())
            }
        }
        HttpManager.getInstance()
                .getService(ServiceApi::class.java)
                .getAppSiteList(locationQuery, resolveServerCode(), hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(object : SimpleObserver<BaseResponseBody<List<HospitalLocationBean>>>() {
                    override fun handleValue(body: BaseResponseBody<List<HospitalLocationBean>>) {
                        hospitalLocationLiveData.value = body
                    }

                    override fun handleError(e: Throwable) {
                        val listBaseResponseBody = BaseResponseBody<List<HospitalLocationBean>>()
                        listBaseResponseBody.setThrowable(e.message)
                        hospitalLocationLiveData.value = listBaseResponseBody
                    }
                })
    }

    fun loadReserveStatus(siteCode: String?, cmsDepartmentId: String?, cmsDoctorId: String?, cmsHospitalId: String?) {
        showDefaultMessage()
        // Uses the same cancel-and-replace pattern as doctorsJob, so only the latest calendar
        // request publishes.
        reserveStatusJob?.cancel()
        reserveStatusJob = viewModelScope.launch {
            val scheduleList = resultHttpData {
                RetrofitFac.apiService
                        .getCalendarReserveStatus(siteCode, cmsDepartmentId, cmsDoctorId, cmsHospitalId)
            }
            hideLoading()
            // A null result becomes an empty list, so observers always receive a non-null list.
            calendarReserveStatus.postValue(scheduleList?.toMutableList() ?: ArrayList())
        }

    }

    override fun showDefaultMessage() {
        // Called at the start of both coroutine loads to switch the screen into its loading state.
        postState(isLoading = true)
    }

    fun clear() {
        // Drops all accumulated doctor filters; loadDoctorsByDate calls this when isNewQuery is
        // true.
        requestParams.clear()
    }


}
