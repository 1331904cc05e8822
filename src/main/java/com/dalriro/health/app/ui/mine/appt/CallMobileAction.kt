/*
 * Routes a tapped contact entry to a phone call or online consultation via RnUtil.
 */
package com.dalriro.health.app.ui.mine.appt

import com.dalriro.health.app.ui.appointment.weight.AppointmentItem
import com.dalriro.health.app.utils.RnUtil

/**
 * 联系方式点击：value 为 "0" 时拨打电话（去掉号码中的 "-"），为 "1" 时打开在线咨询
 */
internal object CallMobileAction : (AppointmentItem) -> Unit {
    override fun invoke(item: AppointmentItem) {
        // Other values, null included, do nothing; "0" requires a non-null name.
        when (item.value) {
            //拨打电话
            "0" -> RnUtil.getInstance().callPhone(item.name!!.replace("-", ""), null)
            "1" -> RnUtil.getInstance().openOnlineConsultation()
        }
    }
}
