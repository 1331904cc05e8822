/*
 * Converts between dp, sp and px and reports screen, window and system bar sizes. metrics() takes
 * the given context's display metrics, or those of Resources.getSystem() without one; the dp and
 * sp conversions, pxToDp and getScreenWidth always use the system ones. Bar heights are platform
 * dimen resources looked up by name and are 0 when none is found. The top-level extensions at the
 * end forward to the object's conversions and sizes.
 */
package com.dalriro.health.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/**
 * Unit conversion (dp, sp, px) and screen sizes. Without a context the system display metrics are used.
 */
object DensityUtils {

    /**
     * Resources.getSystem() describes the whole display and system configuration, not any
     * activity's own overrides.
     */
    private fun metrics(context: Context? = null): DisplayMetrics =
        context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics

    @JvmStatic
    fun dp2px(dp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics())

    @JvmStatic
    fun dpToPx(dp: Number): Float = dp2px(dp)

    @JvmStatic
    fun dp(dp: Number): Float = dp2px(dp)

    @JvmStatic
    fun toPx(dp: Number): Float = dp2px(dp)

    @JvmStatic
    fun dip2px(dp: Number): Float = dp2px(dp)

    @JvmStatic
    fun sp2px(sp: Number): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics())

    /**
     * Adds 0.5 before truncating to round to the nearest dp: 45 px at density 2.0 gives 22.5 + 0.5
     * = 23.
     */
    @JvmStatic
    fun pxToDp(px: Number): Int = (px.toFloat() / metrics().density + 0.5f).toInt()

    /** A text size in sp that keeps its size whatever font scale the system is set to. */
    @JvmStatic
    fun scaleTextSize(sp: Float): Float {
        // Dividing by the system font scale cancels the scaling applied later to sp: 14 sp at
        // scale 1.3 gives about 10.77.
        val fontScale = Resources.getSystem().configuration.fontScale
        return if (fontScale > 0f) sp / fontScale else sp
    }

    @JvmStatic
    fun getScreenWidth(): Int = metrics().widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    /**
     * The default JVM getter would be getScreenWidth, which clashes with the function of that
     * name, hence the rename.
     */
    @get:JvmName("screenWidthPx")
    val screenWidth: Int
        get() = getScreenWidth()

    @JvmStatic
    @JvmOverloads
    fun getScreenHeight(context: Context? = null): Int = metrics(context).heightPixels

    @JvmStatic
    @JvmOverloads
    fun screenHeight(context: Context? = null): Int = getScreenHeight(context)

    /** The height of the whole display, system bars included. */
    @JvmStatic
    @JvmOverloads
    fun getScreenRealHeight(context: Context? = null): Int {
        // Without a context, or when the service is not a WindowManager, it falls back to the
        // metrics height, which may leave out system bars.
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            ?: return metrics(context).heightPixels
        val real = DisplayMetrics()
        // Deprecated on newer API levels, but getRealMetrics still reports the full physical
        // height.
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getRealMetrics(real)
        return real.heightPixels
    }

    /** The height left to an activity's window: the visible frame, else the display height. */
    @JvmStatic
    fun usableHeight(context: Context): Int {
        if (context is Activity) {
            val r = Rect()
            // The visible frame leaves out what the system bars or soft keyboard cover; r stays
            // all zero when there is no window, which falls through to the metrics height.
            context.window?.decorView?.getWindowVisibleDisplayFrame(r)
            if (r.bottom > 0) return r.bottom
        }
        return metrics(context).heightPixels
    }

    @JvmStatic
    @JvmOverloads
    fun getStatusBarHeight(context: Context? = null): Int = dimenOf(context, "status_bar_height")

    @JvmStatic
    @JvmOverloads
    fun statusBarHeight(context: Context? = null): Int = getStatusBarHeight(context)

    @JvmStatic
    @JvmOverloads
    fun getNavigationBarHeight(context: Context? = null): Int = dimenOf(context, "navigation_bar_height")

    @JvmStatic
    @JvmOverloads
    fun navigationBarHeight(context: Context? = null): Int = getNavigationBarHeight(context)

    /** Where content below the status bar starts. */
    @JvmStatic
    fun getTopOffset(): Int = getStatusBarHeight()

    /**
     * getIdentifier searches the platform's own ("android") dimen resources and returns 0 when the
     * name is absent, so a missing bar gives 0 px instead of an exception.
     */
    private fun dimenOf(context: Context?, name: String): Int {
        val res = context?.resources ?: Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

/**
 * These extensions use the same system-metric conversions as DensityUtils.
 */
val Float.dp: Float get() = DensityUtils.dp2px(this)

val Float.dp2p: Float get() = DensityUtils.dp2px(this)

fun dp(value: Float): Float = DensityUtils.dp2px(value)

fun Float.dp2px(): Float = DensityUtils.dp2px(this)

fun Float.dpToPx(): Float = DensityUtils.dp2px(this)

fun Float.dip2px(): Float = DensityUtils.dp2px(this)

fun Float.sp2px(): Float = DensityUtils.sp2px(this)

val screenWidth: Int get() = DensityUtils.getScreenWidth()

/**
 * A null receiver is allowed and selects the system metrics.
 */
val Context?.screenHeight: Int get() = DensityUtils.getScreenHeight(this)

val statusBarHeight: Int get() = DensityUtils.getStatusBarHeight()
