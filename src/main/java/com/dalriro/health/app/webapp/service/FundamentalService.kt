/*
 * Receives bridge calls from web pages by method name and routes each to a private handler, which
 * builds a result map and usually passes it straight to the caller's callback. Two calls work
 * differently: "close" never replies, and "login" stores its callback in a field and replies only
 * later. That later reply comes when the bus events "userIsLogin" or "userLoginCancel" fire;
 * either observer invokes the stored callback once and then clears it. saveData, getData and
 * removeData share the "webapp" shared preferences file, with each value kept as a JSON string
 * under the page's key.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.nebulacore.ui.H5TransActivity
import com.dalriro.health.app.EnvConfig
import com.dalriro.health.app.logger.Logger
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.login.LoginHelper
import com.dalriro.health.app.utils.LanguageUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.LogInfoUtils
import com.dalriro.health.app.utils.ScreenUtils
import com.dalriro.health.app.utils.Session
import com.dalriro.health.app.utils.SharePreferenceUtils
import com.dalriro.health.app.utils.third.JPushUtils
import com.dalriro.health.app.webapp.WebAppEvent
import com.youzan.androidsdk.YouzanSDK

/**
 * 基础服务类
 */
@Suppress("UNCHECKED_CAST")
class FundamentalService : WebServiceHandler() {

    // 记录invokeMethod时登录页面回调的function
    private var callback: ((result: Map<String, Any?>) -> Unit)? = null

    /**
     * Passes the posted login value, which may be null, to the pending login callback. Clearing
     * the field afterwards stops a later post from answering the same call a second time.
     */
    private val loginSuccessObserver = Observer<Boolean?> { success ->
        callback?.invoke(buildSuccessResult(success))
        callback = null
    }

