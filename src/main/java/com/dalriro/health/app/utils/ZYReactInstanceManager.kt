/*
 * Hands out the application's React Native instance manager and builds root views running a named
 * module on it.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.dalriro.health.app.App

object ZYReactInstanceManager {
    // Callers reach the engine under these names too; getting the manager starts the host's.
    val instance: ZYReactInstanceManager get() = this
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getReactInstanceManager
     * function below.
     */
    val reactInstanceManager: ReactInstanceManager @JvmName("reactInstanceManagerValue") get() = getReactInstanceManager()
    /**
     * Ignores the context and returns the shared manager.
     */
    fun init(context: Context): ReactInstanceManager = getReactInstanceManager()

    fun getReactInstanceManager(): ReactInstanceManager {
        val application = App.get()
        return application.getReactNativeHost().getReactInstanceManager()
    }

    fun createRootView(context: Context?, moduleName: String, initialProperties: Bundle?): ReactRootView {
        val rootView = ReactRootView(context)
        // Starts moduleName with initialProperties before returning.
        rootView.startReactApplication(getReactInstanceManager(), moduleName, initialProperties)
        return rootView
    }
}
