package com.dalriro.health.app.config.flags

import com.dalriro.health.app.dynamicconfig.DynamicConfigItem
import com.dalriro.health.app.dynamicconfig.DynamicConfigManager

/**
 * Feature switches under the name App and the home cache use; the work is DynamicConfigManager's.
 */
object FeatureFlags {

    @JvmStatic
    fun load() = DynamicConfigManager.loadConfigs()

    @JvmStatic
    fun getFlag(name: String, defaultEnabled: Boolean): DynamicConfigItem =
        DynamicConfigManager.getConfig(name, defaultEnabled)
}
