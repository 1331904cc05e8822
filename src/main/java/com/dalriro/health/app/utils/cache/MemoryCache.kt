/*
 * Holds objects in a process-wide ConcurrentHashMap keyed by string, with no expiry or size limit;
 * get returns null for a missing key.
 */
package com.dalriro.health.app.utils.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * 内存缓存管理类，用于缓存对象
 */
object MemoryCache {
    private val cache: MutableMap<String, Any> = ConcurrentHashMap()

    fun get(key: String): Any? {
        return cache[key]
    }

    fun remove(key: String) {
        cache.remove(key)
    }

    fun put(key: String, value: Any) {
        cache[key] = value
    }
}
