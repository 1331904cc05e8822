/*
 * Declares one callback that receives a ScheduleDateVO and its list position.
 */
package com.dalriro.health.app.ui.appointment.doctorN

import com.dalriro.health.app.data.bean.ScheduleDateVO

interface ChildClickListener {
    fun onShowAllClick(scheduleDateVO: ScheduleDateVO, position: Int)
}
