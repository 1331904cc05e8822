/*
 * Bridges two web-page calls to native code: handleMethod sends a method name either to an HTTP
 * request routed through HttpManager or to a lookup of the active network transport.
 * getMethodNames lists the same two names that handleMethod accepts. httpRequest checks the
 * required fields and turns the body and loading options into strings. It then wraps
 * resultCallback in a promise, so the page is answered when HttpManager resolves or rejects that
 * promise.
 */
package com.dalriro.health.app.webapp.service

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.dalriro.health.app.net.HttpManager
import com.dalriro.health.app.rnmodule.CommonCode

/**
 * 网络服务: httpRequest goes through HttpManager.sendRequest, as the RN pages' sendRequest does;
 * getNetworkType reports the active transport.
 */
class NetworkService : WebServiceHandler() {

    override fun handleMethod(
        method: String,
        params: Map<String, Any?>,
        activity: Activity,
        resultCallback: (Map<String, Any?>) -> Unit,
    ) {
        // A method name not matched here gets no callback at all.
        when (method) {
            SupportedMethodList.HTTP_REQUEST -> httpRequest(params, resultCallback)
            SupportedMethodList.GET_NETWORK_TYPE -> resultCallback.invoke(buildSuccessResult(getNetworkType(activity)))
        }
    }

    override fun getMethodNames(): List<String> {
        return listOf(SupportedMethodList.HTTP_REQUEST, SupportedMethodList.GET_NETWORK_TYPE)
    }

    private fun httpRequest(params: Map<String, Any?>, resultCallback: (Map<String, Any?>) -> Unit) {
        val methodType = params["method"]?.toString()
        val url = params["url"]?.toString()
        // Both method and url are required; a missing value or an empty string fails with a
        // parameter error before anything is sent.
        if (methodType.isNullOrEmpty() || url.isNullOrEmpty()) {
            resultCallback.invoke(buildErrorResult(CommonCode.E_PARAMETERS_ERROR))
            return
        }
        // A value that is not a string is serialised to JSON, so a map {"a":1} is sent as the text
        // {"a":1}; a string passes through as is, and a missing key stays null.
        val data = params["params"]?.let { if (it is String) it else JSON.toJSONString(it) }
        val loadingType = params["loadingType"]?.let { if (it is String) it else JSON.toJSONString(it) }
        // The resolve callback expects its first argument to be a JSON string and parses it before
        // wrapping it. The reject callback passes its first argument as the error detail, or null
        // when there is none.
        val promise = PromiseImpl(
            Callback { args -> resultCallback.invoke(buildSuccessResult(JSON.parse(args[0] as String))) },
            Callback { args -> resultCallback.invoke(buildErrorResult(CommonCode.E_FAILED_ERROR, args.getOrNull(0))) }
        )
        HttpManager.getInstance().sendRequest(methodType, url, data, loadingType, promise)
    }

    private fun getNetworkType(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the answer is "none".
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "none"
        // When several transports are present, the order decides: wifi wins over cellular, which
        // wins over ethernet, and any other transport is "unknown".
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "unknown"
        }
    }
}
