/*
 * Immutable holder for a red-dot flag, a location string and a number.
 */
package com.dalriro.health.app.data.bean

data class NavExtensionBean(
    val ifShowRedDot: Boolean,
    val navLocation: String,
    val navNumber: Int
)
