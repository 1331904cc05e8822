/*
 * Describes one order-service tile: optional background and icon drawables, a label, and the
 * intent returned on tap.
 */
package com.dalriro.health.app.ui.mine.v2.bean

import android.graphics.drawable.Drawable
import com.dalriro.health.app.ui.login.LoginIntent

data class OrderServiceBean(
    val itemBg: Drawable?,
    val serviceIcon: Drawable?,
    val serviceName: String,
    val loginIntent: LoginIntent
)
