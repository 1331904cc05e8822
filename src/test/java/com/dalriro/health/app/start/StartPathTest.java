/*
 * Drives the app's start and routing code under Robolectric and checks which screens it asks to
 * start. Each test builds activities or calls a routing entry point directly, then reads the
 * started intents one at a time through next(). Each read consumes one intent, so the order in
 * which a test reads them matters. Tests advance the main looper with idle or idleFor so that work
 * posted with a delay runs before they look. The web tests share blankPage to open a
 * WebAppActivity and webViewIn to find its WebView, and the push tests mark the session signed in
 * before a tap is delivered.
 */
package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNActivity;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.push.MessageReceiver;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.evaluation.MyEvaluationActivity;
import com.dalriro.health.app.ui.home.GuideActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.login.VerificationCodeActivity;
import com.dalriro.health.app.ui.report.activity.ReportQueryActivity;
import com.dalriro.health.app.rnmodule.CommonCode;
import com.dalriro.health.app.utils.AppLinkUtils;
import com.dalriro.health.app.utils.LiveEventBus;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppActivity;
import com.dalriro.health.app.webapp.WebAppInitializer;
import com.dalriro.health.app.webapp.service.FundamentalService;
import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import cn.jpush.android.api.NotificationMessage;


import kotlin.Unit;
import static com.dalriro.health.app.home.HomeAwait.until;

