package com.dalriro.health.app.utils

import android.content.Context

/**
 * App and device facts under the names some callers use; the work is DeviceUtils'.
 */
object AppUtil {

    @JvmStatic
    fun getVersionName(context: Context): String = DeviceUtils.getVersionName(context)

    @JvmStatic
    fun isHuaweiDevice(): Boolean = DeviceUtils.isHuawei()

    @JvmStatic
    fun isDeviceBrand(name: String): Boolean = DeviceUtils.isManufacturerOrBrand(name)

    /** A device of a brand without its own step-count service here, i.e. not a Huawei one. */
    @JvmStatic
    fun isOtherBrandDevice(): Boolean = !DeviceUtils.isHuawei()
}
