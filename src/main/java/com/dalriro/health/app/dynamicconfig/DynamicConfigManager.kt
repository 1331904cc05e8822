/*
 * Holds named configuration entries in a shared map. The map is filled first from a JSON string in
 * shared preferences and then from the server on a single background thread. loadConfigs parses
 * the cache synchronously and queues FetchConfigTask. That task parses the fetched JSON the same
 * way, replaces the map's contents and stores that JSON as the next cache.
 */
package com.dalriro.health.app.dynamicconfig

import android.content.Context
import com.dalriro.health.app.App
import com.dalriro.health.app.bean.CustomBean
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.net.RetrofitHelper
import com.dalriro.health.app.utils.RxSchedulers
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/*
动态配置：先读取本地缓存，再在后台线程拉取远端配置并写回缓存
*/
object DynamicConfigManager {
    /**
     * There is one worker thread, so fetch tasks queued by repeated loadConfigs calls run one
     * after another and never concurrently.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val configs = ConcurrentHashMap<String, DynamicConfigItem>()

    /**
     * A missing name yields an entry with the caller's default and no data, and that entry is not
     * stored. For example, getConfig("x", true) on an empty map gives enabled=true.
     */
    fun getConfig(configName: String, defaultEnabled: Boolean): DynamicConfigItem {
        return configs[configName] ?: DynamicConfigItem(configName, defaultEnabled, null)
    }

    /**
     * The live map is returned, so callers see later refreshes.
     */
    fun getConfigMap(): ConcurrentHashMap<String, DynamicConfigItem> {
        return configs
    }

    fun loadConfigs() {
        val cache =
            App.getInstance().getSharedPreferences("dynamicConfig", Context.MODE_PRIVATE)
                .getString(
                    "configs",
                    ""
                )
        // The expected shape is {"name": {"enabled": bool, "data": {...}}}. Values that are not
        // objects are skipped, and a missing enabled reads as false.
        if (!cache.isNullOrEmpty()) {
            try {
                val cached = JSONObject(cache)
                configs.clear()
                for (key in cached.keys()) {
                    val item = cached.optJSONObject(key) ?: continue
                    val enabled: Boolean = item.optBoolean("enabled", false)
                    val data: JSONObject? = item.optJSONObject("data")
                    configs[key] = DynamicConfigItem(key, enabled, data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        refreshRemoteConfigs()
    }

    private fun saveConfigs(configs: String) {
        App.getInstance().getSharedPreferences("dynamicConfig", Context.MODE_PRIVATE).edit()
            .putString("configs", configs).apply()
    }

    private fun refreshRemoteConfigs() {
        executor.submit(FetchConfigTask)
    }

    private object FetchConfigTask : Runnable {
        override fun run() {
            val httpManager = RetrofitHelper.getInstance()
            val apiService = httpManager.apiService

            val result: BaseResponseBody<CustomBean> = apiService
                .getCustomData("dynamicConfig")
                .compose(RetrofitHelper.checkResult())
                .compose(RxSchedulers.schedulersTransformer())
                .blockingFirst()

            // Only code 0 is handled; any other code leaves the cached entries in place.
            if (result.code == 0) {
                try {
                    val remoteData = result.data
                    val configObj = JSONObject(remoteData.customValue!!)
                    val fresh = HashMap<String, DynamicConfigItem>()
                    for (key in configObj.keys()) {
                        val item = configObj.optJSONObject(key) ?: continue
                        val enabled: Boolean = item.optBoolean("enabled", false)
                        val data: JSONObject? = item.optJSONObject("data")
                        fresh[key] = DynamicConfigItem(key, enabled, data)
                    }
                    configs.putAll(fresh)
                    configs.keys.retainAll(fresh.keys)
                    // This is reached only when customValue parsed as JSON, so a bad payload
                    // leaves both the map and the stored cache unchanged.
                    saveConfigs(configObj.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