/** The start path: application, splash, guide (consent), main screen; route keys through router.json. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class StartPathTest {

    /**
     * Removes and returns the oldest intent the application was asked to start and has not yet
     * handed out, or null when none is left, so two calls never return the same intent.
     */
    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Creates, starts and resumes the splash screen, advances the main looper by 500 ms so a
     * delayed hand-off can run, and returns the first intent started since the last read; if
     * nothing was started the result is null and callers fail on getComponent.
     */
    private static Intent splashLaunches() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return next();
    }

    @Test
    public void firstRunGoesSplashThenGuideThenAfterConsentMain() {
        // Checks that the application set in @Config is an App and is the same object
        // App.getInstance returns.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());

        // With no launch flag stored, the first run is expected to hand over from the splash to
        // the guide.
        Intent toGuide = splashLaunches();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        // Consent comes first, then the enter button, as on the real screen.
        guide.findViewById(R.id.tv_agree).performClick();
        guide.findViewById(R.id.setOutButton).performClick();
        // The flag is checked before the looper is idled, so the click itself must store firstIn
        // and not a delayed task.
        assertTrue(SpUtils.getBoolean("firstIn"));
        // 1000 ms of looper time lets the guide's delayed start of the main screen run before the
        // next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("isFirst", false));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunGoesSplashStraightToMain() {
        // A stored isLaunched flag is expected to make the splash skip the guide; Robolectric
        // gives each test a fresh application, so the flag does not reach the first-run test.
        SpUtils.putBoolean("isLaunched", true);
        Intent toMain = splashLaunches();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("isFromSplash", false));
    }

    @Test
    public void routeKeysOpenTheirScreensThroughRouterJson() {
        // Pages open from a screen (the tab route reuses the main screen without a new task).
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        // A native page key is expected to carry its own key as PAGE_DEF and the JSON text,
        // unchanged, as RN_PARAMETERS.
        RNAppNewModule.startActivityForRouter(app, "verificationCodePage", "{\"phone\":\"1\"}");
        Intent nativePage = next();
        assertEquals(VerificationCodeActivity.class.getName(), nativePage.getComponent().getClassName());
        assertEquals("verificationCodePage", nativePage.getStringExtra(RNAppNewModule.PAGE_DEF));
        assertEquals("{\"phone\":\"1\"}", nativePage.getStringExtra(RNAppNewModule.RN_PARAMETERS));

        // needLogin 1 without a signed-in user opens the sign-in page instead.
        RNAppNewModule.startActivityForRouter(app, "sendEmail");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // A React Native key opens the RN host screen and names the page through ROUTE_NAME.
        RNAppNewModule.startActivityForRouter(app, "familyManager");
        Intent rnPage = next();
        assertEquals(RNActivity.class.getName(), rnPage.getComponent().getClassName());
        assertEquals("familyManager", rnPage.getStringExtra(RNAppNewModule.ROUTE_NAME));

        // Tab keys reach MainActivity through the intent's data link, not through an extra; for
        // minePage the link carries tab=4.
        RNAppNewModule.startActivityForRouter(app, "minePage");
        Intent tab = next();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("jiahuihealth://native/homePage?tab=4", tab.getDataString());

        // A message tab key carries the message centre's own tab on to the main screen.
        RNAppNewModule.startActivityForRouter(app, "notificationRNPage");
        assertEquals("jiahuihealth://native/homePage?tab=5&messageCenterTab=notification", next().getDataString());
    }

    @Test
    public void anAppLinkWithAnEmptyValueStillOpensItsPage() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();

        // The code parameter has no value, and null is passed as the third argument; the link must
        // still resolve to its page.
        AppLinkUtils.handleAppLink(app, Uri.parse("jiahuihealth://native/verificationCodePage?phone=1&code="), null);
        Intent page = next();
        assertEquals(VerificationCodeActivity.class.getName(), page.getComponent().getClassName());
    }

    @Test
    public void webLoginOpensSignInAndAnswersWhenItIsCancelled() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<Map<String, ?>> answer = new AtomicReference<>();
        // The service gets an empty parameter map, and its callback stores the map it receives;
        // the callback returns Unit.INSTANCE because it is a Kotlin function.
        new FundamentalService().handleMethod("login", new HashMap<>(), page, result -> {
            answer.set(result);
            return Unit.INSTANCE;
        });
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Opening sign-in alone gives no answer; the callback stays unset until the cancel event
        // below.
        assertNull(answer.get());

        // What the sign-in page posts when it is left without signing in.
        LiveEventBus.INSTANCE.<Boolean>getEvent("userLoginCancel").setValue(true);
        // The cancelled sign-in answers with the SUCCESS code and result false: the call itself
        // worked, but no user signed in.
        assertEquals(CommonCode.SUCCESS.getCode(), answer.get().get("code"));
        assertEquals(false, answer.get().get("result"));
    }

    @Test
    public void unknownRouteKeyOpensNothingAndRejects() {
        AtomicReference<Object> rejected = new AtomicReference<>();
        // This overload takes a Context and a promise; the PromiseImpl has no resolve callback and
        // keeps the first argument passed to reject.
        RNAppNewModule.startActivityForRouter(RuntimeEnvironment.getApplication(), "noSuchPage", null, false,
                new PromiseImpl(null, args -> rejected.set(args[0])));
        // An unknown key must start no intent at all, and its rejection is a map whose code is the
        // string "1".
        assertNull(next());
        assertEquals("1", ((Map<?, ?>) rejected.get()).get("code"));
    }

    @Test
    public void aTabRouteFromTheReactBridgeOpensTheMainScreen() {
        RNAppNewModule module = new RNAppNewModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        AtomicReference<Object> rejected = new AtomicReference<>();
        module.pushNewPage("jiahuihealth://tab/minePage", "{}", new PromiseImpl(null, args -> rejected.set(args[0])));
        assertNull(rejected.get());
        assertEquals("jiahuihealth://native/homePage?tab=4", next().getDataString());
    }

    @Test
    public void aPageResultSettlesThePromiseOfThatPageNotOfATabOpenedFromIt() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Resuming the context with a built activity gives the module a current activity before
        // pages are pushed.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        RNAppNewModule module = new RNAppNewModule(context);
        AtomicReference<Object> answer = new AtomicReference<>();
        module.pushNewPage("jiahuihealth://rn/familyManager", "{}", new PromiseImpl(args -> answer.set(args[0]), null));
        // the page opens a tab, which gives no result, and then closes with its own result
        module.pushNewPage("jiahuihealth://tab/minePage", "{}", new PromiseImpl(null, null));
        Bundle data = new Bundle();
        data.putString("data", "{\"picked\":\"P1\"}");
        // The activity argument is null, and RESULT_CODE is both the request code and the result
        // code; the result intent holds a Bundle named "data" whose own "data" string is the JSON
        // answer.
        module.onActivityResult(null, RNAppNewModule.RESULT_CODE, RNAppNewModule.RESULT_CODE, new Intent().putExtra("data", data));
        // The answer is passed as the assertion message, so a failure shows what the promise
        // actually received.
        assertTrue(String.valueOf(answer.get()), String.valueOf(answer.get()).contains("\"picked\":\"P1\""));
    }

    @Test
    public void webAppActivityShowsThePageItsParamsNameAndCloses() {
        WebAppActivity page = blankPage();
        // The page shows itself by adding exactly one child to its container.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.web_app_container)).getChildCount());

        // No web history: the header's back closes the screen.
        page.findViewById(R.id.ll_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWebPageCallRunsThroughTheRegistryToItsServiceAndItsAnswerReachesThePage() {
        // init fills the registry that the web call below is dispatched through, and it runs
        // before the page is built.
        WebAppInitializer.INSTANCE.init();
        WebAppActivity page = blankPage();
        // The WebView can sit at any depth inside the container, so it is found by a tree search
        // rather than by child index.
        WebView web = webViewIn(page.findViewById(R.id.web_app_container));

        // What the page's AlipayJSBridge.call('httpRequest', {...}, callback) hands to native.
        ((H5PageImpl.NativeSide) shadowOf(web).getJavascriptInterface("__nebulaNative")).postMessage(
                "{\"func\":\"httpRequest\",\"clientId\":\"cb_0\","
                        + "\"param\":{\"method\":\"get\",\"url\":\"/app-rest/app/clinic/all/whole\"}}");
        // The answer arrives asynchronously, so the test waits until the last evaluated script
        // mentions cb_0, the clientId that was sent.
        String answer = until(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("cb_0") ? js : null;
        });
        // The answer must be delivered by evaluating AlipayJSBridge._invokeJS and must contain the
        // clinic name that the test backend returns for that URL.
        assertTrue(answer, answer.startsWith("AlipayJSBridge._invokeJS("));
        assertTrue(answer, answer.contains("Main Clinic"));
    }

    @Test
    public void aTappedPushNotificationOpensTheScreenItNames() {
        // A page is opened first, so an activity exists when the tap arrives while the main screen
        // is not open.
        blankPage();
        // The session is marked signed in before the tap.
        Session.INSTANCE.setLoginState(true, 1);
        NotificationMessage tap = new NotificationMessage();
        // An evaluation reminder (template 100047).
        tap.notificationExtras = "{\"content\":\"{\\\"headInfo\\\":{\\\"msgTempId\\\":100047}}\"}";

        new MessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), tap);
        List<String> opened = new ArrayList<>();
        // Every started intent is drained, because the receiver starts more than one and the test
        // does not fix their order.
        for (Intent started = next(); started != null; started = next()) {
            opened.add(started.getComponent().getClassName());
        }
        // With no main screen open the splash starts the app again; the message's own screen opens too.
        assertTrue(opened.toString(), opened.contains(SplashActivity.class.getName()));
        assertTrue(opened.toString(), opened.contains(MyEvaluationActivity.class.getName()));
    }

    @Test
    public void aTappedReportPushOpensTheReportsOfItsPatient() {
        blankPage();
        Session.INSTANCE.setLoginState(true, 1);
        NotificationMessage tap = new NotificationMessage();
        // A report that is ready (template 100049) for patient G-P1, on the report page's second tab.
        Map<String, Object> content = Map.of("headInfo", Map.of("msgTempId", 100049),
                "optInfo", Map.of("optUri", "{\"patientId\":\"G-P1\",\"tabId\":\"2\"}"));
        // The content is serialised to a string and then wrapped again, which gives the same
        // nested-string shape as the escaped literal in the previous test; optUri is JSON text one
        // level further in.
        tap.notificationExtras = new Gson().toJson(Map.of("content", new Gson().toJson(content)));

        new MessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), tap);
        Intent report = null;
        // The last ReportQueryActivity intent among all those drained is kept, and the other
        // screens, such as the splash, are ignored.
        for (Intent started = next(); started != null; started = next()) {
            if (ReportQueryActivity.class.getName().equals(started.getComponent().getClassName())) {
                report = started;
            }
        }
        assertTrue(report != null);
        // RN_PARAMETERS is JSON text; patientId and tabId from optUri must arrive unchanged, with
        // tabId still the string "2".
        Map<?, ?> parameters = new Gson().fromJson(report.getStringExtra(RNAppNewModule.RN_PARAMETERS), Map.class);
        assertEquals("G-P1", parameters.get("patientId"));
        assertEquals("2", parameters.get("tabId"));
    }

    /**
     * Builds WebAppActivity with a PARAMS bundle whose url is about:blank, an empty page, then
     * idles the main looper so work posted during setup has run before a test reads views or the
     * started intents.
     */
    private static WebAppActivity blankPage() {
        Bundle params = new Bundle();
        params.putString("url", "about:blank");
        WebAppActivity page = Robolectric.buildActivity(WebAppActivity.class,
                new Intent().putExtra(WebAppActivity.PARAMS, params)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Depth-first search that returns the first WebView in child order, counting the given view
     * itself, or null when the tree has none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
