/*
 * An app center preset provider that supplies no preset package, app info or degrade list, and
 * only names the common resource app.
 */
package com.dalriro.health.app.webapp.provider

import com.alipay.mobile.nebula.appcenter.H5PresetPkg
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.dalriro.health.app.webapp.WebAppId
import java.io.InputStream

class WebAppCenterPresetProvider : H5AppCenterPresetProvider {

    override fun getH5PresetPkg(): H5PresetPkg? {
        return null
    }

    override fun getPresetAppInfo(): InputStream? {
        return null
    }

    override fun getCommonResourceAppList(): MutableSet<String> {
        // The set holds exactly one id, COMMON_RESOURCE's appId.
        return mutableSetOf(WebAppId.COMMON_RESOURCE.appId)
    }

    override fun getTinyCommonApp(): String? {
        return null
    }

    override fun getEnableDegradeApp(): MutableSet<String>? {
        return null
    }

    override fun getPresetAppInfoObject(): InputStream? {
        return null
    }

}
