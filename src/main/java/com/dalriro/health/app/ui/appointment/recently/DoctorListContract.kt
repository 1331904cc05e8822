/*
 * Declares asynchronous loading of a patient's doctors, delivered through a ResultCallback.
 */
package com.dalriro.health.app.ui.appointment.recently

import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.net.ResultCallback

interface DoctorListContract {
    fun loadDoctors(patientNum: String?, callback: ResultCallback<List<Doctor>>)
}
