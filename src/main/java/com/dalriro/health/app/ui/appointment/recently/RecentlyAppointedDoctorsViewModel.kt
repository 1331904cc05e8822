/*
 * Fetches recent doctors for a patient code through RecentDoctorViewModel and republishes each
 * result on doctorsLiveData for the screen to observe.
 */
package com.dalriro.health.app.ui.appointment.recently

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.data.remote.DoctorRemoteDataSource
import com.dalriro.health.app.presenter.RecentDoctorViewModel

class RecentlyAppointedDoctorsViewModel:BaseViewModel() {
    val doctorsLiveData = MutableLiveData<List<Doctor?>?>()
    private val repository: RecentDoctorViewModel = RecentDoctorViewModel(DoctorRemoteDataSource(this))
    fun queryDoctors(patientNum: String?) {
        // Needs lifecycleOwner set first; each call adds another observer to whatever
        // getRecentDoctors returns.
        repository.getRecentDoctors(patientNum).observe(lifecycleOwner, Observer {
            doctorsLiveData.value = it
        })
    }
}
