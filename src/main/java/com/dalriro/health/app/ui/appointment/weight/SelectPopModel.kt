/*
 * Immutable selection-popup item: optional name, value and drawable icon, all defaulting to null.
 */
package com.dalriro.health.app.ui.appointment.weight

import androidx.annotation.DrawableRes

data class SelectPopModel(
    val name: String? = null,
    val value: String? = null,
    @DrawableRes
    val iconResId: Int? = null
)
