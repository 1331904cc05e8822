package com.dalriro.health.app.ui.prescription.refill.adapter

import com.dalriro.health.app.ui.prescription.refill.bean.RefillApptResponseBean

/**
 * Notifies a listener when a row's book, MRN-code or detail button is tapped, passing the row's
 * response bean.
 */
interface RefillApptCallback {
    fun onToApptClick(bean: RefillApptResponseBean)
    fun onShowMrnCodeClick(bean: RefillApptResponseBean)
    fun onShowDetailClick(bean: RefillApptResponseBean)
}
