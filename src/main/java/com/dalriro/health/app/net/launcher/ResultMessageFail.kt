/*
 * Logs the throwable under launchFlowTag, then passes only its message, possibly null, to
 * failBlock.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.utils.AppLogger

internal inline fun resultMessageFail(
    cause: Throwable,
    crossinline failBlock: (String?) -> Unit
) {
    AppLogger.logErrorTagged("launchFlowTag", "cause:$cause")
    failBlock(cause.message)
}
