/*
 * Bridges the callback-based doctor loading of DoctorListContract to LiveData: getRecentDoctors
 * gives the source a callback bound to a new LiveData and returns that LiveData at once, before
 * any data arrives.
 */
package com.dalriro.health.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.ui.appointment.recently.DoctorListContract

/**
 * 最近就诊医生
 */
class RecentDoctorViewModel(dataSource: DoctorListContract?) :
    BasePresenter<DoctorListContract>(dataSource) {
    fun getRecentDoctors(patientId: String?): MutableLiveData<List<Doctor?>?> {
        val recentDoctors = MutableLiveData<List<Doctor?>?>()
        source.loadDoctors(patientId, RecentDoctorsCallback(recentDoctors))
        return recentDoctors
    }

    private class RecentDoctorsCallback(private val recentDoctors: MutableLiveData<List<Doctor?>?>) :
        ResultCallback<List<Doctor>> {
        /**
         * Only onSuccess is overridden here, so the LiveData stays unset until a load succeeds; a
         * null list is passed through as it is.
         */
        override fun onSuccess(data: List<Doctor>?) {
            recentDoctors.value = data
        }
    }
}
