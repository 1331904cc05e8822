/*
 * Caches JSON strings in the "home_cache" SharedPreferences file under the caller's key plus "_"
 * and the current language, so each language keeps its own entry. Both putCache and getCache do
 * nothing unless the "homeCache" dynamic config switch is enabled, and loadCache parses the stored
 * text with the caller's Gson Type. checkVersion wipes the whole file whenever its stored
 * "version" entry differs from the constant in the code.
 */
package com.dalriro.health.app.utils.cache

import android.content.Context
import android.content.SharedPreferences
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.CacheStatus
import com.dalriro.health.app.dynamicconfig.DynamicConfigManager
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import java.lang.reflect.Type

object HomeCacheDataUtils {

    private const val HOME_CACHE_CONFIG = "homeCache"

    /**
     * Created lazily on the first save from whatever context that call passes, then reused for
     * every later save.
     */
    private var editor: SharedPreferences.Editor? = null

    private fun getCacheString(context: Context, key: String, defaultValue: String?): String? {
        val sharedPreferences =
            context.getSharedPreferences("home_cache", Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, defaultValue)
    }

    private fun <T> loadCache(spKey: String, type: Type): CacheStatus<T> {
        val startTime = System.currentTimeMillis()
        val context = App.get()
        // Example: spKey "banner" with getLanguage() returning "en" reads key "banner_en",
        // matching what putCache writes.
        val key = spKey + "_" + LanguageUtils.getLanguage()
        var value = getCacheString(
            context,
            key,
            ""
        ) ?: ""
        // The measured time covers only the SharedPreferences read, not the Gson parsing below.
        val endTime = System.currentTimeMillis()
        // For a missing entry the value is "", and Gson returns null for empty input, so data ends
        // up null.
        val result = GsonUtils.getGson().fromJson<T>(value,type)
        val status = CacheStatus<T>()
        status.time = endTime - startTime
        status.data = result
        // True only when a non-empty string was stored, so callers can tell a cache miss apart
        // from parsed data.
        status.loadStatus = value.isNotEmpty()
        return status
    }

    private fun saveCache(context: Context, key: String, value: String?) {
        if (editor == null) {
            val sharedPreferences =
                context.getSharedPreferences("home_cache", Context.MODE_PRIVATE)
            editor = sharedPreferences.edit()
        }
        value?.let {
            editor?.putString(key, it)
            // commit writes synchronously. A null value skips the write, leaving any earlier entry
            // unchanged.
            editor?.commit()
        }
    }

    fun <T> getCache(spKey: String, type: Type): CacheStatus<T>? {
        // 获取开关，缓存读取是否生效
        val isEnable = DynamicConfigManager.getConfig(HOME_CACHE_CONFIG, false).isEnabled()
        return if (isEnable) {
            // When the switch is off this returns null rather than a CacheStatus with loadStatus
            // false.
            loadCache<T>(spKey,type)
        } else null
    }

    fun checkVersion(context: Context) {
        val preferences =
            context.getSharedPreferences("home_cache", Context.MODE_PRIVATE)
        val cacheVersion = "2.17.3"
        // A missing entry reads as "", so a new file is cleared and stamped the same way as an
        // outdated one.
        if (preferences.getString("version", "") != cacheVersion) {
            val versionEditor = preferences.edit()
            versionEditor.clear()
            versionEditor.putString("version", cacheVersion)
            versionEditor.apply()
        }
    }

    fun putCache(key: String, value: String?) {
        if (DynamicConfigManager.getConfig(HOME_CACHE_CONFIG, false).isEnabled()) {
            saveCache(App.get(), key + "_" + LanguageUtils.getLanguage(), value)
        }
    }
}
