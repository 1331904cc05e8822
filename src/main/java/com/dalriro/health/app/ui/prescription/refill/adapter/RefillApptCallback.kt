package com.dalriro.health.app.ui.prescription.refill.adapter

import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean

/**
 * Notifies a listener after an appointment is booked, canceled or changed, passing the response
 * bean.
 */
interface RefillApptCallback {
    fun onApptBooked(bean: RefillApptResponseBean)
    fun onApptCanceled(bean: RefillApptResponseBean)
    fun onApptChanged(bean: RefillApptResponseBean)
}
