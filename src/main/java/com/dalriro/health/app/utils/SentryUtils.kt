/*
 * Wraps the Sentry SDK: initSentry starts it with the environment from EnvConfig, and the other
 * methods forward messages and the current user to it.
 */
package com.dalriro.health.app.utils

import com.dalriro.health.app.EnvConfig
import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.User

object SentryUtils {
    fun initSentry() {
        val options = SentryOptions()
        options.environment = EnvConfig.get().env
        options.dsn = "https://YOUR_SENTRY_KEY@sentry.example/YOUR_PROJECT_ID"
        Sentry.init(options)
    }

    fun sendSentryMessage(content: String) {
        Sentry.captureMessage(content)
    }

    fun setSentryUser(user: User) {
        Sentry.setUser(user)
    }

    /**
     * This overload sets the event severity explicitly.
     */
    fun sendSentryMessage(content: String, level: SentryLevel) {
        Sentry.captureMessage(content, level)
    }
}
