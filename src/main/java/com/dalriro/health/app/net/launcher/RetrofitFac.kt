/*
 * Creates Retrofit service proxies from RetrofitHelper's shared Retrofit on first use and caches
 * them, so each accessor of a service returns the same proxy.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.net.RetrofitHelper

/**
 * 延迟加载HealthApi
 */
object RetrofitFac {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create just one
     * proxy.
     */
    private val apiServiceLazy = lazy {
        RetrofitHelper.getInstance().retrofit.create(HealthApi::class.java)
    }

    private val launchServiceLazy = lazy {
        RetrofitHelper.getInstance().retrofit.create(ApiLaunchService::class.java)
    }

    fun getApiService() = apiServiceLazy.value

    fun getLaunchService(): ApiLaunchService = launchServiceLazy.value

    // Callers reach the same object and service under these names.
    @get:JvmName("apiServiceValue") val apiService: HealthApi get() = apiServiceLazy.value
    @get:JvmName("instanceValue") val instance: RetrofitFac get() = this
    @JvmStatic fun getInstance(): RetrofitFac = this

}
