/*
 * Keeps the patient list that screens observe. loadPatients fetches it from the network service,
 * turns a missing body into an empty list and stores the result in one shared LiveData.
 * clearPatients replaces that value with an empty list. Both methods write the same instance, so
 * whichever runs last sets what observers see.
 */
package com.dalriro.health.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.bean.PatientInfo
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.SchedulerProvider
import com.dalriro.health.app.utils.launchRequest
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PatientViewModel : BaseViewModel() {

    /**
     * patientList's initializer reads this at construction, so the MutableLiveData exists as soon
     * as the view model does.
     */
    private val lazyLiveData: Lazy<MutableLiveData<List<PatientInfo>>> = lazy { MutableLiveData<List<PatientInfo>>() }

    private inline val mutablePatients: MutableLiveData<List<PatientInfo>>
        get() = lazyLiveData.value

    /**
     * This is the same instance typed read-only, so values set through mutablePatients reach
     * observers of patients.
     */
    private val patientList: LiveData<List<PatientInfo>> = mutablePatients

    val patients: LiveData<List<PatientInfo>>
        get() = patientList

    private fun fetchPatientObservable(): Single<List<PatientInfo>> {
        return RetrofitHelper.getInstance().getApiService()
                .getPatientList("")
                .compose(RetrofitHelper.checkResult())
                // a missing body becomes an empty list
                .map { it.data ?: ArrayList() }
                .compose(SchedulerProvider.applySchedulers())
                .singleOrError()
    }

    fun loadPatients() {
        // The fetch runs inside withContext(Dispatchers.IO), and the LiveData is assigned only after that
        // block returns.
        launchRequest({
            mutablePatients.value =
                    withContext(Dispatchers.IO) { fetchPatientObservable().blockingGet() }
        })
    }

    fun clearPatients() {
        mutablePatients.value = mutableListOf()
    }
}
