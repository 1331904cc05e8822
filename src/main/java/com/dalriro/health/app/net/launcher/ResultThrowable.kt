/*
 * Throwable carrying a result code, -1 when none is given.
 */
package com.dalriro.health.app.net.launcher

class ResultThrowable(
        val code: Int = -1,
        resultMessage: String?
) : Throwable(resultMessage) {

    constructor(resultMessage: String?) : this(-1, resultMessage)
}
