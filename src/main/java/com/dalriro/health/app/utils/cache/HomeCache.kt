/*
 * Keeps home-screen data as strings in the home_cache preferences, with each key suffixed by the
 * current language so each language keeps its own copy. Reads and writes happen only while the
 * homeCache feature flag is on. getCache parses the stored JSON into the requested type and
 * reports the load time and whether a string was found. checkVersion clears the whole file when
 * the stored version string differs from the one in code.
 */
package com.dalriro.health.app.utils.cache

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.CacheStatus
import com.dalriro.health.app.config.flags.FeatureFlags
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LanguageUtils
import java.lang.reflect.Type

/**
 * 首页缓存
 */
@SuppressLint("CommitPrefEdits")
object HomeCache {
    /**
     * One editor is created on the first write and reused for every later write.
     */
    private var editor: SharedPreferences.Editor? = null
    private fun getCachedString(context: Context, key: String?, defaultValue: String?): String? {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "home_cache",
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getString(key, defaultValue)
    }

    private fun <T> loadCache(key: String, type: Type): CacheStatus<T?> {
        val beginLoadTime = System.currentTimeMillis()
        val appContext = App.getInstance() //获取应用上下文
        // For a key K, the entry read is K, an underscore, then the current language, which
        // matches the name saveCache writes under.
        var keyLan = key + "_" + LanguageUtils.getCurrentLanguage()
        val cache = getCachedString(appContext, keyLan, "") ?: ""
        val endLoadTime = System.currentTimeMillis()
        // Unparseable JSON gives null data, yet loadStatus is still true whenever a string was
        // stored, so callers should check data as well.
        val data: T? = try { GsonUtils.getGson().fromJson<T>(cache, type) } catch (e: Exception) { null }
        val status: CacheStatus<T?> = CacheStatus()
        // endLoadTime is taken before parsing, so this time covers only the preference read.
        status.time = endLoadTime - beginLoadTime
        status.data = data
        status.loadStatus = cache.isNotEmpty()
        return status
    }

    private fun putString(context: Context, key: String, value: String?) {
        if (editor == null) {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "home_cache",
                Context.MODE_PRIVATE
            )
            editor = sharedPreferences.edit()
        }
        // A null value writes nothing and leaves any old entry in place; commit writes
        // synchronously on the calling thread.
        if (value != null) {
            editor?.putString(key, value)
            editor?.commit()
        }
    }

    fun <T> getCache(spKey: String, type: Type): CacheStatus<T?>? {
        return if (FeatureFlags.getFlag("homeCache", false).isEnabled()) {
            loadCache(spKey, type)
        } else null
    }

    /**
     * 检查版本号不一致时，缓存数据 清除
     */
    fun checkVersion(context: Context) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "home_cache",
            Context.MODE_PRIVATE
        )
        val oldVersion = sharedPreferences.getString("version", "")
        if (oldVersion != "26.1.12") {
            val editor = sharedPreferences.edit()
            editor.clear()
            editor.putString("version", "26.1.12")
            editor.apply()
        }
    }

    fun saveCache(key: String, value: String?) {
        if (FeatureFlags.getFlag("homeCache", false).isEnabled()) {
            val appContext = App.getInstance()
            putString(appContext, key + "_" + LanguageUtils.getCurrentLanguage(), value)
        }
    }
}