    /**
     * A cancel event always reports false, whatever value was posted with it.
     */
    private val loginCancelObserver = Observer<Boolean?> { _ ->
        callback?.invoke(buildSuccessResult(false))
        callback = null
    }

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (result: Map<String, Any?>) -> Unit
    ) {
        // An unknown method name matches no branch, so resultCallback is never invoked and the
        // caller gets no reply.
        when (method) {
            "saveData" -> resultCallback.invoke(saveData(params, activity))
            "canUse" -> resultCallback.invoke(canUse(params))
            "getData" -> resultCallback.invoke(getData(params, activity))
            "log" -> resultCallback.invoke(log(params))
            "post" -> resultCallback.invoke(post(params))
            "close" -> close(activity)
            "login" -> login(params, activity, resultCallback)
            "getAppInfo" -> resultCallback.invoke(getAppInfo(activity))
            "openAppSettings" -> resultCallback.invoke(openAppSettings(activity))
            "getDeviceInfo" -> resultCallback.invoke(getDeviceInfo())
            "removeData" -> resultCallback.invoke(removeData(params, activity))
            "getInitDataDict" -> resultCallback.invoke(getInitDataDict())
            "getUserInfo" -> resultCallback.invoke(getUserInfo())
            else -> {
                // 不应该出现这种情况
            }
        }
    }

    /**
     * These thirteen names are the same set the when in handleMethod handles, so the two must be
     * changed together.
     */
    override fun getMethodNames(): List<String> {
        return listOf(
            "close", "getAppInfo", "post", "canUse", "login", "openAppSettings",
            "getDeviceInfo",
            "log", "getInitDataDict", "getUserInfo",
            "saveData", "getData", "removeData"
        )
    }

    /**
     * 获取全局字典
     */
    private fun getInitDataDict(): Map<String, Any?> {
        val json = SharePreferenceUtils.getString("spKeyDict")
        // The stored dictionary string is parsed and returned as it is, without any further
        // checks.
        val dict = JSON.parseObject(json)
        return buildSuccessResult(dict)
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo(): Map<String, Any?> {
        // A logged-out user, a missing or empty stored string, or a parse failure all end in the
        // empty success result below, never in an error.
        if (Session.isLogin()) {
            val infoStr = SharePreferenceUtils.getString("USER_INFO")
            try {
                if (!TextUtils.isEmpty(infoStr)) {
                    val json = JSON.parseObject(infoStr)
                    // The youzanUserAuthInfo entry is removed from the parsed object before it
                    // reaches the page.
                    json.remove("youzanUserAuthInfo")
                    return buildSuccessResult(json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return buildSuccessResult()
    }

    /**
     * 记录日志
     */
    private fun log(params: Map<String, Any?>): Map<String, Any?> {
        // Only "event" is required; "result" and "extra" may be absent, since their casts accept
        // null.
        if (!params.containsKey("event")) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        } else {
            return try {
                // A non-String event, or an extra that is not a JSONObject, throws a cast
                // exception, which is caught below and reported as a parameter error.
                val event = params["event"] as String
                val result = params["result"] as String?
                val extra = params["extra"] as JSONObject?
                Logger.logWithMap(event, result, extra?.innerMap)
                buildSuccessResult()
            } catch (e: Exception) {
                buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
            }
        }
    }


    /**
     * 待H5的打开登录页再回调
     */
    private fun login(
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (result: Map<String, Any?>) -> Unit
    ) {
        // When force is set, the current user is logged out first: the push alias is removed, the
        // session is cleared and the Youzan SDK is logged out. Session.isLogin() is then false, so
        // the login page opens.
        val force = toBoolean(params["force"])
        if (force) {
            JPushUtils.removeAlias(activity, Session.getUserId().toString())
            Session.clear()
            YouzanSDK.userLogout(activity)
        }
        // An already logged-in user gets true at once, and no observers are registered.
        if (Session.isLogin()) {
            resultCallback.invoke(buildSuccessResult(true))
        } else {
            // Only one pending callback is kept, so a second login call before the first finishes
            // replaces it.
            callback = resultCallback
            val userLoginLiveData =
                LiveEventBus.with<Boolean>("userIsLogin")
            // The observers are tied to this activity's lifecycle, and the cast throws if the
            // activity is not a FragmentActivity.
            userLoginLiveData.observe(activity as FragmentActivity, loginSuccessObserver)
            val userCancelLiveData = LiveEventBus.with<Boolean>("userLoginCancel")
            userCancelLiveData.observe(activity, loginCancelObserver)
            LoginHelper.startLogin(activity, Intent.FLAG_ACTIVITY_SINGLE_TOP, null)
        }
    }

    /**
     * 获取app的信息
     */
    private fun getAppInfo(activity: Activity): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["token"] = Session.getToken()
        result["env"] = EnvConfig.getInstance().env
        result["language"] = LanguageUtils.getWebCode()
        result["deviceId"] = LogInfoUtils.getDeviceId()
        result["userId"] = Session.getUserId()
        // The version values are fixed literals, so they are not read from the package.
        result["versionCode"] = 223112401
        result["versionName"] = "2.17.3"
        // The platform status_bar_height dimension is read in pixels and converted to dp before it
        // is returned.
        result["statusBarHeight"] = ScreenUtils.px2dp(
            activity.resources.getDimensionPixelSize(
                activity.resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android"
                )
            )
        )
        result["safeAreaInsetBottom"] = 0
        return buildSuccessResult(result)
    }

    /**
     * 获取设备信息
     */
    private fun getDeviceInfo(): Map<String, Any?> {
        val result = HashMap<String, Any>()
        result["brand"] = Build.BRAND
        result["model"] = Build.MODEL
        result["system"] = "Android ${Build.VERSION.RELEASE}"
        return buildSuccessResult(result)
    }

    /**
     * 尝试打开应用设置页面
     */
    private fun openAppSettings(activity: Activity): Map<String, Any?> {
        val packageName = activity.packageName
        // Opens the system details screen for this app's own package. Success is returned as soon
        // as the activity starts, not when the user comes back.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        return buildSuccessResult()
    }

    // 关闭当前页面
    private fun close(activity: Activity) {
        // No result is sent for close. For H5TransActivity the closing animation is turned off.
        activity.finish()
        when {
            activity is H5TransActivity -> activity.overridePendingTransition(0, 0)
        }
    }

    /**
     * 检测指定方法是否可用
     */
    private fun canUse(params: Map<String, Any?>): Map<String, Any?> {
        // A null or empty name gives false. Otherwise the result is true if the name is in
        // SupportedMethodList or is one of three extra names; every other name gives false.
        val method = params["methodName"] as String?
        if (method.isNullOrEmpty()) {
            return buildSuccessResult(false)
        }
        if (SupportedMethodList.getMethodList().contains(method)) {
            return buildSuccessResult(true)
        }
        return when (method) {
            "getStartupParams", "setTitle", "isReady" -> buildSuccessResult(true)
            else -> buildSuccessResult(false)
        }
    }

    /**
     * 保存数据
     */
    private fun saveData(
        params: Map<String, Any?>,
        activity: Activity
    ): Map<String, Any?> {
        val key = params["key"] as String?
        val data = params["value"]
        // Any non-null value is accepted and serialized to a JSON string, so saving a map {a:1}
        // stores "{"a":1}" and getData parses it back into a JSON object.
        if (key.isNullOrEmpty() || data == null) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        // The core-ktx edit block applies the change without committing synchronously, so the
        // write may finish after the success reply.
        activity.getSharedPreferences("webapp", Context.MODE_PRIVATE).edit {
            putString(key, JSON.toJSONString(data))
        }
        return buildSuccessResult()
    }

    /**
     * 删除数据
     */
    private fun removeData(
        params: Map<String, Any?>,
        activity: Activity
    ): Map<String, Any?> {
        val key = params["key"] as String?
        if (key.isNullOrEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        // Removing a key that was never stored still reports success.
        activity.getSharedPreferences("webapp", Context.MODE_PRIVATE).edit {
            remove(key)
        }
        return buildSuccessResult()
    }

    /**
     * 获取数据
     */
    private fun getData(
        params: Map<String, Any?>,
        activity: Activity
    ): Map<String, Any?> {
        val key = params["key"] as String?
        if (key.isNullOrEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        }
        val jsonStr = activity.getSharedPreferences("webapp", Context.MODE_PRIVATE).getString(key, null)
        // A key with no stored value gives an empty success result, not an error.
        return if (jsonStr != null) {
            buildSuccessResult(JSON.parse(jsonStr))
        } else {
            buildSuccessResult()
        }
    }

    /**
     * 未知事件由此处发出,所有接收到的JS消息,将会从此处再发送出去
     */
    private fun post(params: Map<String, Any?>): Map<String, Any?> {
        val type = params["type"] as String?
        if (type.isNullOrEmpty()) {
            return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
        } else {
            // All params, including "type", are wrapped in a JSONObject and posted on the
            // "WebAppEvent" bus for other listeners to handle.
            val event = JSONObject(params)
            val data = LiveEventBus.with<WebAppEvent>("WebAppEvent")
            data.postValue(WebAppEvent(event))
            return buildSuccessResult()
        }
    }
}
