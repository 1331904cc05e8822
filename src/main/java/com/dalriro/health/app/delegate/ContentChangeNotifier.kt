/*
 * Broadcasts collect and follow state changes: notifyContentChanged packs type, identifier, action
 * and authorType into one JSON string, posts it on the kZYNotificationContentChanged LiveEventBus
 * channel and sends it as a React Native event of the same name. observeChanges attaches a
 * ContentChangedObserver that applies those messages to an adapter's rows. notifyChange is an
 * alias taking identical arguments.
 */
package com.dalriro.health.app.delegate

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalriro.health.app.EventEmitter
import com.dalriro.health.app.utils.GsonUtils
import com.dalriro.health.app.utils.LiveEventBus
import com.dalriro.health.app.utils.ReactHelper

/**
 * 内容通知器
 * 用于处理收藏、关注等状态变化的通知
 */
class ContentChangeNotifier {
    
    companion object {
        
        /**
         * 发送内容变化通知
         * @param type 变化类型：1=关注状态变化，2=收藏状态变化
         * @param identifier 标识符，传authorId
         * @param action 操作类型：1=收藏/关注，0=取消收藏/取消关注
         */
        @JvmStatic
        fun notifyChange(type: Int, identifier: Any?, action: Any?, authorType: Int?) = notifyContentChanged(type, identifier, action, authorType)

        @JvmStatic
        fun notifyContentChanged(type: Int, identifier: Any?, action: Any?, authorType: Int?) {
            // action is stored under the key value, which is where ContentChangedObserver reads it
            // back.
            val resultMap = mutableMapOf<String, Any?>()
            resultMap["type"] = type
            resultMap["identifier"] = identifier
            resultMap["value"] = action
            resultMap["authorType"] = authorType
            
            // Both channels receive the same string, so native and React Native listeners parse
            // identical fields.
            val jsonString = GsonUtils.getInstance().toJson(resultMap)
            LiveEventBus
                .getEvent<String>("kZYNotificationContentChanged")
                .setValue(jsonString)
            // 发送事件到React Native
             EventEmitter.sendEvent(
                 ReactHelper.getReactInstanceManager().currentReactContext,
                 "kZYNotificationContentChanged",
                 jsonString
             )
        }
    }

    /**
     * 监听内容变化通知
     * @param lifecycleOwner 生命周期拥有者
     * @param adapter 需要更新的BaseQuickAdapter
     */
    fun observeChanges(lifecycleOwner: LifecycleOwner, adapter: BaseQuickAdapter<*, *>) {
        // Each call adds another observer bound to lifecycleOwner, so calling it twice for one
        // adapter applies every change twice.
        LiveEventBus
            .getEvent<String>("kZYNotificationContentChanged")
            .observe(lifecycleOwner, ContentChangedObserver(adapter))
    }
}
