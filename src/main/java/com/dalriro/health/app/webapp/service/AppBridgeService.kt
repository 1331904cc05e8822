/*
 * Exposes native app features to web pages as named bridge methods. handleMethod sends each name
 * from getMethodNames to a private handler, and most handlers build their answer with
 * buildSuccessResult or buildErrorResult and pass it straight to the caller's callback. close
 * never calls the callback. login may hold the callback in pendingCallback until one of two
 * event-bus observers fires. saveData, getData and removeData share a key space per store, either
 * MemoryCache or the "webapp" shared preferences, chosen by the "memory" flag.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulacore.ui.H5TransActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.logger.AppLogger
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.login.LoginNavigator
import com.dalriro.health.app.utils.DensityUtils
import com.dalriro.health.app.utils.DeviceUtils
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SpUtils
import com.dalriro.health.app.utils.cache.MemoryCache
import com.dalriro.health.app.utils.sdkinit.PushInit
import com.dalriro.health.app.webapp.WebAppEvent
import com.youzan.androidsdk.YouzanSDK

class AppBridgeService : WebServiceHandler() {

    /**
     * Callback of the latest login call still waiting for a result. It is set only when no session
     * exists, and it is cleared by whichever observer fires first, so that call is answered at
     * most once.
     */
    private var pendingCallback: ((Map<String, Any?>) -> Unit)? = null

    /**
     * Forwards the boolean posted on "userIsLogin" as the login result, passing a null value to
     * buildSuccessResult unchanged.
     */
    private val loginSuccessObserver = Observer<Boolean?> { success ->
        pendingCallback?.invoke(buildSuccessResult(success))
        pendingCallback = null
    }

    /**
     * A cancel event resolves the pending login as false, whatever value was posted.
     */
    private val loginCancelObserver = Observer<Boolean?> {
        pendingCallback?.invoke(buildSuccessResult(false))
        pendingCallback = null
    }

    /**
     * Names this handler answers, each with a branch in handleMethod. A name outside this list
     * falls through the when, and its callback is never invoked.
     */
    override fun getMethodNames(): List<String> = listOf(
        "close", "getAppInfo", "post", "canUse", "login",
        "openAppSettings", "getDeviceInfo", "log", "track",
        "getInitDataDict", "getUserInfo", "saveData", "getData", "removeData"
    )

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        when (method) {
            "close"            -> close(activity)
            "getAppInfo"       -> resultCallback(getAppInfo(activity))
            "post"             -> resultCallback(post(params))
            "canUse"           -> resultCallback(checkCanUse(params))
            "login"            -> login(params, activity, resultCallback)
            "openAppSettings"  -> resultCallback(openAppSettings(activity))
            "getDeviceInfo"    -> resultCallback(getDeviceInfo())
            "log"              -> resultCallback(log(params))
            "track"            -> resultCallback(trackEvent(params))
            "getInitDataDict"  -> resultCallback(getInitDataDict())
            "getUserInfo"      -> resultCallback(getUserInfo())
            "saveData"         -> resultCallback(saveData(params, activity))
            "getData"          -> resultCallback(getData(params, activity))
            "removeData"       -> resultCallback(removeData(params, activity))
        }
    }

    /**
     * The activity is finished first. Overriding the transition with 0, 0 then removes the exit
     * animation, but only for H5TransActivity; other activities keep their default animation.
     */
    private fun close(activity: Activity) {
        activity.finish()
        if (activity is H5TransActivity) {
            activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * Snapshot of session, environment and display values for the page. The version fields are
     * fixed literals rather than values read from the package.
     */
    private fun getAppInfo(activity: Activity): Map<String, Any?> {
        val result = HashMap<String, Any>()
        result["token"] = Session.token
        result["env"] = EnvConfig.getConfig().env
        result["language"] = LanguageUtils.getWebCode()
        result["deviceId"] = DeviceUtils.deviceId()
        result["userId"] = Session.userId
        result["versionCode"] = 226092901
        result["versionName"] = "26.1.12"
        result["phone"] = Session.phone

        // Looks up the platform status bar height resource by name and converts its pixel size to
        // dp so the page can pad below it. safeAreaInsetBottom is always reported as 0.
        val statusBarHeightId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = activity.resources.getDimensionPixelSize(statusBarHeightId)
        result["statusBarHeight"] = DensityUtils.pxToDp(statusBarHeight)
        result["safeAreaInsetBottom"] = 0
        return buildSuccessResult(result)
    }

    /**
     * Requires a non-empty "type". The whole params map, type included, is wrapped as a JSONObject
     * and posted on the "WebAppEvent" bus, so native listeners receive every field the page sent.
     */
    private fun post(params: Map<String, Any?>): Map<String, Any?> {
        val type: String = params["type"] as String?
            ?: return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        if (type.isEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        val eventData = JSONObject(params as Map<String, Any>)
        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent").postValue(WebAppEvent(eventData))
        return buildSuccessResult()
    }

    /**
     * Reports whether a bridge method name is available. A missing or empty name answers false
     * rather than a parameter error.
     */
    private fun checkCanUse(params: Map<String, Any?>): Map<String, Any?> {
        val methodName = params["methodName"] as String? ?: return buildSuccessResult(false)
        if (methodName.isEmpty()) return buildSuccessResult(false)
        val canUse = SupportedMethodList.getMethodList().contains(methodName)
        if (canUse) return buildSuccessResult(true)

        // These methods are reported as available even though they are not in the supported list
        return when (methodName) {
            "getStartupParams", "setTitle", "isReady" -> buildSuccessResult(true)
            else -> buildSuccessResult(false)
        }
    }

    /**
     * Resolves true at once when a session already exists; otherwise the callback waits for the
     * login screen's outcome.
     */
    private fun login(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // With "force" set, the push alias is removed before Session.logout, because the removal
        // reads Session.userId for the current user.
        if (toBoolean(params["force"])) {
            PushInit.removeAlias(activity, Session.userId.toString())
            Session.logout()
            YouzanSDK.userLogout(activity)
        }
        if (Session.isLoggedIn) {
            resultCallback(buildSuccessResult(true))
        } else {
            // The result is delivered once the login screen reports success or cancellation
            pendingCallback = resultCallback
            // Both observers are bound to the activity's lifecycle, so the activity must be a
            // FragmentActivity for these casts to succeed.
            LiveEventBus.getEvent<Boolean>("userIsLogin").observe(activity as FragmentActivity, loginSuccessObserver)
            LiveEventBus.getEvent<Boolean>("userLoginCancel").observe(activity as LifecycleOwner, loginCancelObserver)
            LoginNavigator.startLogin(activity, Intent.FLAG_ACTIVITY_SINGLE_TOP, null)
        }
    }

    /**
     * Opens this app's system details page. Success is returned as soon as the intent is started,
     * not when the user comes back.
     */
    private fun openAppSettings(activity: Activity): Map<String, Any?> {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        return buildSuccessResult()
    }

    /**
     * The system string joins a prefix with the release, so a release of "14" gives "Android 14".
     */
    private fun getDeviceInfo(): Map<String, Any?> {
        val result = HashMap<String, Any>()
        result["brand"] = Build.BRAND
        result["model"] = Build.MODEL
        result["system"] = "Android " + Build.VERSION.RELEASE
        return buildSuccessResult(result)
    }

    /**
     * "event" must be a non-null String, and "extra", if present, a JSONObject. A null or wrongly
     * typed value makes a cast throw, which is caught and returned as a parameter error.
     */
    private fun log(params: Map<String, Any?>): Map<String, Any?> {
        if (!params.containsKey("event")) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        return try {
            val event = params["event"] as String
            val result = params["result"] as String?
            val extra = params["extra"] as JSONObject?
            AppLogger.trackEvent(event, result, extra?.getInnerMap())
            buildSuccessResult()
        } catch (e: Exception) {
            buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
    }

    /**
     * With a JSONObject in "data" the event is reported with it; without data, only the event name
     * is reported. Bad types fail the same way as in log.
     */
    private fun trackEvent(params: Map<String, Any?>): Map<String, Any?> {
        if (!params.containsKey("event")) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        return try {
            val event = params["event"] as String
            val data = params["data"] as JSONObject?
            if (data != null) {
                AppLogger.reportEventFastjson(event, data)
            } else {
                AppLogger.reportEventPairs(event)
            }
            buildSuccessResult()
        } catch (e: Exception) {
            buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
    }

    /**
     * Returns the dictionary JSON stored under "spKeyDict", parsed by fastjson into an object.
     */
    private fun getInitDataDict(): Map<String, Any?> {
        val json = SpUtils.getString("spKeyDict")
        return buildSuccessResult(JSON.parseObject(json))
    }

    /**
     * Returns the stored user record only while a session exists, dropping "youzanUserAuthInfo"
     * before it reaches the page. When logged out, when nothing is stored, or when parsing throws,
     * an empty success is returned instead of an error.
     */
    private fun getUserInfo(): Map<String, Any?> {
        if (Session.isLoggedIn) {
            val userInfo = SpUtils.getString("USER_INFO")
            try {
                if (!TextUtils.isEmpty(userInfo)) {
                    val data = JSON.parseObject(userInfo)
                    data.remove("youzanUserAuthInfo")
                    return buildSuccessResult(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return buildSuccessResult()
    }

    /**
     * Requires a non-empty key and a non-null value. Memory mode keeps the value as it is.
     * Otherwise the value is serialized to JSON, so the number 5 is stored as the string "5", and
     * getData parses it back.
     */
    private fun saveData(params: Map<String, Any?>, activity: Activity): Map<String, Any?> {
        val key: String? = params["key"] as String?
        val value: Any? = params["value"]
        if (key.isNullOrEmpty() || value == null) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        val memory = toBoolean(params["memory"])
        if (memory) {
            MemoryCache.put(key, value)
        } else {
            val jsonValue: String = JSON.toJSONString(value)
            val prefs = activity.getSharedPreferences("webapp", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(key, jsonValue)
            editor.apply()
        }
        return buildSuccessResult()
    }

    /**
     * Reads from the store selected by "memory", as saveData wrote it. A missing key gives an
     * empty success rather than an error, and preference strings are parsed back with JSON.parse.
     */
    private fun getData(params: Map<String, Any?>, activity: Activity): Map<String, Any?> {
        val key: String? = params["key"] as String?
        if (key.isNullOrEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        val memory = toBoolean(params["memory"])
        if (memory) {
            val value: Any? = MemoryCache.get(key)
            return if (value != null) buildSuccessResult(value) else buildSuccessResult()
        } else {
            val prefs = activity.getSharedPreferences("webapp", Context.MODE_PRIVATE)
            val jsonValue: String? = prefs.getString(key, null)
            return if (jsonValue != null) buildSuccessResult(JSON.parse(jsonValue)) else buildSuccessResult()
        }
    }

    /**
     * Removes the key only from the selected store, so an entry with the same key in the other
     * store stays. No existence check is made, and success is always returned for a non-empty key.
     */
    private fun removeData(params: Map<String, Any?>, activity: Activity): Map<String, Any?> {
        val key: String? = params["key"] as String?
        if (key.isNullOrEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        val memory = toBoolean(params["memory"])
        if (memory) {
            MemoryCache.remove(key)
        } else {
            val prefs = activity.getSharedPreferences("webapp", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.remove(key)
            editor.apply()
        }
        return buildSuccessResult()
    }
}
