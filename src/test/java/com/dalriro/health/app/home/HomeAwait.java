/*
 * Polling helpers for Robolectric tests whose app code answers on a background thread. until
 * drains the main looper and retries a supplier until it returns non-null. shownWith lays out a
 * view tree at a fixed size and returns its shown views only once one of them reads the given
 * text. The two combine as until(() -> shownWith(root, text)), so a test waits for a screen to
 * render something specific.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Runs the main looper until the app's own request (on its background thread) has answered. */
public final class HomeAwait {

    private HomeAwait() {
    }

    public static <T> T until(Supplier<T> value) {
        // The deadline is on the wall clock, 30 seconds from now. Past it the test fails instead
        // of hanging.
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main looper, so callbacks posted there by the
            // background work have run before each check.
            ShadowLooper.idleMainLooper();
            T v = value.get();
            if (v != null) {
                return v;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling; only the deadline ends the loop.
                Thread.currentThread().interrupt();
            }
        }
        fail("no answer from the server stand-in");
        // Never reached, because fail throws, but the method needs a return to compile.
        return null;
    }

    /** The shown views under root, laid out on a phone-sized screen; null unless one reads text. */
    static List<View> shownWith(View root, String text) {
        // EXACTLY specs of 1080 by 2400 pixels force this size whatever the window, so widths and
        // heights the tests read afterwards come from this layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        List<View> shown = new ArrayList<>();
        collect(root, shown);
        return hasText(shown, text) ? shown : null;
    }

    static boolean hasText(List<View> views, String text) {
        // contentEquals compares the whole text, so a view reading more or less than text does not
        // match. Views that are not TextViews are skipped.
        return views.stream().anyMatch(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static void collect(View view, List<View> out) {
        // isShown is false if this view or any ancestor is not visible. The walk still descends
        // into hidden groups, but their children fail the same check.
        if (view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
