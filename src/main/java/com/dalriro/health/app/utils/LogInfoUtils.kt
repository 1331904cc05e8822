/*
 * Supplies the user id, environment name and device id for logging. The device id is computed once
 * and then cached.
 */
package com.dalriro.health.app.utils

import android.text.TextUtils
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig

object LogInfoUtils {

    @Volatile
    private var cachedDeviceId: String = ""

    fun getUserId(): Int {
        return Session.getUserId()
    }

    fun getEnv(): String {
        return EnvConfig.getInstance().env
    }

    fun getDeviceId():String{
        // Double-checked locking on the volatile field computes the id only while the cache is
        // empty. Once it is set, later calls skip the lock entirely.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            synchronized(this) {
                if (TextUtils.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = PhoneUtils.getDeviceUuid(App.get(), "", "")
                }
            }
        }
        return cachedDeviceId
    }

}
