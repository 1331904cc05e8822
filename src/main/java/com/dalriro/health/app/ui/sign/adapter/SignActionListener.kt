/*
 * Receives the tapped SelfSignModel; SelfSignAdapter picks the method by arriveFlag.
 */
package com.dalriro.health.app.ui.sign.adapter

import com.dalriro.health.app.bean.appointment.SelfSignModel

interface SignActionListener {
    // 未签到时点击
    fun onCheckIn(model: SelfSignModel)

    // 已签到时点击
    fun onArrivedClick(model: SelfSignModel)
}
