/*
 * Builds the web view user agent by appending the app name and version, the session user id,
 * device brand, model and SDK level to the incoming agent, adding a HarmonyOS marker on those
 * devices.
 */
package com.dalriro.health.app.webapp.provider

import android.os.Build
import com.alipay.mobile.nebula.provider.H5UaProvider
import com.dalriro.health.app.utils.DeviceUtils
import com.dalriro.health.app.utils.Session

class WebAppUaProvider : H5UaProvider {

    override fun getUa(userAgent: String?): String {
        var ua = "$userAgent App/Meridia AppVersion/2.17.3 Uid/${Session.userId} Brand/${Build.BRAND} Model/${Build.MODEL} SystemVersion/${Build.VERSION.SDK_INT}"
        if(DeviceUtils.isHarmonyOS()){
            ua += " HarmonyOS"
        }
        return ua
    }
}
