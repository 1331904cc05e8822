/*
 * Acts as an OkHttp interceptor that may send a request to another host chosen by a "Header"
 * request header, and fills an empty 200 response with a serialized empty BaseResponseBody.
 * buildRequest strips the marker header before the request is sent, and withHost swaps only the
 * scheme, host and port.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.utils.GsonUtils
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class HostRouteInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(buildRequest(chain.request()).build())
        // A 200 with no body gets JSON built from an empty BaseResponseBody, so downstream parsing
        // still sees an object.
        if (response.code == 200 && response.body == null) {
            val body = GsonUtils.toJson(BaseResponseBody<Any>().apply { setEmptyData() })?.toResponseBody()
            return response.newBuilder().body(body).build()
        }
        return response
    }

    private fun buildRequest(request: Request):Request.Builder {
        val currentUrl = request.url
        val builder = request.newBuilder()
        val header = request.headers("Header")
        if (header.isNotEmpty()) {
            builder.removeHeader("Header")
            // 根据新的header刷新指向domain
            when (header[0]) {
                "test_header" -> {
                    return withUrl(builder, withHost(currentUrl, "http://203.0.113.10/"))
                }
            }
        }
        return withUrl(builder, currentUrl)
    }

    private fun withUrl(builder: Request.Builder, url:HttpUrl):Request.Builder {
        return builder.url(url)
    }

    private fun withHost(url: HttpUrl, host: String):HttpUrl {
        return url.newBuilder().host(host.toHttpUrl().host).port(host.toHttpUrl().port).scheme(host.toHttpUrl().scheme).build()
    }

}
