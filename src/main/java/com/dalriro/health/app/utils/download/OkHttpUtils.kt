/*
 * Shares one OkHttpClient, built on first access with a 120 s connect timeout, 60 s read and write
 * timeouts and retry on connection failure.
 */
package com.dalriro.health.app.utils.download

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class OkHttpUtils {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build a single
         * client.
         */
        private val lazyClient = lazy {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(120, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
            return@lazy builder.build()
        }

        val client
            get() = lazyClient.value
    }
}
