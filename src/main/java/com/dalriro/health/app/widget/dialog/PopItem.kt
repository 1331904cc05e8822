package com.dalriro.health.app.widget.dialog

import androidx.annotation.Keep

/**
 * One row of a select popup: the text shown, the value handed back when it is chosen, and an
 * optional leading icon (0 for none).
 */
@Keep
data class PopItem @JvmOverloads constructor(
    val name: String,
    val value: String,
    val iconRes: Int = 0
)
