/*
 * Checks the debug test menu's proxy row, the proxy settings the main screen picks up from
 * storage, and the voice and video call entry screens. Before each test PushStateManager's state
 * is set to 1. The http proxy system properties are JVM-wide and outlive a test, so they are
 * cleared after each one. Screens are reached by draining started intents with started() and by
 * searching a list for a row's label with viewWithText.
 */
package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalriro.app.proxy.ProxyPreferences;
import com.dalriro.app.proxy.ProxySettingsActivity;
import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.message.rtc.AudioCallingActivity;
import com.dalriro.health.app.ui.message.rtc.AudioCallingEnterActivity;
import com.dalriro.health.app.ui.message.rtc.VideoCallingActivity;
import com.dalriro.health.app.ui.message.rtc.VideoCallingEnterActivity;
import com.dalriro.health.app.ui.mine.test.TestActivity;
import com.dalriro.health.app.v2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The test menu (the Me tab's entry in a debug build), the proxy it sets, and its call entries. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class TestMenuTest {

    @Before
    public void startedThroughTheSplash() {
        PushStateManager.getInstance().setState(1);
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void theTestMenusProxyRowOpensTheProxyScreen() {
        TestActivity menu = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Idling lets rows posted after setup bind before the list is searched.
        ShadowLooper.idleMainLooper();
        // viewWithText returns the parent of the matching label, and that parent is clicked as the
        // row.
        View row = viewWithText(menu.findViewById(R.id.rv_function), "代理设置");
        row.performClick();
        assertNotNull(started(ProxySettingsActivity.class));
    }

    @Test
    public void aStoredProxySurvivesTheMainScreensStart() {
        Context app = RuntimeEnvironment.getApplication();
        // What the proxy screen leaves stored after its switch is turned on.
        ProxyPreferences.putString(app, "protocol", "http://");
        ProxyPreferences.putString(app, "ip", "127.0.0.1");
        ProxyPreferences.putString(app, "port", "9");
        ProxyPreferences.putBoolean(app, "proxy", true);

        // Only setup runs; the stored values must stay as they were, and http.proxyHost must be
        // set from the stored ip.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("127.0.0.1", ProxyPreferences.getString(app, "ip"));
        assertEquals("9", ProxyPreferences.getString(app, "port"));
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
    }

    @Test
    public void theVoiceCallEntryRefusesAnEmptyIdAndTheCallEntersTheRoomAndHangsUp() {
        // Camera and microphone permissions are granted before the entry screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AudioCallingEnterActivity entry = Robolectric.buildActivity(AudioCallingEnterActivity.class).setup().get();
        EditText user = entry.findViewById(R.id.et_input_username);
        // A name made only of spaces must count as empty: the test expects the toast and no call
        // screen started.
        user.setText("  ");
        entry.findViewById(R.id.btn_enter_room).performClick();
        assertEquals("房间号、用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(started(AudioCallingActivity.class));

        user.setText("u1");
        entry.findViewById(R.id.btn_enter_room).performClick();
        Intent call = started(AudioCallingActivity.class);
        // The call screen is built from the drained intent, so it gets the extras the entry screen
        // put on it.
        Activity screen = Robolectric.buildActivity(AudioCallingActivity.class, call).setup().get();
        ShadowLooper.idleMainLooper();
        // The room text pairs a room number with the typed name u1.
        assertEquals("Room 1256732 · user u1", text(screen, R.id.tv_call_room));
        assertTrue(text(screen, R.id.tv_call_status), text(screen, R.id.tv_call_status).startsWith("In the room"));

        screen.findViewById(R.id.tv_hang_up).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theVideoCallEntersTheRoomMutesAndHangsUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        VideoCallingEnterActivity entry = Robolectric.buildActivity(VideoCallingEnterActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.et_input_room_id)).setText("r7");
        ((EditText) entry.findViewById(R.id.et_input_username)).setText("u2");
        entry.findViewById(R.id.btn_enter_room).performClick();
        Intent call = started(VideoCallingActivity.class);

        Activity screen = Robolectric.buildActivity(VideoCallingActivity.class, call).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(text(screen, R.id.tv_network_quality).startsWith("In the room"));
        // Tapping the microphone layout is expected to switch its label to Unmute.
        screen.findViewById(R.id.layout_mike).performClick();
        assertEquals("Unmute", text(screen, R.id.tv_mike));

        screen.findViewById(R.id.tv_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    /** The screen's intent among those started since the last look (a request of an earlier screen may start sign-in). */
    private static Intent started(Class<? extends Activity> screen) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown row under root whose text view reads text. */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
