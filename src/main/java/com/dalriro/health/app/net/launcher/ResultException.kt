/*
 * Exception carrying a result code, which is -1 when none is given.
 */
package com.dalriro.health.app.net.launcher

class ResultException constructor(val code: Int = -1, resultMessage: String?) : Exception(resultMessage) {
    constructor(resultMessage: String?):this(-1,resultMessage)
}
