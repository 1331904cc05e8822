package com.dalriro.health.app.net.launcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal inline fun <T, R> Flow<T>.mapFlow(
    crossinline block: (T) -> R
): Flow<R?> = this.transform {
    // No dispatcher is applied here; block runs in the collector's context.
    emit(block(it))
}
