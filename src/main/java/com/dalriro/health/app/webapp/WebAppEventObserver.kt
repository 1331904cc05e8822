/*
 * Forwards each WebAppEvent posted on the LiveDataBus channel "WebAppEvent" to every page of every
 * open H5 session, through the page bridge. register adds one shared Forwarder with
 * observeForever, so it keeps receiving events until unregister removes that same instance.
 */
package com.dalriro.health.app.webapp

import androidx.lifecycle.Observer
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.h5container.service.H5Service
import com.dalriro.health.app.utils.LiveDataBus

object WebAppEventObserver {

    private class Forwarder : Observer<WebAppEvent?> {

        override fun onChanged(event: WebAppEvent?) {
            val agent = LauncherApplicationAgent.getInstance()
            // The H5Service is looked up on each event. If it is not found, the event is dropped.
            val service = agent.microApplicationContext.findServiceByInterface(H5Service::class.java.name) as H5Service?
            service?.apply {
                for(session in sessions) {
                    for(page in session.pages) {
                        page.bridge.sendDataWarpToWeb("WebAppEvent", event!!.result, null)
                    }
                }
            }
        }
    }

    fun register() {
        LiveDataBus.getEvent<WebAppEvent>("WebAppEvent").observeForever(observer)
    }

    fun unregister() {
        LiveDataBus.getEvent<WebAppEvent>("WebAppEvent").removeObserver(observer)
    }

    /**
     * A single instance is needed because removeObserver only detaches the exact object passed to
     * observeForever.
     */
    private val observer: Observer<WebAppEvent?> = Forwarder()

}
