package com.dalriro.health.app.net.launcher

/**
 * @describe 业务层请求回调
 */
interface ResponseCallback<T> {

    /**
     * 请求返回数据成功
     * @param response T 数据bean
     */
    fun onSuccess(response: T?)

    /**
     * 请求返回数据失败
     * @param throwable Throwable 异常
     */
    fun onError(throwable: Throwable)
}
