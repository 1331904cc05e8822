/*
 * Gives each install a stable identifier: a random UUID made on the first call, stored in private
 * preferences and returned unchanged afterwards.
 */
package com.dalriro.health.app.utils

import android.content.Context
import java.util.UUID

object DeviceIdUtils {

    fun getDeviceId(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE)
        var deviceId = sharedPreferences.getString("deviceId", null)
        // An empty stored value is treated like a missing one, so a new UUID replaces it.
        if (deviceId.isNullOrEmpty()) {
            deviceId = UUID.randomUUID().toString()
            sharedPreferences.edit().putString("deviceId", deviceId).apply()
        }
        return deviceId
    }
}
