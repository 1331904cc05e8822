/*
 * Boots the Quinoxless framework and then prepares offline Web Apps; setup must be called with the
 * Application before init. When initialization completes, the callback registers the JSAPI plugin,
 * installs the custom providers and starts offline loading. Offline loading reads an asset index
 * on an IO coroutine and builds one MPNebulaOfflineInfo per entry. It also records the bundled
 * version of each non-common app in offlineVersions, which preinstallUpdatedApps compares against
 * the versions the app provider knows before requesting updates.
 */
package com.dalriro.health.app.webapp

import android.app.Application

import com.alipay.mobile.framework.quinoxless.IInitCallback
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.alipay.mobile.nebula.appcenter.api.H5UpdateAppParam
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider
import com.alipay.mobile.nebula.provider.H5AppProvider
import com.alipay.mobile.nebula.provider.H5TransStatusBarColorProvider
import com.alipay.mobile.nebula.provider.H5UaProvider
import com.alipay.mobile.nebula.provider.H5ViewProvider
import com.alipay.mobile.nebula.provider.MPH5OnKeyDownProvider
import com.alipay.mobile.nebula.util.H5Utils
import com.alipay.mobile.nebulacore.web.MPH5OpenFileChooserProvider
import com.dalriro.health.app.webapp.plugin.DalriroH5Plugin
import com.dalriro.health.app.webapp.provider.StatusBarColorProvider
import com.dalriro.health.app.webapp.provider.UserAgentProvider
import com.dalriro.health.app.webapp.provider.WebAppKeyDownProvider
import com.dalriro.health.app.webapp.provider.WebAppOpenFileProvider
import com.dalriro.health.app.webapp.provider.WebAppPresetProvider
import com.dalriro.health.app.webapp.provider.WebAppViewProvider
import com.dalriro.health.app.webapp.service.SupportedMethodList
import com.mpaas.nebula.adapter.api.MPNebula
import com.mpaas.nebula.adapter.api.MPNebulaOfflineInfo
import com.mpaas.nebula.adapter.api.MpaasNebulaUpdateCallback

import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

object WebAppInitializer {

    /**
     * 离线包中各业务 Web App 的版本号。
     */
    private val offlineVersions = mutableMapOf<String, String>()

    /**
     * 初始化 Quinoxless 框架。
     */
    fun setup(application: Application) {
        QuinoxlessFramework.setup(application, InitCallback(application))
    }

    /**
     * 执行框架初始化。
     */
    fun init() {
        QuinoxlessFramework.init()
    }

    /**
     * Quinoxless 初始化回调。
     * 初始化完成后注册插件和设置 Provider，然后加载离线 Web App。
     */
    private class InitCallback(private val application: Application) : IInitCallback {

        override fun onPostInit() {
            // Loading runs last, and the call returns at once because its work runs on a
            // background coroutine.
            registerH5Plugin()
            setupProviders()
            WebAppInitializer.loadOfflineWebApp(application)
        }
    }

    /**
     * 注册 JSAPI 插件及其支持的事件。
     */
    private fun registerH5Plugin() {
        val methodList = SupportedMethodList.getMethodList()
        // The extra method name is appended to the list from SupportedMethodList before the list
        // is turned into an array for registration.
        methodList.add("h5PageShouldLoadUrl")

        MPNebula.registerH5Plugin(
            DalriroH5Plugin::class.java.name,
            null,
            "page",
            methodList.toTypedArray(),
        )
    }

    /**
     * 注册自定义 Nebula Provider。
     */
    private fun setupProviders() {
        // Each call registers a local implementation under the class name of the Nebula provider
        // type it serves.
        H5Utils.setProvider(MPH5OnKeyDownProvider::class.java.name, WebAppKeyDownProvider())
        H5Utils.setProvider(H5UaProvider::class.java.name, UserAgentProvider())
        H5Utils.setProvider(H5ViewProvider::class.java.name, WebAppViewProvider())
        H5Utils.setProvider(H5TransStatusBarColorProvider::class.java.name, StatusBarColorProvider())
        H5Utils.setProvider(H5AppCenterPresetProvider::class.java.name, WebAppPresetProvider())
        H5Utils.setProvider(MPH5OpenFileChooserProvider::class.java.name, WebAppOpenFileProvider())
    }

