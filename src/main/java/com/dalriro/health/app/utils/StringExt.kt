package com.dalriro.health.app.utils

/** Full-width characters as their half-width forms, as StringUtils converts them. */
fun String.toHalfWidth(): String = StringUtils.toHalfWidth(this)
