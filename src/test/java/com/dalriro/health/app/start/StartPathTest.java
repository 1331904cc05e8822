package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNActivity;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.home.GuideActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.login.VerificationCodeActivity;
import com.dalriro.health.app.rnmodule.CommonCode;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppActivity;
import com.dalriro.health.app.webapp.service.FundamentalService;
import com.facebook.react.bridge.PromiseImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** The start path: application, splash, guide (consent), main screen; route keys through router.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class StartPathTest {

    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    private static Intent splashLaunches() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next();
    }

    @Test
    public void firstRunGoesSplashThenGuideThenAfterConsentMain() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());

        Intent toGuide = splashLaunches();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.tv_agree).performClick();
        guide.findViewById(R.id.setOutButton).performClick();
        assertTrue(SpUtils.getBoolean("firstIn"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("isFirst", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunGoesSplashStraightToMain() {
        SpUtils.putBoolean("isLaunched", true);
        Intent toMain = splashLaunches();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("isFromSplash", false));
    }

    @Test
    public void routeKeysOpenTheirScreensThroughRouterJson() {
        // Pages open from a screen (the tab route reuses the main screen without a new task).
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        RNAppNewModule.startActivityForRouter(app, "verificationCodePage", "{\"phone\":\"1\"}");
        Intent nativePage = next();
        assertEquals(VerificationCodeActivity.class.getName(), nativePage.getComponent().getClassName());
        assertEquals("verificationCodePage", nativePage.getStringExtra(RNAppNewModule.PAGE_DEF));
        assertEquals("{\"phone\":\"1\"}", nativePage.getStringExtra(RNAppNewModule.RN_PARAMETERS));

        // needLogin 1 without a signed-in user opens the sign-in page instead.
        RNAppNewModule.startActivityForRouter(app, "sendEmail");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        RNAppNewModule.startActivityForRouter(app, "familyManager");
        Intent rnPage = next();
        assertEquals(RNActivity.class.getName(), rnPage.getComponent().getClassName());
        assertEquals("familyManager", rnPage.getStringExtra(RNAppNewModule.ROUTE_NAME));

        RNAppNewModule.startActivityForRouter(app, "minePage");
        Intent tab = next();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("jiahuihealth://native/homePage?tab=4", tab.getDataString());

        // A message tab key carries the message centre's own tab on to the main screen.
        RNAppNewModule.startActivityForRouter(app, "notificationRNPage");
        assertEquals("jiahuihealth://native/homePage?tab=5&messageCenterTab=notification", next().getDataString());
    }

    @Test
    public void webLoginOpensSignInAndAnswersWhenItIsCancelled() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Map<String, ?>> answer = new AtomicReference<>();
        new FundamentalService().handleMethod("login", new HashMap<>(), page, result -> {
            answer.set(result);
            return Unit.INSTANCE;
        });
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(answer.get());

        // What the sign-in page posts when it is left without signing in.
        LiveEventBus.INSTANCE.<Boolean>getEvent("userLoginCancel").setValue(true);
        assertEquals(CommonCode.SUCCESS.getCode(), answer.get().get("code"));
        assertEquals(false, answer.get().get("result"));
    }

    @Test
    public void unknownRouteKeyOpensNothingAndRejects() {
        AtomicReference<Object> rejected = new AtomicReference<>();
        RNAppNewModule.startActivityForRouter(RuntimeEnvironment.getApplication(), "noSuchPage", null, false,
                new PromiseImpl(null, args -> rejected.set(args[0])));
        assertNull(next());
        assertEquals("1", ((Map<?, ?>) rejected.get()).get("code"));
    }

    @Test
    public void webAppActivityShowsThePageItsParamsNameAndCloses() {
        Bundle params = new Bundle();
        params.putString("url", "about:blank");
        WebAppActivity page = Robolectric.buildActivity(WebAppActivity.class,
                new Intent().putExtra(WebAppActivity.PARAMS, params)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.web_app_container)).getChildCount());

        // No web history: the header's back closes the screen.
        page.findViewById(R.id.ll_left).performClick();
        assertTrue(page.isFinishing());
    }
}
