/*
 * Builds the user-agent string for the web container. It appends the app version, the current
 * session user id, the device brand and model, and the SDK level to the incoming agent, and adds a
 * HarmonyOS marker when one is detected.
 */
package com.dalriro.health.app.webapp.provider

import android.os.Build
import com.alipay.mobile.nebula.provider.H5UaProvider
import com.dalriro.health.app.utils.DeviceUtils
import com.dalriro.health.app.utils.Session

class UserAgentProvider : H5UaProvider {
    override fun getUa(ua: String?): String {
        // A null ua is interpolated as the text "null".
        var result = "$ua App/Dalriro AppVersion/26.1.12 Uid/${Session.userId} Brand/${Build.BRAND} Model/${Build.MODEL} SystemVersion/${Build.VERSION.SDK_INT}"
        if (DeviceUtils.isHarmonyOS()) {
            result = "$result HarmonyOS"
        }
        return result
    }
}
