package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.ScheduleDateVO

/**
 * Listener for when the show all button is clicked.
 */
interface OnShowAllListener {
    /**
     * Called when the show all button is clicked for specified [ScheduleDateVO].
     *
     * @param parent The clicked [ScheduleDateVO] whose children should be shown.
     * @param position The position of the [ScheduleDateVO] being clicked.
     */
    fun onShowAll(parent : ScheduleDateVO, position: Int)
}
