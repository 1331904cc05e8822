/*
 * Defines an asynchronous source of recently booked doctors, returning the list through a
 * RequestCallback for an optional key.
 */
package com.dalriro.health.app.ui.appointment.recently

import com.dalriro.health.app.data.bean.Doctor
import com.dalriro.health.app.net.RequestCallback

interface IRecentlyAppointDoctorsDataSource {
    /**
     * list of recently appoint doctors
     */
    fun loadRecentlyDoctors(key: String?, callback: RequestCallback<List<Doctor>>)
}
