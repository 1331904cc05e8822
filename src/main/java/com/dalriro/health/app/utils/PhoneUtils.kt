/*
 * Builds a repeatable UUID string from the Android ID plus two caller-supplied strings.
 */
package com.dalriro.health.app.utils

import android.content.Context
import android.provider.Settings
import java.util.UUID

object PhoneUtils {

    fun getDeviceUuid(context: Context, tmDevice: String, tmSerial: String): String {
        val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // The high 64 bits come from the Android ID hash. In the low 64 bits, tmDevice's hash
        // fills the upper half and tmSerial's hash is ORed in.
        val deviceUuid = UUID(androidId.hashCode().toLong(), tmDevice.hashCode().toLong() shl 32 or tmSerial.hashCode().toLong())
        return deviceUuid.toString()
    }
}
