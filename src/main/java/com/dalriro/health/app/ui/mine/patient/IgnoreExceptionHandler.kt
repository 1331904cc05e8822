/*
 * Coroutine exception handler that silently swallows every exception passed to it; it is
 * registered under the caller's key, which PictureCallback sets to CoroutineExceptionHandler.Key.
 */
package com.dalriro.health.app.ui.mine.patient

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class IgnoreExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {

    }
}
