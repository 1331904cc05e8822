/*
 * One named configuration entry: an enabled flag plus an optional JSON payload, built from cached
 * or fetched config.
 */
package com.dalriro.health.app.dynamicconfig

import org.json.JSONObject

/**
 * 动态配置项
 */
data class DynamicConfigItem(
    /**
     * 配置项名称
     */
    val name: String,
    /**
     * 配置是否启用
     */
    val enabled: Boolean,
    /**
     * 配置内容
     */
    val data: JSONObject?
) {
    fun isEnabled(): Boolean {
        return enabled == true
    }
}
