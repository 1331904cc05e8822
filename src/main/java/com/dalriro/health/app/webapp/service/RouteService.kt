/*
 * Routes navigation requests from web pages, by method name, to handlers that open URLs, React
 * Native pages, web apps or WeChat mini programs, and reports each outcome as a result map through
 * the caller's callback. Most handlers build their result at once and pass it straight to the
 * callback. A startPage call that asks to wait instead stores its callback in pendingCallback.
 * onActivityResult later fills that callback with the returned data and clears it. Only one
 * pending callback is held, so a second waiting startPage replaces the first one's callback.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dalriro.health.app.ActivityFinder
import com.dalriro.health.app.RNAppNewModule
import com.dalriro.health.app.rnmodule.CommonCode
import com.dalriro.health.app.ui.WebViewActivity
import com.dalriro.health.app.ui.youzan.YouzanActivity
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.WeChatHelper
import com.dalriro.health.app.webapp.WebAppId
import com.dalriro.health.app.webapp.WebAppNavigator

/**
 * 路由服务处理
 */
class RouteService : WebServiceHandler() {
    /** 等待页面返回结果的回调 */
    private var pendingCallback: ((Map<String, Any?>) -> Unit)? = null

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        // A method name matching no branch falls through silently and never invokes
        // resultCallback.
        when (method) {
            "getReturnValue" -> {
                resultCallback(getReturnValue(activity))
            }

            "openUrl" -> {
                resultCallback(openUrl(params, activity))
            }

            "startPage" -> {
                startPage(params, activity, resultCallback)
            }

            "startWebApp" -> {
                resultCallback(startWebApp(params, activity))
            }

            "startWxMiniProgram" -> {
                resultCallback(startWxMiniProgram(params))
            }
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf("openUrl", "startPage", "startWebApp", "getReturnValue", "startWxMiniProgram")
    }

    private fun getReturnValue(activity: Activity): Map<String, Any> {
        // The extra may be null when the activity was started without "pageDef"; it is passed
        // through to ActivityFinder.find as is.
        val pathName = activity.intent.getStringExtra("pageDef")
        return buildSuccessResult(ActivityFinder.find(pathName))
    }

    private fun openUrl(data: Map<String, Any?>, activity: Activity): Map<String, Any> {
        val url = (data["url"] as String?) ?: return buildErrorResult(
            CommonCode.E_PARAMETERS_ERROR
        )
        // Defaults mean a request carrying only "url" opens in the in-app web app container rather
        // than the legacy WebViewActivity.
        var useWebView = true
        var useLegacyWebView = false

        if (data.containsKey("internal")) {
            useWebView = toBoolean(data["internal"])
        }
        if (data.containsKey("useLegacyWebView")) {
            useLegacyWebView = toBoolean(data["useLegacyWebView"])
        }
        // The numeric type is read only when neither explicit flag is present. For example, {type:
        // 2} selects the legacy web view, while {type: 2, internal: false} ignores the type and
        // opens the URL externally. Type values other than 1 to 4 keep the defaults.
        if (data.containsKey("type") && !data.containsKey("internal") && !data.containsKey("useLegacyWebView")) {
            when (toInt(data.get("type"))) {
                1 -> useWebView = true
                2 -> {
                    useWebView = true
                    useLegacyWebView = true
                }
                // Type 3 returns early, so the web view flags below are never consulted for it.
                3 -> { // 有赞
                    val intent = Intent(activity, YouzanActivity::class.java)
                    intent.putExtra("url", url)
                    activity.startActivity(intent)
                    return buildSuccessResult()
                }
                4 -> useWebView = false
            }
        }

        if (useWebView) {
            // The legacy flag matters only when useWebView is true; with internal set to false it
            // is ignored.
            if (useLegacyWebView) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("showTitleBar", true)
                activity.startActivity(intent)
            } else {
                val bundle = Bundle()
                // Each key of the optional "params" object is copied into the bundle as a string
                // value.
                val jsonObject = data["params"] as JSONObject?
                jsonObject?.keys?.forEach {
                    bundle.putString(it, jsonObject.getString(it))
                }
                WebAppNavigator.openUrl(url, bundle)
            }
        } else {
            // When no installed app handles the URI, the failure is reported as a parameter error
            // instead of propagating.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(url))
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
            }
        }
        return buildSuccessResult()
    }

    private fun startPage(
        data: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit
    ) {
        if (data.containsKey("pageName")) {
            val pageName = data["pageName"] as String
            // A page name without a registered route yields E_VIEW_NOT_EXIST, and nothing is
            // started.
            if (RNAppNewModule.getRoute(activity, pageName) != null) {
                val params = data["params"] as JSON?
                val waitResult = toBoolean(data["waitResult"])
                RNAppNewModule.startActivityForRouter(
                    activity,
                    pageName,
                    params?.toJSONString(),
                    waitResult
                )
                // When waiting, the caller gets no reply now; the stored callback is answered by
                // onActivityResult.
                if (waitResult) {
                    pendingCallback = resultCallback
                } else {
                    resultCallback(buildSuccessResult())
                }
            } else {
                resultCallback(buildErrorResult(CommonCode.E_VIEW_NOT_EXIST))
            }
        } else {
            resultCallback(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
        }
    }


    private fun startWebApp(data: Map<String, Any?>, activity: Activity): Map<String, Any> {
        if (data.containsKey("appId")) {
            val appId = data["appId"] as String
            var url = data["testUrl"] as String?
            val path = data["path"] as String?

            val params = data["params"] as JSONObject?
            val bundle = Bundle()
            params?.keys?.forEach {
                bundle.putString(it, params.getString(it))
            }

            // A supplied testUrl wins. Otherwise the matching WebAppId entry's testUrl is used,
            // and if no entry matches, url stays null or empty when passed on.
            if (url.isNullOrEmpty()) {
                WebAppId.values().find { it.appId == appId }?.let {
                    url = it.testUrl
                }
            }
            WebAppNavigator.openAppPage(appId, path, url, bundle)
            return buildSuccessResult()
        }
        return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
    }

    private fun startWxMiniProgram(data: Map<String, Any?>): Map<String, Any> {
        if (data.containsKey("userName")) {
            // The "userName" value is passed as the mini program identifier, and "path" and
            // "extData" may be null.
            val path  = data["path"] as String?//小程序页面路径
            val miniProgramId  = data["userName"] as String
            val extraData  = data["extData"] as String?
            WeChatHelper.getInstance().launchMiniProgramWithData(path,miniProgramId,extraData)
            return buildSuccessResult()
        }
        return buildErrorResult(CommonCode.E_PARAMETERS_ERROR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode and resultCode are not checked, so any activity result resolves the pending
        // callback.
        if (pendingCallback != null) {
            val returnData = data?.getBundleExtra("data")
                ?.getString("data")
            // With no nested "data" string, the caller still receives success with no payload.
            // Otherwise the JSON text is parsed with Gson into a generic object.
            if (returnData.isNullOrEmpty()) {
                pendingCallback?.invoke(buildSuccessResult())
            } else {
                pendingCallback?.invoke(buildSuccessResult(GsonUtils.getGson().fromJson(returnData,
                    Any::class.java)))
            }
            // Clearing the callback stops later activity results from answering the same request
            // again.
            pendingCallback = null
        }
    }
}
