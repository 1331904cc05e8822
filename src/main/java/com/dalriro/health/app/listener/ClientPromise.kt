package com.dalriro.health.app.listener

import com.facebook.react.bridge.Promise

/**
 * A bridge promise answered inside the app: a resolved value goes to [success], a rejection to
 * [onError].
 */
abstract class ClientPromise<T> : Promise {

    abstract fun onError(code: String, message: String)

    abstract fun success(value: T?)

    @Suppress("UNCHECKED_CAST")
    override fun resolve(value: Any?) {
        success(value as T?)
    }

    override fun reject(code: String?, message: String?) {
        onError(code ?: "", message ?: "")
    }
}
