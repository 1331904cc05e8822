/*
 * Loads a patient's survey list over the network into a lazily created adapter and publishes the
 * list state and load progress through LiveData. setPatient stores the patient and position, then
 * starts a reload. Each load cancels any running job, sets loadFinished to false, and optionally
 * shows the loading state. When the load completes, it fills the adapter and sets the state to 1
 * or 2.
 */
package com.dalriro.health.app.ui.sign.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.bean.SelfProcessBean
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.launcher.RetrofitFac
import com.dalriro.health.app.net.launcher.resultHttpData
import com.dalriro.health.app.ui.sign.adapter.SelfProcessAdapter
import com.dalriro.health.app.utils.AppLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SelfProcessFgViewModel : BaseViewModel() {
    private var patient: PatientInfo? = null
    private var position: Int = 0
    private var loadJob: Job? = null
    // 0 cleared, 1 has data, 2 empty, 4 loading
    val listState = MutableLiveData<Int>()
    // false while a load runs, true once it has finished
    val loadFinished= MutableLiveData<Boolean>()

    fun getPatient(): PatientInfo? {
        return patient
    }

    fun getPosition(): Int {
        return position
    }

    val adapter: SelfProcessAdapter by lazy {
        SelfProcessAdapter()
    }
/**
 * The state is taken from the adapter's data after setList, not from the argument, so both null
 * and empty results give state 2. Writes happen only when the value changes, so observers are not
 * re-notified with an unchanged value.
 */
private fun updateList(it: List<SelfProcessBean>?) {
        adapter.setList(it)
        if (adapter.data.isNullOrEmpty()) {
            if (listState.value != 2) {
                listState.value = 2
            }
        } else {
            if (listState.value != 1) {
                listState.value = 1
            }
        }
        loadFinished.value= true
    }
    fun setPatient(model: PatientInfo, pos: Int) {
        AppLogger.logErrorTagged("reportTag", "setPatient:$model");
        patient = model
        position=pos
        reload(false)
        adapter.setAuthStatus(3)
    }

    fun reload(reserve: Boolean) {
        startLoad(reserve)
    }

    /**
     * When reserve is true, the current listState (such as a shown list during a refresh) is kept
     * instead of switching to 4.
     */
    private fun startLoad(reserve: Boolean) {
        // Cancelling the earlier job keeps a response for a previous patient from overwriting the
        // list later.
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadFinished.value= false
        if (!reserve) {
            listState.value = 4
        }
        loadJob = viewModelScope.launch {
            val model =
                resultHttpData {
                    RetrofitFac.getLaunchService().getSurveyList(patient?.patientCode)

                }
            AppLogger.logErrorTagged("surveyList", "model:${model?.size}");
            updateList(model)


        }
    }

    fun clearList() {
        adapter.setList(ArrayList())
        listState.value = 0
    }
}
