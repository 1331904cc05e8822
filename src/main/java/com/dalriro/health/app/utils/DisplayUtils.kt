package com.dalriro.health.app.utils

/**
 * dp conversion under the name some callers use; the work is DensityUtils'.
 */
object DisplayUtils {

    @JvmStatic
    fun dp2px(dp: Number): Float = DensityUtils.dp2px(dp)
}
