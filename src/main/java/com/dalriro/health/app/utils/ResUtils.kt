package com.dalriro.health.app.utils

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.dalriro.health.app.App

/**
 * Resources read through the application context.
 */
object ResUtils {

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(App.getInstance(), id)
}
