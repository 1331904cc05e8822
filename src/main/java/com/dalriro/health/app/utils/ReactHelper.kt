/*
 * Builds React Native root views backed by the application's single ReactInstanceManager and
 * starts the named module with optional launch props.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.dalriro.health.app.App

object ReactHelper {
    fun getReactInstanceManager(): ReactInstanceManager {
        return App.getInstance().reactNativeHost.reactInstanceManager
    }

    fun createReactRootView(context: Context?, moduleName: String, params: Bundle?): ReactRootView {
        val reactRootView = ReactRootView(context)
        // Every call creates a new view, but they all share App's one instance manager.
        reactRootView.startReactApplication(getReactInstanceManager(), moduleName, params)
        return reactRootView
    }
}
