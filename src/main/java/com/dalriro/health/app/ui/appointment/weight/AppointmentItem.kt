/*
 * Immutable model for one selectable row in a popup: a display name, an associated value and an
 * optional drawable resource id.
 */
package com.dalriro.health.app.ui.appointment.weight

import androidx.annotation.DrawableRes

data class AppointmentItem(
    val name: String? = null,
    val value: String? = null,
    @DrawableRes val iconResId: Int? = null
) {
    override fun toString(): String {
        return "SelectPopModel(name=$name, value=$value, iconResId=$iconResId)"
    }
}
