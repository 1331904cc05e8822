/*
 * Turns each upstream value into a request. It checks connectivity, runs block and emits the
 * strictly parsed data, with isNotNull acting as isThrowEmpty, so being offline or a non-zero code
 * throws into the flow.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.App
import com.dalriro.health.app.R
import com.dalriro.health.app.net.BaseResponseBody
import com.dalriro.health.app.utils.ChannelAndNetworkUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal inline fun <T, V> Flow<T>.transformFlow(
    isNotNull: Boolean,
    crossinline block: suspend (T) -> BaseResponseBody<V>?
): Flow<V?> = this.transform {
    if (!ChannelAndNetworkUtils.isNetworkConnected(App.getInstance())) {
        throw ResultException(-1, App.getInstance().getString(R.string.i18n_network_failure))
    }
    emit(parseBodyResult(block(it), false, isNotNull))
}
