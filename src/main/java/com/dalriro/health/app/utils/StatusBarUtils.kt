package com.dalriro.health.app.utils

import android.content.Context

/**
 * The status bar height under the name some callers use; the work is DensityUtils'.
 */
object StatusBarUtils {

    @JvmStatic
    fun statusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)
}
