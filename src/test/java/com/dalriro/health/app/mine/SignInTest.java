package com.dalriro.health.app.mine;

import com.dalriro.health.app.backend.BackendTestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.data.service.LoginApiService;
import com.dalriro.health.app.net.RetrofitHelper;
import com.dalriro.health.app.ui.login.VerificationCodeActivity;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.dalriro.health.app.state.PushStateManager;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendSetting;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/**
 * Sign-in by SMS code on the verification screen, through the app's network layer against the
 * server stand-in: the code the server sent signs in and its answer becomes the session; a wrong
 * code is refused by the server with its message shown, an incomplete one is never sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SignInTest {

    private static final String PHONE = "13800138000";

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        server.reset();
        Context context = RuntimeEnvironment.getApplication();
        BackendSetting.pointAppAt(context, server.baseUrl());
        // The sign-in asks whether the device is online first: give the active network internet.
        goOnline();
        Session.INSTANCE.logout();
        sendCode();
    }

    /** The "SMS" with a code, as the sign-in screen (or the resend) asks for it. */
    private static void sendCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", PHONE);
        params.put("areaCode", "86");
        RetrofitHelper.getInstance().getService(LoginApiService.class).sendValidationSms(params).blockingFirst();
    }

    /**
     * Robolectric keeps static state for the next test: this test's user (whose token its fresh
     * app must not send) and this test's screens in ActivityFinder (which would make that app
     * believe the sign-in screen is open and never sign a refused token out).
     */
    @After
    public void leave() {
        Session.INSTANCE.logout();
        ActivityFinder.finishAll();
    }

    private VerificationCodeActivity openCodePage() {
        // The splash marks the app started before any other screen opens.
        PushStateManager.getInstance().setState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationCodeActivity.class);
        // As the sign-in screen puts them: every value text, isTokenExpired too.
        intent.putExtra("parameters", "{\"phoneNumber\":\"" + PHONE + "\",\"areaCode\":\"86\",\"isTokenExpired\":\"false\",\"pageFrom\":\"login\"}");
        ActivityController<VerificationCodeActivity> controller =
                Robolectric.buildActivity(VerificationCodeActivity.class, intent).setup();
        return controller.get();
    }

    /** Types the digits one by one, as a user does, then runs the main looper until done. */
    private void type(VerificationCodeActivity activity, String digits, BooleanSupplier done)
            throws InterruptedException {
        EditText input = activity.findViewById(R.id.et_code);
        for (char digit : digits.toCharArray()) {
            input.setText(String.valueOf(digit));
        }
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSentCodeSignsInAndStoresTheSession() throws Exception {
        VerificationCodeActivity activity = openCodePage();
        type(activity, server.lastCode(PHONE), () -> activity.isFinishing());

        assertTrue(Session.INSTANCE.isLoggedIn());
        assertFalse(Session.INSTANCE.getToken().isEmpty());
        assertEquals(PHONE, Session.INSTANCE.getPhone());
        assertEquals(PHONE, SpUtils.getString("LAST_PHONE"));
        assertTrue(SpUtils.getString("USER_INFO").contains(Session.INSTANCE.getToken()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndANewCodeThenSignsIn() throws Exception {
        String sent = server.lastCode(PHONE);
        VerificationCodeActivity activity = openCodePage();

        // Three digits are not a code: nothing is sent, so the server still holds its code.
        type(activity, sent.substring(0, 3), () -> true);
        assertEquals(sent, server.lastCode(PHONE));
        assertFalse(Session.INSTANCE.isLoggedIn());

        // A wrong fourth digit: the server takes the attempt, refuses it and its message shows.
        type(activity, sent.charAt(3) == '0' ? "1" : "0", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, server.lastCode(PHONE));
        assertEquals("wrong validation code", ShadowToast.getTextOfLatestToast());
        assertFalse(Session.INSTANCE.isLoggedIn());
        assertFalse(activity.isFinishing());

        // The user deletes the digits, asks for a new code and types it: now signed in.
        EditText input = activity.findViewById(R.id.et_code);
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        sendCode();
        type(activity, server.lastCode(PHONE), () -> activity.isFinishing());
        assertTrue(Session.INSTANCE.isLoggedIn());
        assertEquals(PHONE, Session.INSTANCE.getPhone());
    }
}
