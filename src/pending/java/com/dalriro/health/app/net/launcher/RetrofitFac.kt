package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.net.RetrofitHelper

/**
 * 延迟加载HealthApi
 */
object RetrofitFac {

    /**
     * Created on first getApiService call, not when RetrofitFac loads.
     */
    private val apiServiceLazy = lazy {
        RetrofitHelper.getInstance().retrofit.create(HealthApi::class.java)
    }

    fun getApiService() = apiServiceLazy.value

}
