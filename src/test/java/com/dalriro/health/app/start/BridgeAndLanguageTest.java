/*
 * Exercises several integration points against the shared BackendServer: the web container's media
 * player factory, RNAppNewModule's synchronous request and router, the rejection of a failing
 * native call in JSUsedMethodsUtils, the server's language pack as shown on the evaluations list
 * after switching language in Settings, and the recurrence end that CalendarService writes. setUp
 * resets the server, marks the app started and sets the static download model back to Idle. leave
 * logs out, finishes tracked screens and clears ProxyPreferences' static editor, because
 * Robolectric keeps static state between tests but gives each test a new application. Tests that
 * need a user sign in through BackendTestApp.signIn and store the returned id in Session.
 */
package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.nebulauc.impl.NebulaMediaPlayerFactory;
import com.dalriro.app.proxy.ProxyPreferences;
import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.helper.LangUpdateHelper;
import com.dalriro.health.app.helper.download.DownloadLaunch;
import com.dalriro.health.app.helper.download.DownloadManager;
import com.dalriro.health.app.helper.download.DownloadModel;
import com.dalriro.health.app.ui.evaluation.MyEvaluationActivity;
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.utils.JSUsedMethodsUtils;
import com.dalriro.health.app.utils.RnUtil;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.WebAppActivity;
import com.dalriro.health.app.webapp.service.CalendarService;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import kotlin.Unit;
import static com.dalriro.health.app.home.HomeAwait.until;

