/*
 * Drives a search screen that switches between saved history, typeahead tips and grouped results,
 * holding LiveData state and the list adapters the screen binds to. loadHistory, loadTips and
 * loadResult each set pageState first, then fill their adapters from a coroutine in
 * viewModelScope. Results are split per city into two maps, which selectCity reads later using an
 * index into searchModels. The expanded flags set by the toggles are passed along whenever doctor
 * or department lists are refreshed, and reset clears counts, adapters and the keyword.
 */
package com.dalriro.health.app.ui.appointment.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.appointment.DepartmentModel
import com.dalriro.health.app.bean.appointment.DoctorModel
import com.dalriro.health.app.bean.appointment.SearchModel
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.search.history.SearchHistory
import com.dalriro.health.app.ui.appointment.adapter.AreaTitleAdapter
import com.dalriro.health.app.ui.appointment.adapter.SearchHistoryAdapter
import com.dalriro.health.app.ui.appointment.adapter.SearchResultDepartAdapter
import com.dalriro.health.app.ui.appointment.adapter.SearchResultDoctorAdapter
import com.dalriro.health.app.ui.appointment.adapter.SearchTipsAdapter
import kotlinx.coroutines.launch

class SearchV2ViewModel : BaseViewModel() {

    val tipsAdapter: SearchTipsAdapter by lazy {
        SearchTipsAdapter()
    }

    val resultDoctorAdapter: SearchResultDoctorAdapter by lazy { SearchResultDoctorAdapter() }

    val resultDepartAdapter: SearchResultDepartAdapter by lazy { SearchResultDepartAdapter() }

    val historyAdapter: SearchHistoryAdapter by lazy {
        SearchHistoryAdapter()
    }

    val areaAdapter: AreaTitleAdapter by lazy {
        AreaTitleAdapter()
    }

    val keyword = MutableLiveData<String>()

    val historyVisible = MutableLiveData(true)

    // 0: history, 1: tips, 2: results
    val pageState = MutableLiveData<Int>()

    val tipsVisible = MutableLiveData(false)

    var searchActive = false

    val openDoctor = MutableLiveData(false)

    val openDepart = MutableLiveData(false)

    val searchModels = mutableListOf<SearchModel>()

    /**
     * Keyed by city, so a later result with the same city replaces the earlier list, while
     * searchModels keeps both entries.
     */
    val doctorsByCity = mutableMapOf<String, List<DoctorModel>>()

    val departmentsByCity = mutableMapOf<String, List<DepartmentModel>>()

    val departmentCount = MutableLiveData<Int>()

    val doctorCount = MutableLiveData<Int>()

    val totalCount = MutableLiveData<Int>()

    /**
     * A null flag counts as collapsed, so the first call expands; the adapter receives the same
     * new value as the LiveData.
     */
    fun toggleDoctorExpanded() {
        val expanded = openDoctor.value ?: false
        openDoctor.value = !expanded
        resultDoctorAdapter.setShowAll(!expanded)
    }

    fun toggleDepartExpanded() {
        val expanded = openDepart.value ?: false
        openDepart.value = !expanded
        resultDepartAdapter.setShowAll(!expanded)
    }

    fun loadHistory() {
        pageState.value = 0
        viewModelScope.launch {
            // newest entries first, at most 10 shown
            val histories = SearchHistory.load()?.apply {
                reverse()
            }
            historyAdapter.setList(
                histories?.take(10)
            )
            // History is hidden when loading returns null or an empty list.
            historyVisible.value = !histories.isNullOrEmpty()
        }
    }

    /**
     * The default message is shown before the request, and hideLoading runs on both exits. The
     * first kept result becomes the selected city. Example: results A (no city), B (city X), C
     * (city Y) give searchModels [B, C], totalCount 2, and the counts and lists of X.
     */
    fun loadResult() {
        pageState.value = 2
        showDefaultMessage()
        viewModelScope.launch {
            val resultModel = resultHttpData {
                RetrofitFac.apiService.searchDoctorDepartment(keyword.value)
            }
            // Old results are cleared only after the response arrives, so they stay visible while
            // the request runs.
            this@SearchV2ViewModel.searchModels.clear()
            doctorsByCity.clear()
            departmentsByCity.clear()
            // only results with a city are kept, grouped by city
            resultModel?.forEach {
                it.city?.let { city ->
                    this@SearchV2ViewModel.searchModels.add(it)
                    it.searchVO?.doctors?.let { doctors ->
                        doctorsByCity[city] = doctors
                    }
                    it.searchVO?.departments?.let { departments ->
                        departmentsByCity[city] = departments
                    }
                }
            }
            totalCount.value = this@SearchV2ViewModel.searchModels.size
            // With no city results, the doctor and department counts and adapters keep whatever
            // they held before.
            if (this@SearchV2ViewModel.searchModels.isEmpty()) {
                hideLoading()
                return@launch
            }
            // The count is null when that city had no doctor list in the response.
            doctorCount.value = doctorsByCity[this@SearchV2ViewModel.searchModels[0].city]?.size
            departmentCount.value =
                departmentsByCity[this@SearchV2ViewModel.searchModels[0].city]?.size
            // areaAdapter gets the same searchModels list, so a position in that adapter matches
            // the index selectCity expects.
            areaAdapter.setSelectedModel(this@SearchV2ViewModel.searchModels[0])
            areaAdapter.setList(this@SearchV2ViewModel.searchModels)
            resultDoctorAdapter.setDoctors(
                doctorsByCity[this@SearchV2ViewModel.searchModels[0].city],
                openDoctor.value ?: false
            )
            resultDepartAdapter.setDepartments(
                departmentsByCity[this@SearchV2ViewModel.searchModels[0].city],
                openDepart.value ?: false
            )
            hideLoading()
        }
    }

    fun loadTips() {
        pageState.value = 1
        viewModelScope.launch {
            val result = resultHttpData {
                RetrofitFac.apiService.searchTips(keyword.value)
            }
            tipsAdapter.setKeywordAndTips(
                keyword.value,
                result
            )
            // Tips show only when the response has at least one entry; a null response hides them.
            tipsVisible.value = !result.isNullOrEmpty()
        }
    }

    /**
     * index must be within searchModels, or the list lookup throws IndexOutOfBoundsException. The
     * current expanded flags are kept for the new city.
     */
    fun selectCity(index: Int) {
        val city = searchModels[index].city
        doctorCount.value = doctorsByCity[city]?.size
        departmentCount.value = departmentsByCity[city]?.size
        resultDoctorAdapter.setDoctors(
            doctorsByCity[city],
            openDoctor.value ?: false
        )
        resultDepartAdapter.setDepartments(
            departmentsByCity[city],
            openDepart.value ?: false
        )
    }

    fun setKeyword(content: String) {
        keyword.value = content
    }

    fun clearHistory() {
        SearchHistory.clear()
        // Reloading after clearing sets pageState back to 0 and hides the now empty history.
        loadHistory()
    }

    /**
     * pageState and the expanded flags are not touched here.
     */
    fun reset() {
        totalCount.value = 0
        doctorCount.value = 0
        departmentCount.value = 0
        areaAdapter.setList(null)
        resultDoctorAdapter.setList(null)
        resultDepartAdapter.setList(null)
        tipsAdapter.setKeywordAndTips(null, null)
        keyword.value = null
    }
}
