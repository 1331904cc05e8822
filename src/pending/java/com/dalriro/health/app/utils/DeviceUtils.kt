package com.dalriro.health.app.utils

import android.text.TextUtils
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig

object DeviceUtils {

    @Volatile
    private var cachedValue: String = ""

    /**
     * This is double-checked locking: an unlocked volatile read comes first, and the check repeats
     * under the lock. Empty counts as unset, so an empty id is fetched again on every access.
     */
    val deviceId: String get() {
        if (TextUtils.isEmpty(cachedValue)) {
            synchronized(this) {
                if (TextUtils.isEmpty(cachedValue)) {
                    val application = App.getInstance()
                    cachedValue = DeviceIdUtils.getDeviceId(application)
                }
            }
        }
        return cachedValue
    }

    val environment: String
        get() {
            return EnvConfig.get().env
        }

    val sessionState: Int
        get() {
            return Session.getUserId()
        }
}
