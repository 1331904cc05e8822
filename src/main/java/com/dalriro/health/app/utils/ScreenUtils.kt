package com.dalriro.health.app.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Screen sizes and dp conversion, under the name some callers use; the work is DensityUtils'.
 */
object ScreenUtils {

    @JvmStatic
    fun dp2px(dp: Number): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Number): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun px2dp(px: Number): Int = DensityUtils.pxToDp(px)

    @JvmStatic
    fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int = DensityUtils.getScreenHeight(context)

    @JvmStatic
    @JvmOverloads
    fun getScreenRealHeight(context: Context? = null): Int = DensityUtils.getScreenRealHeight(context)

    @JvmStatic
    fun getStatusBarHeight(): Int = DensityUtils.getStatusBarHeight()

    /** Takes the view out of its parent, if it has one. */
    @JvmStatic
    fun removeViewFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
