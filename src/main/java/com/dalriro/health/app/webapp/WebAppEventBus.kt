/*
 * Forwards WebAppEvent values posted on the LiveEventBus channel "WebAppEvent" to every page of
 * every open H5 session. register attaches a single shared forwarder object with observeForever,
 * so it is not tied to any lifecycle and stays attached until unregister removes that same object.
 * Each event's result is sent to the web side under the event name "WebAppEvent".
 */
package com.dalriro.health.app.webapp

import androidx.lifecycle.Observer

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.service.H5Service
import com.dalriro.health.app.utils.LiveEventBus

/**
 * Web App 事件总线，
 * 监听 LiveEventBus 上的 WebAppEvent，
 * 并转发给所有已启动的 Web App 页面。
 */
object WebAppEventBus {
    /**
     * 注册事件转发。
     */
    fun register() {
        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent")
            .observeForever(WebAppEventForwarder)
    }

    /**
     * 注销事件转发。
     */
    fun unregister() {
        LiveEventBus.getEvent<WebAppEvent>("WebAppEvent")
            .removeObserver(WebAppEventForwarder)
    }

    /**
     * 将 WebAppEvent 转发给所有打开的 Web App 页面。
     */
    private object WebAppEventForwarder : Observer<WebAppEvent?>
    {
        override fun onChanged(event: WebAppEvent?) {
            // If the H5 service cannot be found, the event is dropped and nothing is sent.
            val h5Service =
                (LauncherApplicationAgent.getInstance().microApplicationContext
                    .findServiceByInterface(H5Service::class.java.name) as H5Service?
                        ?: return)

            // 遍历所有 H5Session ，将事件发送到所有存活的 H5Page
            h5Service.sessions.forEach { session ->
                session.pages.forEach { page ->
                    page.bridge.sendDataWarpToWeb(
                        "WebAppEvent",
                        event!!.result,
                        null,
                    )
                }
            }
        }
    }
}
