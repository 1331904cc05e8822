/*
 * Key names used in Retrofit @Headers annotations.
 */
package com.dalriro.health.app.net.launcher

/**
 * Http Api -> @Headers注解配置的Key参数
 */
object RetrofitHeaders {
    const val HEADER = "Header"
    const val TEST_HEADER = "test_header"
}
