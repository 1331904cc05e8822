/*
 * Reports facts about the device and build. It provides a device ID computed once and cached, the
 * environment and the session user, the app's version name, and vendor checks. The manufacturer
 * checks all go through isManufacturerOrBrand, a lowercase substring match on Build.MANUFACTURER
 * and Build.BRAND. The HarmonyOS check looks up a vendor class by reflection, and any failure
 * there counts as false.
 */
package com.dalriro.health.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.dalriro.health.app.App
import com.dalriro.health.app.EnvConfig

object DeviceUtils {

    /**
     * This is volatile so the double-checked lock below makes the computed ID visible to other
     * threads. An empty string means the ID has not been computed yet.
     */
    @Volatile
    private var cachedValue: String = ""

    @JvmStatic
    fun deviceId(): String = deviceId

    val deviceId: String get() {
        // The outer check skips the lock once a value is cached. The inner check stops two threads
        // that raced past the outer one from both computing the ID. If DeviceIdUtils returns an
        // empty string, the next call tries again.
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

    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? {
        var pi: PackageInfo? = null
        // Any failure, such as the package not being found, is logged and gives null.
        // getVersionName then turns that null into an empty string.
        try {
            val pm = context.packageManager
            pi = pm.getPackageInfo(context.packageName,
                    PackageManager.GET_CONFIGURATIONS)
            return pi
        } catch (e: Exception) {
            LogUtils.error(e.message)
        }
        return pi
    }

    /**
     * @return 当前版本名称
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        val packageInfo = getPackageInfo(context)
        if (packageInfo != null) {
            return packageInfo.versionName
        }
        return ""
    }

    @JvmStatic
    fun isHarmonyOs(): Boolean {
        // Failing to find or call the class, or getting any brand other than harmony, returns
        // false.
        try {
            @SuppressLint("PrivateApi") val buildExClass = Class.forName("com.huawei.system.BuildEx")
            val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass)
            return "harmony" == osBrand
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun isHarmonyOS(): Boolean = isHarmonyOs()

    @JvmStatic
    fun isAnyManufacturerOrBrand(vararg names: String): Boolean {
        for (name in names) {
            if (isManufacturerOrBrand(name)) {
                return true
            }
        }
        return false
    }

    /**
     * @return 判断品牌及厂商
     */
    @JvmStatic
    fun isManufacturerOrBrand(name: String): Boolean {
        // The device strings are lowercased before the match but name is not, so callers must pass
        // lowercase names. A partial match such as "hono" also counts.
        return (Build.MANUFACTURER != null && Build.MANUFACTURER.lowercase().contains(name)
                || Build.BRAND != null && Build.BRAND.lowercase().contains(name))
    }

    /**
     * @return 是否华为手机
     */
    @JvmStatic
    fun isHuawei(): Boolean {
        return isAnyManufacturerOrBrand("huawei", "honor")
    }

    /**
     * @return 是否小米手机
     */
    @JvmStatic
    fun isXiaomi(): Boolean {
        return isAnyManufacturerOrBrand("xiaomi", "hongmi")
    }
}
