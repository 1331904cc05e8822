/*
 * Sends one content change as a single JSON string both to the in-app bus event
 * kZYNotificationContentChanged and to the current React Native context under the same name.
 * bindContentChanges attaches a ContentChangeObserver to that bus event for the owner's lifecycle,
 * so the given adapter reacts to every later notifyContentChanged call. notifyChange and sendEvent
 * only forward their arguments to it.
 */
package com.dalriro.health.app.delegate

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalriro.health.app.EventEmitter
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveDataBus
import com.dalriro.health.app.utils.ZYReactInstanceManager

class ContentChangeDelegate {
    fun bindContentChanges(lifecycleOwner: LifecycleOwner, adapter: BaseQuickAdapter<*, *>) {
        // 监听内容改变
        LiveDataBus.getEvent<String>("kZYNotificationContentChanged").observe(lifecycleOwner, ContentChangeObserver<Any>(adapter))
    }

    companion object {
        // 通知内容改变
        @JvmStatic
        fun notifyContentChanged(type: Int, identifier: Any?, value: Any?, authorType: Int?) {
            val map: MutableMap<String, Any?> = mutableMapOf("type" to type, "identifier" to identifier, "value" to value, "authorType" to authorType)
            val json = GsonUtils.instance.toJson(map)
            // Assigning value is LiveData's setValue, which must run on the main thread; active
            // observers receive the JSON at once, before the React Native event is sent.
            LiveDataBus.getEvent<String>("kZYNotificationContentChanged").value = json
            //发送给RN
            EventEmitter.sendEvent(ZYReactInstanceManager.getReactInstanceManager().currentReactContext, "kZYNotificationContentChanged", json)
        }

        // Callers send the change under these names too.
        @JvmStatic
        fun notifyChange(type: Int, identifier: Any?, value: Any?, authorType: Int?) = notifyContentChanged(type, identifier, value, authorType)

        @JvmStatic
        fun sendEvent(type: Int, identifier: Any?, value: Any?, authorType: Int?) = notifyContentChanged(type, identifier, value, authorType)
    }
}
