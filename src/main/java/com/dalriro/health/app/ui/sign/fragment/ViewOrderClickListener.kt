/*
 * Click listener that opens the web app's appointment detail page for a prepaid vaccine order. It
 * passes the order id as a string and tells the page to hide its title bar.
 */
package com.dalriro.health.app.ui.sign.fragment

import android.os.Bundle
import android.view.View
import com.dalriro.health.app.bean.appointment.VaccineOrderInfoModel
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

/**
 *
 * 预付费监听
 *
 */
internal class ViewOrderClickListener(private val vaccineOrderInfo: VaccineOrderInfoModel) : View.OnClickListener{
    override fun onClick(it: View) {
        val bundle = Bundle()
        bundle.putString("vaccineOrderId", vaccineOrderInfo.id.toString())
        bundle.putString("showTitleBar", "NO")
        WebAppNavigator.startWebApp(WebAppId.PCR_TEST, "/appointmentDetail", bundle)
    }
}
