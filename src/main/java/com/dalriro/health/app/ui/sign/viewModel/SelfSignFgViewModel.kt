/*
 * Loads a location-filtered list of arrival entries for the selected patient into a lazily built
 * adapter, and submits an arrival sign-in for a chosen entry. Setting a patient triggers a reload,
 * which cancels any running load, fetches the device location once and caches it, then requests
 * the list and pushes the result into the adapter. The screen observes viewState for the list
 * phase, loadFinished for request progress and commitResult for the submit outcome. The cached
 * location is shared by loading and submitting, so signCommit sends whatever coordinates the last
 * load or scanLocation stored.
 */
package com.dalriro.health.app.ui.sign.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.appointment.SelfSignModel
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.launchFlow
import com.dalriro.health.app.net.launcher.resultFail
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.net.launcher.resultSuccessScope
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.ui.sign.adapter.SelfSignAdapter
import com.dalriro.health.app.utils.AppLogger
import com.dalriro.health.app.utils.LocationSuspendUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelfSignFgViewModel : BaseViewModel() {
    /**
     * Only the most recent load may deliver results, because loadSelf cancels the previous job
     * before starting a new one.
     */
    private var loadJob: Job? = null
    /**
     * Holds latitude first and longitude second, and stays cached across reloads until
     * clearLocation, so later loads skip the location lookup.
     */
    private var location: Pair<Double, Double>? = null
    var patient: PatientInfo? = null
        private set
    var count: Int = 0
        private set

    val viewState = MutableLiveData<Int>()
    val loadFinished = MutableLiveData<Boolean>()
    val commitResult = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * The JvmName keeps this property's generated getter from clashing with the explicit
     * getAdapter method on the JVM.
     */
    @get:JvmName("adapterValue") val adapter by lazy {
        SelfSignAdapter()
    }

    fun clearLocation() {
        location = null
    }

    fun clearList() {
        adapter.setList(mutableListOf())
        viewState.value = 4
    }

    // 2 = empty list, 1 = list has items
    private fun applyList(list: List<SelfSignModel>?) {
        adapter.setList(list)
        if (adapter.data.isNullOrEmpty()) {
            // Writes only on a change, since setting LiveData to the same value would still notify
            // observers.
            if (viewState.value != 2) {
                viewState.value = 2
            }
        } else {
            if (viewState.value != 1) {
                viewState.value = 1
            }
        }
        loadFinished.value = true
    }

    private fun loadSelf(keepList: Boolean) {
        loadJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // Here loadFinished is false while a request runs; applyList sets it back to true once results
        // arrive.
        loadFinished.value = false
        // With keepList true, the current items stay visible during the refresh instead of
        // switching to state 4.
        if (!keepList) {
            viewState.value = 4
        }

        loadJob = viewModelScope.launch {
            if (location == null) {
                location = LocationSuspendUtils.loadLocation()
            }
            AppLogger.log("pair", "pair:$location")
            val model = resultHttpData {
                RetrofitFac.getLaunchService()
                    .getArriveSurveyList(location?.first, location?.second, patient?.patientCode)
            }
            AppLogger.log("pair", "model:${model?.size}")
            // Null entries are dropped before the list reaches the adapter.
            applyList(model?.filterNotNull())
        }
    }

    /** The chosen patient's authorization state: 2 and 4 mean an application already stands. */
    fun authStatus(): Int? = patient?.authStatus

    fun getAdapter(): SelfSignAdapter {
        return adapter
    }

    fun scanLocation() {
        viewModelScope.launch {
            this@SelfSignFgViewModel.location = LocationSuspendUtils.loadLocation()
        }
    }

    fun setPatient(model: PatientInfo) {
        AppLogger.log("reportTag", "setPatient:$model")
        patient = model
        reload(false)
    }


    fun signCommit(siteCode: String?, aptCode: String?){
        showDefaultMessage()
        launchFlow {
            val map = mutableMapOf<String, Any?>().apply {
                put("apptCode",aptCode)
                put("patientCode", patient?.patientCode)
                // Location may still be null if no load or scan has finished, and then both
                // coordinates are sent as null.
                put("latitude", location?.first)
                put("longitude", location?.second)
            }
            RetrofitFac.getLaunchService()
                .submitArrive(siteCode, map)


        }.resultFail {
            // Both outcomes hide the indicator opened by showDefaultMessage before reporting, and
            // success carries an empty message.
            hideLoading()
            commitResult.value = Pair(false, it.message)
        }.resultSuccessScope(viewModelScope) {
            hideLoading()
            commitResult.value = Pair(true, "")
        }
    }

    fun reload(keepList: Boolean) {
        loadSelf(keepList)
    }
}
