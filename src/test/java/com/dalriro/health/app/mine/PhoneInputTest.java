package com.dalriro.health.app.mine;

import com.dalriro.health.app.backend.BackendTestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.dalriro.health.app.state.PushStateManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone form of the sign-in screen (mode 1): the code is asked for only with the agreements
 * accepted and a number that fits its dial code (86: eleven digits starting with 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class PhoneInputTest {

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

    private LoginActivity open() {
        // The splash marks the app started before any other screen opens.
        PushStateManager.getInstance().setState(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("SCREEN_MODE", 1);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private Intent submit(LoginActivity activity, String phone, boolean agreed) {
        ((CheckBox) activity.findViewById(R.id.accb_policy)).setChecked(agreed);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(phone);
        activity.findViewById(R.id.btn_login).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void onlyAValidNumberWithTheAgreementsAcceptedAsksForACode() {
        LoginActivity activity = open();

        assertNull(submit(activity, "13800138000", false));
        assertEquals(activity.getString(R.string.i18n_select_privacy_tips_01), ShadowToast.getTextOfLatestToast());

        assertNull(submit(activity, "23800138000", true));
        assertNull(submit(activity, "1380013800", true));
        assertEquals(activity.getString(R.string.i18n_invalid_phone_number), ShadowToast.getTextOfLatestToast());

        Intent verify = submit(activity, "13800138000", true);
        String url = verify.getStringExtra("url");
        assertTrue(url, url.contains("mobile=13800138000") && url.contains("areaCode=86") && url.contains("scene=6"));
    }
}
