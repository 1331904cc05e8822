/*
 * Wraps the callback-based lookup of recently appointed doctors in LiveData. loadRecentDoctors
 * passes a keyword to the data source and publishes the doctor list when the request succeeds.
 */
package com.dalriro.health.app.data.repository

import androidx.lifecycle.MutableLiveData

import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.appointment.recently.IRecentlyAppointDoctorsDataSource

class RecentlyAppointedDoctorsRepository(remoteDataSource: IRecentlyAppointDoctorsDataSource?) :
        BaseRepository<IRecentlyAppointDoctorsDataSource>(remoteDataSource) {

    /**
     * Each call returns a new LiveData. Only onSuccess sets it, so if the request fails the value
     * stays unset.
     */
    fun loadRecentDoctors(keyword: String?): MutableLiveData<List<Doctor>> {
        val data = MutableLiveData<List<Doctor>>()
        source.loadRecentlyDoctors(keyword, object : RequestCallback<List<Doctor>> {
            override fun onSuccess(list: List<Doctor>?) {
                data.value = list
            }
        })
        return data
    }
}
