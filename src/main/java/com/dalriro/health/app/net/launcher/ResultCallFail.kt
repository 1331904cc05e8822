/*
 * Normalizes a throwable into a ResultException for failBlock. HTTP errors keep their status code
 * and message, ResultExceptions pass through unchanged, and anything else keeps only its message.
 */
package com.dalriro.health.app.net.launcher

import retrofit2.HttpException

internal inline fun resultCallFail(
    cause: Throwable,
    crossinline failBlock: (ResultException) -> Unit
) {
    when (cause) {
        is HttpException -> {
            failBlock(ResultException(cause.code(), cause.message))
        }

        is ResultException -> {
            failBlock(cause)
        }

        else -> {
            failBlock(ResultException(cause.message))
        }
    }
}
