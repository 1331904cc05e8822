/*
 * Keeps one LiveEvent per string key, created on the first request for that key. Every caller
 * using the same key therefore shares one channel, and all the alias methods reach it through
 * getEvent.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.viewmodel.LiveEvent

/**
 * 全局LiveData事件总线消息发送器
 */
object LiveEventBus {

    // Callers reach the channels under these names too.
    val instance: LiveEventBus @JvmName("instanceValue") get() = this
    @JvmStatic fun getInstance(): LiveEventBus = this
    @JvmStatic fun <T> get(key: String): LiveEvent<T> = getEvent(key)
    @JvmStatic fun <T> with(key: String): LiveEvent<T> = getEvent(key)
    fun <T> event(key: String): LiveEvent<T> = getEvent(key)
    fun <T> channel(key: String): LiveEvent<T> = getEvent(key)
    private val eventMap = linkedMapOf<String, LiveEvent<Any>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getEvent(key: String): LiveEvent<T> {
        if (!eventMap.containsKey(key)) {
            eventMap[key] = LiveEvent()
        }
        // The cast is unchecked and the type argument is not stored. If one key is used with two
        // types, the mismatch shows up only when a value is read.
        return eventMap[key] as LiveEvent<T>
    }
}