    /**
     * 通过本地离线包加载 Web App，然后预安装后台更新。
     */
    private fun loadOfflineWebApp(application: Application) {
        GlobalScope.launch(Dispatchers.IO) {
            // The same asset path is both the file read here and the index name passed to
            // loadOfflineNebula.
            val indexFileName = "webapp/h5_json.json"
            val inputStream = application.assets.open(indexFileName)
            val reader = InputStreamReader(inputStream)
            val content = reader.readText()
            reader.close()
            inputStream.close()
            // The index must be an object with a data array of entries holding app_id and version;
            // a missing asset or key throws inside the coroutine.
            val rootJsonObject = JSONObject(content)
            val dataArray = rootJsonObject.getJSONArray("data")
            val infoList = Array<MPNebulaOfflineInfo>(dataArray.length()) { i ->
                val itemObj = dataArray.getJSONObject(i)
                createOfflineInfo(itemObj)
            }
            MPNebula.loadOfflineNebula(indexFileName, *infoList)
            // Runs only after loadOfflineNebula returns, when offlineVersions holds every
            // non-common entry.
            preinstallUpdatedApps()
        }
    }

    /**
     * 为指定 appId 创建 MPNebulaOfflineInfo。
     * 公共资源包以外的 AMR 文件路径为 webapp/{appId}_{version}.amr。
     */
    private fun createOfflineInfo(json: JSONObject): MPNebulaOfflineInfo {
        val appId = json.getString("app_id")
        val version = json.getString("version")
        // The common resource package uses a fixed file name and is not recorded for preinstall;
        // any other entry, for example app_id 20000001 with version 1.2.0, maps to
        // webapp/20000001_1.2.0.amr.
        return if (appId == WebAppId.COMMON_RESOURCE.appId) {
            MPNebulaOfflineInfo("webapp/common_resource.amr", appId, version)
        } else {
            offlineVersions[appId] = version
            MPNebulaOfflineInfo("webapp/${appId}_${version}.amr", appId, version)
        }
    }

    /**
     * 为每个已记录的离线 Web App 选出较新的版本并请求更新。
     */
    private fun preinstallUpdatedApps() {
        val appProvider = H5Utils.getProvider(H5AppProvider::class.java.name) as H5AppProvider

        val apps = mutableMapOf<String, String>()
        for ((appId, offlineVersion) in offlineVersions) {
            val appInfo = appProvider.getAppInfo(appId)
            // Apps the provider has no info for are skipped, so only apps it already knows are
            // requested.
            if (appInfo != null) {
                // Example: offline 1.3.0 against known 1.2.9 gives 1, so 1.3.0 is requested;
                // against known 1.3.0 the known version is kept.
                if (compareVersions(offlineVersion, appInfo.version) > 0) {
                    // 离线包版本较新时以离线包版本为准
                    apps[appId] = offlineVersion
                } else {
                    apps[appId] = appInfo.version
                }
            }
        }
        println("preinstall apps = $apps" )
        // No update request is made when no app matched.
        if (apps.isNotEmpty()) {
            // Asks for the AMR packages to be downloaded with a forced RPC and reports the result
            // through PreinstallUpdateCallback.
            appProvider.updateApp(
                H5UpdateAppParam.newBuilder()
                    .setAppMap(apps)
                    .setDownLoadAmr(true)
                    .setUpdateCallback(PreinstallUpdateCallback())
                    .setForceRpc(true)
                    .build()
            )
        }
    }

    /**
     * 预安装类回调，用于记录初始化阶段的下载结果。
     */
    class PreinstallUpdateCallback : MpaasNebulaUpdateCallback() {

        override fun onResult(downloadResult: Boolean, flag: Boolean) {
            // Keeps the base class handling before logging the outcome.
            super.onResult(downloadResult, flag)
            println("preinstall download result = $downloadResult" )
        }

    }

    /**
     * 比较两个语义化版本号。
     * 返回 > 0 表示 v1 比 v2 新。
     */
    private fun compareVersions(v1: String, v2: String): Int {
        // Parts are parsed as integers, so a part such as 0-beta throws NumberFormatException.
        // Only the length of v1 drives the loop: if v2 runs out first, v1 is newer, so 1.2.1
        // against 1.2 gives 1.
        val parts1 = v1.split(".")
        val parts2 = v2.split(".")
        val maxLen = parts1.size
        for (k in 0 until maxLen) {
            val num1 = parts1[k].toInt()
            if (parts2.size <= k) return 1
            val num2 = parts2[k].toInt()
            if (num1 > num2) return 1
            if (num1 < num2) return -1
        }
        // Reached only when every part of v1 matched; a longer v2 counts as newer, so 1.2 against
        // 1.2.1 gives -1, and equal lengths give 0.
        return if (parts1.size < parts2.size) -1 else 0
    }
}
