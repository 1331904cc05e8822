package com.dalriro.health.app.net.launcher

/**
 * Hands value straight to successBlock, inlined at each call site.
 */
internal inline fun <T> resultSuccessBlock(
    value: T,
    crossinline successBlock: (T) -> Unit
) {
    successBlock(value)
}
