/*
 * Declares per-class window settings for dialogs, kept at run time so they can be read by
 * reflection. By default a dialog is cancelable, sits at the bottom, and fills the width but not
 * the height.
 */
package com.dalriro.health.app.widget.dialog

import android.view.Gravity
import androidx.annotation.StyleRes
import com.dalriro.health.app.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class WindowParam(
    @StyleRes val animRes: Int = R.style.Animation_Design_BottomSheetDialog,
    val outSideCanceled: Boolean = true,
    val canceled: Boolean = true,
    val gravity: Int = Gravity.BOTTOM,
    val fillWidth: Boolean = true,
    val fillHeight: Boolean = false,
    val dimAmount: Float = -1f,
    val ratio: Float = 0f
)
