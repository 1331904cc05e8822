/*
 * Process-wide registry of LiveEvent channels keyed by string. Each channel is created on first
 * request, so every caller using the same key shares one event.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.viewmodel.LiveEvent

object LiveDataBus {
    private val events:MutableMap<String,LiveEvent<Any>> = mutableMapOf()

    fun <T> getEvent(key:String): LiveEvent<T> {
        if(!events.containsKey(key)){
            events[key] = LiveEvent()
        }
        return events[key] as LiveEvent<T>
    }

}
