/*
 * Launches H5 pages through Nebula and sends events to them. postEvent wraps a type and optional
 * data in a WebAppEvent and posts it on the LiveEventBus channel that WebAppEventBus relays to
 * open pages. startWebApp and openAppPage start an offline app by id with a hash route and a
 * language query, while sendCommand and openUrl start a page by URL. openH5Page builds a similar
 * bundle but creates the page inside a given Activity and hands its view to a callback. The launch
 * methods write into the Bundle they are given, so callers see the keys added.
 */
package com.dalriro.health.app.webapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.api.H5Bundle
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.h5container.api.H5PageReadyListener
import com.alipay.mobile.h5container.service.H5Service
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.R
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.ToastUtils
import com.mpaas.nebula.adapter.api.MPNebula

/**
 * H5 页面操作统一入口。
 */
object WebAppNavigator {

    /**
     * 发送事件给 Web 页面。
     * @param type 事件名称
     * @param data 可选的附加数据
     */
    @JvmStatic
    fun postEvent(type: String, data: JSONObject?) {
        // The payload is a JSON object with "type", plus a "data" key only when data is non-null.
        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent").postValue(
            WebAppEvent(JSONObject().apply {
                put("type", type)
                data?.let { put("data", it) }
            }),
        )
    }

    /**
     * 启动指定 Web App。
     *
     * @param webAppId Web App 标识
     * @param path     可选的endpoint
     * @param bundle   额外的参数（如 transparent=YES 等）
     */
    @JvmStatic
    fun startWebApp(webAppId: WebAppId, path: String? = null, bundle: Bundle? = null) {
        openAppPage(webAppId.appId, path, webAppId.testUrl, bundle)
    }

    /**
     * 通过 Nebula startApp 打开离线 Web App。
     */
    @JvmStatic
    fun openAppPage(appId: String, path: String?, testUrl: String?, bundle: Bundle?) {
        // A supplied bundle is modified in place and becomes the launch parameters.
        val params = bundle ?: Bundle()
        params.putString("es", "NO")
        params.putString("bb", "back")
        params.putString("sp", "NO")
        params.putString("pd", "NO")
        params.putString("pageDef", appId)
        params.putString("pageName", appId)
        //默认使用系统 webview
        if (!params.containsKey("useSysWebView")) {
            params.putString("useSysWebView", "YES")
        }
        val transparent = params.getString("transparent", "NO")
        // The comparison ignores case, so "yes" also sets bc; the value defaults to NO when
        // transparent is absent.
        if (transparent.equals("YES", true)) {
            params.putInt("bc", 0xFFFFFF)
        }
        val map = "10000006,10000008,10000012,10000016,10000017,10000018,10000019,10000020,10000021,10000022".split(",")
        // An explicit lang in the bundle wins. Otherwise apps in the list above get zh_CN when the
        // web code is ja_JP, and all other cases use the current web code.
        val lang: String? = if (params.containsKey("lang")) {
            params.getString("lang")
        } else if (map.contains(appId) && LanguageUtils.getWebCode() == "ja_JP") {
            "zh_CN"
        } else {
            LanguageUtils.getWebCode()
        }
        // The route becomes a hash fragment with the language appended. For example, path orders
        // with lang zh_CN gives /index.html#/orders?lang=zh_CN, /orders gives the same, and a null
        // or empty path gives /index.html#/?lang=zh_CN.
        if (!path.isNullOrEmpty()) {
            if (path.startsWith("/")) {
                params.putString("url", "/index.html#$path?lang=$lang")
            } else {
                params.putString("url", "/index.html#/$path?lang=$lang")
            }
        } else {
            params.putString("url", "/index.html#/?lang=$lang")
        }
        //多开应用
        params.putBoolean("appClearTop", false)
        params.putString("startMultApp", "YES")
        MPNebula.startApp(appId, params)
    }

    /**
     * 在 Web 端发送协议指令。
     *
     * @param command        业务命令
     * @param commandParams  可选的指令参数
     */
    @JvmStatic
    fun sendCommand(command: String, commandParams: String?) {
        val bundle = Bundle()
        // The command page opens transparent, so openUrl also adds the bc value.
        bundle.putString("transparent", "YES")
        bundle.putString("command", command)
        if (!commandParams.isNullOrEmpty()) {
            bundle.putString("commandParams", commandParams)
        }
        // The host comes from the environment config; command and commandParams travel in the
        // bundle, not in the URL.
        openUrl("${EnvConfig.EnvConfigHolder.config().web.webAppHost}/h5-app/jhcommand?showAppLoading=no", bundle)
    }

    /**
     * 直接通过 URL 打开页面。
     */
    @JvmStatic
    fun openUrl(url: String, bundle: Bundle? = null) {
        val params = bundle ?: Bundle()
        params.putString("es", "NO")
        params.putString("bb", "back")
        // pageName mirrors pageDef only when the caller provided pageDef.
        if (params.containsKey("pageDef")) {
            params.putString("pageName", params.getString("pageDef"))
        }
        // URLs containing /message-im get no useSysWebView value here unless the caller set one.
        if (!params.containsKey("useSysWebView") && !url.contains("/message-im")) {
            params.putString("useSysWebView", "YES")
        }
        val transparent = params.getString("transparent", "NO")
        if (transparent.equals("YES", true)) {
            params.putInt("bc", 0xFFFFFF)
        }
        // A /message-im URL without accountId needs a logged-in user. The user id is appended
        // after "&", so host/message-im?x=1 becomes host/message-im?x=1&accountId=42. When no user
        // is logged in, a toast is shown, login starts in a new task, and no page opens.
        if (url.contains("/message-im") && !url.contains("accountId")) {
            if (Session.isLoggedIn) {
                MPNebula.startUrl(
                    url + "&accountId=${Session.getUserId()}",
                    params
                )
            } else {
                ToastUtils.showToastResId(App.get(), R.string.i18n_login_tips_03)
                LoginNavigator.startLogin(App.get(), Intent.FLAG_ACTIVITY_NEW_TASK, null)
            }
        } else {
            MPNebula.startUrl(url, params)
        }
    }

    /**
     * 在指定 Activity 中打开一个 H5 页面，并获取页面的 ContentView。
     * 使用 Nebula H5Service.createPageAsync 异步创建页面。
     *
     * @param activity 宿主 Activity
     * @param webAppId 目标 Web App 标识
     * @param path     页面路径
     * @param bundle   额外参数
     * @param callback H5 页面就绪回调，可通过 getContentView() 获取 View
     */
    fun openH5Page(
        activity: Activity,
        webAppId: WebAppId,
        path: String?,
        bundle: Bundle?,
        callback: WebAppLoadCallback?,
    ) {
        val h5Bundle = H5Bundle()
        // Unlike openAppPage, useSysWebView is always set to YES here, and lang and transparent in
        // the caller's bundle are not read.
        val params = bundle ?: Bundle()
        params.putString("es", "NO")
        params.putString("useSysWebView", "YES")

        params.putString("pageDef", webAppId.appId)
        params.putString("pageName", webAppId.appId)

        val map = "10000006,10000008,10000012,10000016,10000017,10000018,10000019,10000020,10000021,10000022".split(",")
        val lang: String = if (map.contains(webAppId.appId) && LanguageUtils.getWebCode() == "ja_JP") {
            "zh_CN"
        } else {
            LanguageUtils.getWebCode()
        }

        params.putString("appId", webAppId.appId)
        params.putBoolean("appClearTop", false)
        params.putString("startMultApp", "YES")
        // The route is built the same way as in openAppPage, using the language chosen above.
        if (!path.isNullOrEmpty()) {
            if (path.startsWith("/")) {
                params.putString("url", "/index.html#$path?lang=$lang")
            } else {
                params.putString("url", "/index.html#/$path?lang=$lang")
            }
        } else {
            params.putString("url", "/index.html#/?lang=$lang")
        }

        h5Bundle.params = params

        // The cast throws if the H5 service cannot be found, whereas the event forwarder returns
        // early in that case.
        val h5Service = LauncherApplicationAgent.getInstance()
            .microApplicationContext
            .findServiceByInterface(H5Service::class.java.name) as H5Service

        // The page is created asynchronously, and the result comes back through PageReadyListener
        // rather than as a return value.
        h5Service.createPageAsync(activity, h5Bundle, PageReadyListener(callback))
    }

    /**
     * H5 页面就绪监听器，在页面创建完成后通知调用方。
     */
    private class PageReadyListener(private val callback: WebAppLoadCallback?) : H5PageReadyListener {

        override fun getH5Page(h5Page: H5Page?) {
            // Passes the page and its content view to the caller; when no callback was given, the
            // ready page is ignored.
            callback?.onPageReady(h5Page!!, h5Page.getContentView())
        }
    }
}
