package com.dalriro.health.app.utils

import android.app.Activity

/**
 * Keyboard handling around the privacy checkbox and form pages: the keyboard is put away before a
 * tap is handled or a hint about the unchecked agreement is shown.
 */
object PrivacyUtils {

    @JvmStatic
    fun hideSoftInput(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun hideKeyboard(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun handleClick(activity: Activity) = KeyboardUtils.hideKeyboard(activity)

    @JvmStatic
    fun hintUnchecked(activity: Activity) = KeyboardUtils.hideKeyboard(activity)
}
