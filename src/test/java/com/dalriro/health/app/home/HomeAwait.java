package com.dalriro.health.app.home;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.Supplier;

/** Runs the main looper until the app's own request (on its background thread) has answered. */
final class HomeAwait {

    private HomeAwait() {
    }

    static <T> T until(Supplier<T> value) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer from the server stand-in");
        return null;
    }
}
