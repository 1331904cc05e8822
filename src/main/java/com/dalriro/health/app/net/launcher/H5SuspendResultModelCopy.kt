/*
 * Requests url through the chosen verb and passes the parsed data to listener.onSuccess. Any
 * exception, including offline or a non-zero code from strict resultHttpData, goes to onError. A
 * null listener returns before any request is made.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.net.BaseResponseBody

suspend fun h5SuspendResultModelCopy(
    listener: ResponseCallback<Any?>?,
    params: Array<out Pair<String, Any?>>,
    loadType: Int,
    url: String
) {
    listener ?: return
    try {
        val data = resultHttpData(false, false) {
            // Empty params send a null map. For duplicate keys, the last pair wins.
            val map = params
                .takeIf { it.isNotEmpty() }
                ?.toMap()?.toMutableMap()
            when (loadType) {
                1 -> RetrofitFac.apiService.postFormUrl(url, map)
                2 -> RetrofitFac.apiService.postByUrl(url, map)
                else -> RetrofitFac.apiService.getByUrl(url, map)
            } as BaseResponseBody<Any>?
        }
        listener.onSuccess(data)
    } catch (e: Exception) {
        listener.onError(e)
    }
}
