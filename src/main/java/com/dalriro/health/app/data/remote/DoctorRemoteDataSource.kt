/*
 * Fetches the doctors a patient has appointments with: loadDoctors puts the patient code into a
 * request map and passes the ServiceApi call, with the caller's callback, to requestWithLoading.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.net.ResultCallback
import com.dalriro.health.app.remote.api.ServiceApi
import com.dalriro.health.app.ui.appointment.recently.DoctorListContract

/**
 * 我的医生列表数据
 * DoctorRemoteDataSource
 * @Package com.dalriro.health.app.data.remote
 */
class DoctorRemoteDataSource(model: BaseViewModel?) : RemoteRepository(model), DoctorListContract {
    override fun loadDoctors(patientCode:String?,requestCallback: ResultCallback<List<Doctor>>) {
       val map= HashMap<String,String>()
        // A null patientCode is sent as an empty string rather than being left out.
        map["patientCode"] = patientCode.orEmpty()
       requestWithLoading(createService(ServiceApi::class.java).getMyApptDoctors(map),requestCallback)
    }
}
