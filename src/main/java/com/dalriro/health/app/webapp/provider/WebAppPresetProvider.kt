/*
 * Supplies the H5 app-center preset configuration. Only the common-resource app id is declared,
 * and every other preset source returns null, so no preset package, degrade list or preset app
 * info is offered.
 */
package com.dalriro.health.app.webapp.provider

import com.alipay.mobile.nebula.appcenter.H5PresetPkg
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.dalriro.health.app.webapp.WebAppId
import java.io.InputStream

class WebAppPresetProvider : H5AppCenterPresetProvider {

    /**
     * Builds a new mutable set holding that single id on each call.
     */
    override fun getCommonResourceAppList(): MutableSet<String> {
        return mutableSetOf(WebAppId.COMMON_RESOURCE.appId)
    }

    override fun getEnableDegradeApp(): MutableSet<String>? {
        return null
    }

    override fun getH5PresetPkg(): H5PresetPkg? {
        return null
    }

    override fun getPresetAppInfo(): InputStream? {
        return null
    }

    override fun getPresetAppInfoObject(): InputStream? {
        return null
    }

    override fun getTinyCommonApp(): String? {
        return null
    }
}
