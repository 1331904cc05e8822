/*
 * Sends one request built from the patient code to AppointmentApiService.getMyApptDoctors and lets
 * the base class's execute route the response to a callback expecting a Doctor list.
 */
package com.dalriro.health.app.data.remote

import com.dalriro.health.app.core.BaseViewModel
import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.data.service.AppointmentApiService
import com.dalriro.health.app.net.RequestCallback
import com.dalriro.health.app.ui.appointment.recently.IRecentlyAppointDoctorsDataSource
import java.util.HashMap

/**
 * 最近就诊医生
 */
class RecentlyAppointedDoctorsDataSource(baseViewModel: BaseViewModel?) : BaseRemoteDataSource(baseViewModel),
    IRecentlyAppointDoctorsDataSource {

    override fun loadRecentlyDoctors(patientCode: String?, requestCallback: RequestCallback<List<Doctor>>) {
        val requestMap = HashMap<String, String>().apply {
            // A null patient code is sent as an empty string, so the key is always present.
            this["patientCode"] = patientCode.orEmpty()
        }
        execute(getService(AppointmentApiService::class.java).getMyApptDoctors(requestMap), requestCallback)
    }
}
