/*
 * Feeds synthetic touch streams to HomeGestureLayout and records which AnimationListener callbacks
 * it makes. swipe() delivers a gesture straight to the layout's onTouchEvent, skipping child
 * dispatch, while the tap test goes through dispatchTouchEvent so that interception and the
 * child's own click handling both take part.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dalriro.health.app.listener.AnimationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The home screen's swipe-up layout starts its owner's animation once per run. */
@RunWith(RobolectricTestRunner.class)
public class HomeGestureTest {

    /**
     * Records each callback by name in call order, so a test can compare the whole sequence at
     * once.
     */
    private static final class Recorder implements AnimationListener {
        final List<String> calls = new ArrayList<>();

        @Override public void onStart() { calls.add("start"); }
        @Override public void onEnd() { calls.add("end"); }
        @Override public void onLoadingChanged(boolean loading) { calls.add("loading"); }
        @Override public void onCancel() { calls.add("cancel"); }
        @Override public void drop(int count) { calls.add("drop"); }
    }

    private static void swipe(View view, float dx, float dy) {
        // Every event shares the same down time t, which marks them as one gesture.
        long t = SystemClock.uptimeMillis();
        float x = 500, y = 1200;
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves at 16 ms steps each add a quarter of the displacement; for dy of -400 that
        // puts y at 1100, 1000, 900 and 800 before the up at 800.
        for (int i = 1; i <= 4; i++) {
            view.onTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void anUpwardSwipeStartsTheAnimationOnceAndASidewaysOneDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeGestureLayout layout = new HomeGestureLayout(activity);
        Recorder recorder = new Recorder();
        layout.setAnimationListener(recorder);

        // Mostly sideways, 300 across and only 20 up, so nothing starts.
        swipe(layout, 300, -20);
        assertEquals(List.of(), recorder.calls);

        // Two upward swipes in a row give one start: once the animation has started, further
        // swipes do not start it again until the flag is reset.
        swipe(layout, 10, -400);
        swipe(layout, 10, -400);
        assertEquals(List.of("start"), recorder.calls);

        // Clearing the run flag lets the next upward swipe start the animation again.
        layout.setRunAnimation(false);
        swipe(layout, 10, -400);
        assertEquals(List.of("start", "start"), recorder.calls);
    }

    @Test
    public void aTapOnAChildThatDriftsUpAPixelOrTwoStillClicksIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeGestureLayout layout = new HomeGestureLayout(activity);
        Button button = new Button(activity);
        layout.addView(button, new HomeGestureLayout.LayoutParams(400, 200));
        // Setting the layout as content and idling the looper measures and places the 400 by 200
        // button before it is touched.
        activity.setContentView(layout);
        ShadowLooper.idleMainLooper();
        List<String> clicks = new ArrayList<>();
        button.setOnClickListener(v -> clicks.add("click"));

        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A 2-pixel upward move from (100,100) to (100,98) has to stay below the layout's swipe
        // threshold so the touch is not taken from the button.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_MOVE, 100, 98, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 98, 0));
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("click"), clicks);
    }
}
