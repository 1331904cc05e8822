package com.dalriro.health.app.widget.header;

/**
 * Both methods have empty bodies, so calling them has no effect.
 */
public final class CommonHeaderDefaults {

    public static void attachListener(CommonHeaderListener listener) {
    }

    public static void detachListener(CommonHeaderListener listener) {
    }

}
