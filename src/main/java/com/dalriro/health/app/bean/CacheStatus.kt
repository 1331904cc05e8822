package com.dalriro.health.app.bean

/**
 * 数据是否被缓存Bean
 *
 * @param loadStatus 加载状态，true为已加载过，false为未加载
 * @param time 数据更新的时间
 * @param data 数据
 */
data class CacheStatus<T>(
    var loadStatus: Boolean = false,
    var time: Long = -1,
    var data: T? = null
)
