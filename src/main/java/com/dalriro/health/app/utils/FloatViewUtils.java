package com.dalriro.health.app.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ties the swipeable float message cards (widget/FloatMessageView) to the float message: when a
 * card is flung off the screen the message is hidden (FloatMessageHelper) and every card goes back
 * to its place, ready for the next message. Cards are held weakly.
 */
public final class FloatViewUtils {

    public interface FloatViewListener {
        void resetPosition();
    }

    private static final List<WeakReference<FloatViewListener>> LISTENERS = new ArrayList<>();

    private FloatViewUtils() {
    }

    public static synchronized void addListener(FloatViewListener listener) {
        LISTENERS.add(new WeakReference<>(listener));
    }

    /** A card was swiped away: hide the message, then put the cards back. */
    public static void notifyDismissed() {
        FloatMessageHelper.getInstance().hide();
        List<FloatViewListener> live = new ArrayList<>();
        synchronized (FloatViewUtils.class) {
            for (Iterator<WeakReference<FloatViewListener>> it = LISTENERS.iterator(); it.hasNext(); ) {
                FloatViewListener listener = it.next().get();
                if (listener == null) it.remove();
                else live.add(listener);
            }
        }
        for (FloatViewListener listener : live) {
            listener.resetPosition();
        }
    }
}
