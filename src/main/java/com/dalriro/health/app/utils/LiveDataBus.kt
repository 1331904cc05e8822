/*
 * Process-wide registry of LiveEvent channels keyed by string. Each channel is created on first
 * request, so every caller using the same key shares one event.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.viewmodel.LiveEvent

object LiveDataBus {

    // Callers reach the channels under these names too.
    val instance: LiveDataBus @JvmName("instanceValue") get() = this
    @JvmStatic fun getInstance(): LiveDataBus = this
    @JvmStatic fun <T> get(key: String): LiveEvent<T> = getEvent(key)
    @JvmStatic fun <T> with(key: String): LiveEvent<T> = getEvent(key)
    fun <T> event(key: String): LiveEvent<T> = getEvent(key)
    fun <T> channel(key: String): LiveEvent<T> = getEvent(key)
    val eventBus: LiveDataBus get() = this
    private val events:MutableMap<String,LiveEvent<Any>> = mutableMapOf()

    fun <T> getEvent(key:String): LiveEvent<T> {
        if(!events.containsKey(key)){
            events[key] = LiveEvent()
        }
        return events[key] as LiveEvent<T>
    }

}
