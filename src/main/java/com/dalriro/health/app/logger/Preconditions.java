/*
 * Null check used by the log adapters and formats: returns its argument, or throws a
 * NullPointerException with no message.
 */
package com.dalriro.health.app.logger;

import androidx.annotation.Nullable;

final class Preconditions {

    private Preconditions() {
    }

    static <T> T checkNotNull(@Nullable T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
