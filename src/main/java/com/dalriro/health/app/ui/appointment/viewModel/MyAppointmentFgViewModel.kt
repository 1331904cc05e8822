/*
 * Pages appointment records for one patient and status into a MyAppointmentAdapter and reports the
 * list's condition through LiveData. initBundle fixes the status and the adapter's tab type, and
 * setPatient stores the patient and can trigger a refresh. refresh and loadMore both go through
 * fetchAppointments, which cancels any running load, requests currentPage, then replaces or
 * appends adapter data, updates the load-more module and advances the page. Each finished request
 * ends in updateState, which publishes state and finished; a null patient sends a null patient
 * code.
 */
package com.dalriro.health.app.ui.appointment.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.appointment.adapter.MyAppointmentAdapter
import com.dalriro.health.app.utils.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyAppointmentFgViewModel : BaseViewModel() {

    private var patient: PatientInfo? = null
    /**
     * Kept so a new fetch can cancel the request still running before it starts its own.
     */
    private var loadJob: Job? = null

    val adapter: MyAppointmentAdapter by lazy { MyAppointmentAdapter() }
    var type: Int = 0
        private set
    var status: Int = 0
        private set

    /**
     * Next page to request: 1 after a refresh, then incremented after each non-null response, so
     * loadMore asks for page 2 next.
     */
    private var currentPage = 1
    private var pageSize = 10

    // 1: list has data, 2: list is empty, 4: reloading
    val state = MutableLiveData<Int>()

    /**
     * Set to true after every completed request, whether it succeeded or failed.
     */
    val finished = MutableLiveData<Boolean>()


    private fun fetchAppointments(isLoadMore: Boolean, ignoreLoading: Boolean) {
        AppLogger.logErrorTagged("reportRefreshTag", "isActive:${loadJob?.isActive}")
        // Cancelling first stops an older response from overwriting or appending to the list after
        // a newer fetch starts.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        AppLogger.logErrorTagged("reportRefreshTag", "authFilterFlag:${patient?.authFilterFlag},authStatus:${patient?.authStatus}")
        AppLogger.logErrorTagged("reportRefreshTag", "isLoadMore:${isLoadMore}")
        if (!isLoadMore) {
            currentPage = 1
            if (!ignoreLoading) {
                state.value = 4
            }
        }

        loadJob = viewModelScope.launch {
            val resultModel = resultHttpData {
                RetrofitFac.apiService.getApptPage(patient?.patientCode, status, currentPage, pageSize)
            }
            AppLogger.logErrorTagged("reportResultTag", "resultModel:${resultModel == null}")
            AppLogger.logErrorTagged("reportResultTag", "size:${resultModel?.size},total:${resultModel?.total},current:${resultModel?.current}")
            // A null result clears the list on refresh, but on load-more keeps the shown rows and
            // only marks that load as failed.
            if (resultModel == null) {
                if (!isLoadMore) {
                    adapter.setList(null)
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
            } else {
                val appointments = resultModel.records
                if (isLoadMore) {
                    if (!appointments.isNullOrEmpty()) {
                        adapter.addData(appointments)
                    }
                } else {
                    adapter.setList(resultModel.records)
                }
                // With pages 3 and currentPage 1, more remain and load-more stays on; once
                // currentPage reaches pages, loading ends, and a single-page result turns
                // load-more off entirely.
                if (resultModel.pages > currentPage) {
                    adapter.loadMoreModule.isEnableLoadMore = true
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    if (resultModel.pages == 1) {
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
                // Only reached on a non-null result, so a failed page is requested again under the
                // same number.
                currentPage ++
            }
            AppLogger.logErrorTagged("reportResultTag", "isEnableLoadMore:${adapter.loadMoreModule.isEnableLoadMore}")
            updateState()
        }
    }

    fun initBundle(bundle: Bundle?) {
        // A missing bundle or key gives status 0.
        status = bundle?.getInt("status", 0) ?: 0
        AppLogger.logErrorTagged("reportTag", "initBundle:${status}")
        adapter.setTabType(status)
    }

    fun getPatient(): PatientInfo? {
        return patient
    }

    fun setPatient(patient: PatientInfo, refresh: Boolean) {
        AppLogger.logErrorTagged("reportRefreshTag", "setPatient:${patient.patientName}")
        this.patient = patient
        if (refresh) {
            refresh(false)
        }
    }

    fun refresh(ignoreLoading: Boolean) {
        AppLogger.logErrorTagged("reportTag", "authFilterFlag:${patient?.authFilterFlag}")
        fetchAppointments(false, ignoreLoading)
    }

    fun loadMore() {
        fetchAppointments(true, false)
    }

    /**
     * Writes state only when it changes, so observers are not notified again with the same value.
     */
    private fun updateState() {
        val data = adapter.data
        if (data.isNullOrEmpty()) {
            if (state.value != 2) {
                state.value = 2
            }
        } else {
            if (state.value != 1) {
                state.value = 1
            }
        }

        finished.value = true
    }

    /**
     * Empties the list and shows state 4 without starting a fetch.
     */
    fun clearList() {
        adapter.setList(arrayListOf())
        state.value = 4
    }
}
