/*
 * Keeps report-query screen state in LiveData and fills it from network calls launched in
 * viewModelScope. checkReportIsOver can first call setReportSensitive for Session.phone, then
 * checks that phone and publishes the outcome to reportOver. fetchReportType turns the fetched
 * report types into FilterModel options.
 */
package com.dalriro.health.app.ui.report.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.report.ReportTypeBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.widget.filter.FilterModel
import kotlinx.coroutines.launch

class ReportQueryViewModel : BaseViewModel() {

    /**
     * Starts at 2, the same value setReportMode gives for selection mode true.
     */
    val reportMode = MutableLiveData<Int>(2)

    val checkEnabled = MutableLiveData<Boolean>()

    val reportTypes = MutableLiveData<List<FilterModel>>()

    val reportOver = MutableLiveData<Boolean>()

    // true -> 2, false -> 1
    fun setReportMode(selectionMode: Boolean) {
        reportMode.value = if (selectionMode) 2 else 1
    }

    fun checkReportIsOver(isSetCheck: Boolean) {
        viewModelScope.launch {
            if (isSetCheck) {
                resultHttpData(false, false) {
                    // Runs before the check in the same coroutine, so it is requested first.
                    RetrofitFac.apiService.setReportSensitive(Session.phone)
                }
            }

            val checkResultModel: Boolean? = resultHttpData(false, false) {
                RetrofitFac.apiService.checkReportByPhone(Session.phone)
            }

            // A null result is published as true.
            reportOver.value = checkResultModel ?: true
        }
    }

    fun fetchReportType() {
        viewModelScope.launch {
            val resultModel: List<ReportTypeBean?>? = resultHttpData(false, false) {
                RetrofitFac.getLaunchService().getReportTypes()
            }

            // A null list or null entries are dropped, leaving an empty option list at worst.
            val result = resultModel?.filterNotNull() ?: ArrayList()

            reportTypes.value = result.map {
                FilterModel(it.name, it.type)
            }.toMutableList()
        }
    }

}
