/*
 * Collects a flow, giving each emitted value to successBlock. An upstream failure becomes a
 * ResultException for failBlock, mapped as in resultFail. With a null failBlock the error is
 * dropped and collection ends without further values.
 */
package com.dalriro.health.app.net.launcher

import com.dalriro.health.app.net.CodeContants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import retrofit2.HttpException

internal suspend fun <T> resultScopeCollect(
    flow: Flow<T?>,
    failBlock: ((ResultException) -> Unit)?,
    successBlock: ((T?) -> Unit)?
) {
    // catch sees only upstream errors. An exception thrown inside successBlock still escapes this
    // function.
    flow.catch {
        when (it) {
            is HttpException -> {
                failBlock?.invoke(ResultException(it.code(), it.message))
            }

            is ResultException -> {
                when (it.code) {
                    // A not-logged-in error is rebuilt with the same code and message before
                    // reaching failBlock.
                    CodeContants.USER_NOT_LOGIN -> {
                        failBlock?.invoke(ResultException(it.code, it.message))
                    }

                    else -> {
                        failBlock?.invoke(it)
                    }
                }
            }

            else -> {
                failBlock?.invoke(ResultException(it.message))
            }
        }
    }.collect {
        successBlock?.invoke(it)
    }
}