/** The RN bridge's synchronous call, the web container's page, and the language packs the server serves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class BridgeAndLanguageTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        server.reset();
        // State 1 is what the splash screen sets; the screens here are opened without a splash, so
        // it is set by hand.
        PushStateManager.getInstance().setState(1);
        // As a new process starts: no download of an earlier test's main screen (the model is static).
        ReflectionHelpers.<DownloadModel>getField(DownloadLaunch.INSTANCE, "model").getState()
                .setValue(DownloadManager.DownloadState.Idle.INSTANCE);
    }

    @After
    public void leave() {
        Session.INSTANCE.logout();
        ActivityFinder.finishAll();
        // The main screen stored its proxy through ProxyPreferences' static editor of this test's app.
        ReflectionHelpers.setStaticField(ProxyPreferences.class, "editor", null);
    }

    @Test
    public void aVideoSourceThePlayerCannotTakeIsReportedToThePageAsAnError() {
        NebulaMediaPlayerFactory factory = new NebulaMediaPlayerFactory();
        // init gets null for its two other arguments; the test needs the factory only to create a
        // player.
        factory.init(RuntimeEnvironment.getApplication(), null, null);
        com.uc.webview.export.media.MediaPlayer player =
                factory.create(0, RuntimeEnvironment.getApplication(), null, false, false, "https://example.com/a.mp4");
        List<String> told = new ArrayList<>();
        // Every message the player sends towards the page is recorded, so the assertion sees the
        // exact sequence of callbacks.
        player.setListener((message, arg1, arg2, obj) -> told.add(message));
        // the page's request headers come as a map that cannot be changed
        player.execute("setDataSource", 0, 0,
                new Object[]{null, Uri.parse("https://example.com/a.mp4"), Map.of("Referer", "https://example.com/")});
        // The test expects exactly one onError and nothing else, so execute must report the
        // unusable source through the listener rather than throw.
        assertEquals(List.of("onError"), told);
    }

    @Test
    public void dismissLoadingCalledSynchronouslyFromJsClosesTheLoadingAndReturns() {
        Bundle params = new Bundle();
        params.putString("url", "about:blank");
        // The web container is opened first; the dialog that startLoading shows is then picked up
        // as the latest dialog.
        Robolectric.buildActivity(WebAppActivity.class, new Intent().putExtra(WebAppActivity.PARAMS, params)).setup();
        RnUtil.getInstance().startLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        RNAppNewModule module = new RNAppNewModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        // The synchronous call is expected to return null for dismissLoading, and the dialog is
        // already closed when it returns, with no looper run in between.
        assertNull(module.sendSynchronousRequest("dismissLoading", "{}"));
        assertFalse(loading.isShowing());
    }

    @Test
    public void aNativeCallThatFailsAnswersTheWebPage() {
        // A device with no phone app: the dial screen can't open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AtomicReference<Object> rejected = new AtomicReference<>();
        // The PromiseImpl has no resolve callback and a reject callback that keeps its first
        // argument, so only a rejection is recorded.
        JSUsedMethodsUtils.getInstance().callNative("callPhone", "85212345678",
                new PromiseImpl(null, args -> rejected.set(args[0])));
        assertNotNull(rejected.get());
    }

    @Test
    public void aWebAppRouteOpensTheContainersDeclaredPage() {
        signIn("13900139031");
        Application app = RuntimeEnvironment.getApplication();
        // A plain Activity serves as the caller; the route name selects the target, and "{}"
        // passes no parameters.
        RNAppNewModule.startActivityForRouter(Robolectric.buildActivity(Activity.class).setup().get(), "bloodPressureManagement", "{}");
        Intent page = shadowOf(app).getNextStartedActivity();
        // Only the started intent is checked, and the activity itself is never launched.
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // resolveActivity returns a match only when the H5 container is declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(page, 0));
    }

    @Test
    public void theServersLanguagePackShowsAfterSwitchingToChinese() {
        signIn("13900139032");
        SpUtils.putBoolean("isLaunched", true);
        // The main screen asks for the newest pack, downloads, checks and unpacks it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Blocks until the cached language version getter yields a value, meaning the pack has
        // been fetched and unpacked.
        until(LangUpdateHelper::getCachedLangVersion);

        // Settings' language row, then 简体中文.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_language_setting).performClick();
        ShadowLooper.idleMainLooper();
        // The language picker is expected to be the only fragment, so get(0) returns it.
        DialogFragment picker = (DialogFragment) settings.getSupportFragmentManager().getFragments().get(0);
        // The option is found by its visible text in the dialog's view tree, without relying on
        // view ids.
        textView(picker.requireDialog().getWindow().getDecorView(), "简体中文").performClick();
        ShadowLooper.idleMainLooper();

        // The router calls startActivity; the intent it started is then built into a real activity
        // so its extras reach the screen.
        RNAppNewModule.startActivityForRouter(settings, "myEvaluateRNPage", "{\"patientCode\":\"P300\"}");
        MyEvaluationActivity evaluations = Robolectric.buildActivity(MyEvaluationActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = evaluations.findViewById(R.id.rv_evaluation);
        // The ternary returns null until the adapter has items and the first item has view type 0,
        // and until keeps waiting while it gets null.
        until(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(0) == 0 ? list : null);
        // A RecyclerView creates no child views until it is measured and laid out; a 1080 by 2400
        // area is large enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        List<String> statuses = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            statuses.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_evaluation_status)).getText().toString());
        }
        // The status texts are read from the bound rows, and the test expects them in the language
        // picked above.
        assertEquals(List.of("待评价", "已评价"), statuses);
    }

    @Test
    public void aWebPagesDailyEventKeepsItsOccurrenceOnTheEndDate() {
        TimeZone zone = TimeZone.getDefault();
        // Forcing the zone makes the end-of-day calculation the same on any machine; the finally
        // block restores the old default for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Hong_Kong"));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // 10:00 to 11:00 on 7 May 2024, every day up to 10 May (10:00 that day), Hong Kong time.
            JSONObject rule = new JSONObject();
            rule.put("freq", "DAILY");
            // endDate is 10:00 on the last day. The expected UNTIL moves it to that day's last
            // second, 23:59:59 local time, which at UTC+8 is 15:59:59 UTC.
            rule.put("endDate", 1715306400000L);
            new CalendarService().handleMethod("addEventToCalendar",
                    Map.of("startTime", 1715047200000L, "endTime", 1715050800000L, "recurrenceRule", rule),
                    activity, result -> Unit.INSTANCE);
            // The insert is read from the shadow content resolver, so no real calendar provider is
            // needed.
            ContentValues event = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
            // The last second of 10 May in Hong Kong, in UTC.
            assertEquals("FREQ=DAILY;UNTIL=20240510T155959Z;", event.getAsString(CalendarContract.Events.RRULE));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void signIn(String phone) {
        // BackendTestApp.signIn does the server side, and only the login state and user id are
        // stored in Session here.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(server, phone).getId());
    }

    private static View textView(View view, String text) {
        // contentEquals compares the text as a CharSequence, which may be a Spanned rather than a
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first search: the loop condition fails at once for views that are not groups, the
        // first match in child order wins, and null means the text was not found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
