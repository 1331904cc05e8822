/*
 * Provides the app's ConfigBean, parsed with Gson either from the config.prod.json asset or from a
 * JSON string saved under the config key. Prod builds and an empty saved value always use the
 * asset. Otherwise the saved value is parsed, and the asset is the fallback if that throws.
 */
package com.dalriro.health.app

import com.google.gson.reflect.TypeToken
import com.dalriro.health.app.bean.ConfigBean
import com.dalriro.health.app.utils.AppUtil
import com.dalriro.health.app.utils.AssetUtils
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.SpUtils

object EnvConfig {
    private val configBean by lazy {
        val savedConfig = SpUtils.getString("config");

        if (BuildConfig.BUILD_TYPE == "prod" || savedConfig.isNullOrEmpty()) {
            GsonUtils.getGson().fromJson<ConfigBean>(
                AssetUtils.readAssetToString(App.getInstance(), "config.prod.json"),
                object : TypeToken<ConfigBean>() {}.type
            )
        } else {
            try {
                GsonUtils.getGson().fromJson<ConfigBean>(
                    savedConfig,
                    object : TypeToken<ConfigBean>() {}.type
                )
            } catch (e: Exception) {
                GsonUtils.getGson().fromJson<ConfigBean>(
                    AssetUtils.readAssetToString(App.getInstance(), "config.prod.json"),
                    object : TypeToken<ConfigBean>() {}.type
                )
            }
        }

    }.also {
        // Reading value inside also forces the lazy block as soon as EnvConfig is initialized,
        // then sets appInfo from the app's version name, so every caller sees it.
        it.value.appInfo = ConfigBean.AppInfo(AppUtil.getVersionName(App.getInstance()))
    }

    fun getConfig(): ConfigBean {
        return getConfigValue()
    }

    private fun getConfigValue() = configBean

    // Callers read the same ConfigBean under these names.
    fun get(): ConfigBean = getConfigValue()
    fun getInstance(): ConfigBean = getConfigValue()
    fun current(): ConfigBean = getConfigValue()
    fun instance(): ConfigBean = getConfigValue()
    val current: ConfigBean get() = getConfigValue()
    @get:JvmName("instanceValue") val instance: ConfigBean get() = getConfigValue()
    @get:JvmName("configValue") val config: ConfigBean get() = getConfigValue()

    object Companion {
        @JvmStatic fun get(): ConfigBean = getConfigValue()
        @JvmStatic fun getInstance(): ConfigBean = getConfigValue()
        @JvmStatic fun getConfig(): ConfigBean = getConfigValue()
        @JvmStatic fun getEnvConfig(): ConfigBean = getConfigValue()
    }

    object EnvConfigHolder {
        @JvmStatic fun get(): ConfigBean = getConfigValue()
        @JvmStatic fun getInstance(): ConfigBean = getConfigValue()
        @JvmStatic fun getConfig(): ConfigBean = getConfigValue()
        @JvmStatic fun config(): ConfigBean = getConfigValue()
    }
}
