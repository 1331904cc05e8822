/*
 * Exercises collecting and uncollecting an article through ContentActionDelegate against the
 * in-process backend server that BackendTestApp talks to. Before each test the push state is set,
 * the server is reset and a user is signed in with the id the server returns; after it the session
 * is cleared and the push state set back. Replies arrive on other threads, so tests poll the main
 * looper with short sleeps until the delegate's callback fires, then ask the server through
 * collected() what it stored.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.App;
import com.dalriro.health.app.R;
import com.dalriro.health.app.appstatus.AppStatus;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.bean.Resource;
import com.dalriro.health.app.bean.Status;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.delegate.ContentActionDelegate;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.ContentApi;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.utils.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** Collecting an article through the content delegate: the server keeps it for the user, the item's state is told back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ContentActionTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        PushStateManager.getInstance().setState(1);
        server = BackendServer.shared();
        server.reset();
        // The id from the sign-in reply becomes the session's user, so requests made by the
        // delegate and by collected() act for that user.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(server, "13800000031").getId());
    }

    @After
    public void signOut() {
        Session.INSTANCE.logout();
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE);
    }

    @Test
    public void collectingAnUncollectedItemSendsCollectToTheServer() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content item = new Content();
        item.setId(201);
        item.setContentType(2);
        item.setCollected(0);
        List<Resource<Boolean>> results = new ArrayList<>();

        // The callback is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        new ContentActionDelegate().toggleCollect(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        });
        // Polls for at most 30 seconds of real time: each pass runs queued main-thread work, where
        // the reply is delivered, then sleeps 20 ms so the network thread can progress; if nothing
        // arrives the size check below fails.
        long end = System.currentTimeMillis() + 30_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(1, results.size());
        assertEquals(Status.SUCCESS, results.get(0).getStatus());
        // The server is asked directly, so this checks the stored state and not only the callback.
        assertEquals(1, collected("201"));
    }

    @Test
    public void theShareSheetShowsACollectedItemAndItsCollectEntryUncollectsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content item = new Content();
        // The app tracks its own screens (BaseActivity) as the current one, where the sheet opens.
        ReflectionHelpers.callStaticMethod(ActivityFinder.class, "addActivity",
                ReflectionHelpers.ClassParameter.from(FragmentActivity.class, activity));
        item.setId(202);
        item.setContentType(2);
        item.setCollected(1);
        Map<String, String> on = new HashMap<>();
        on.put("contentId", "202");
        on.put("action", "1");
        // Collects 202 on the server straight through the API and blocks until the reply, so the
        // server agrees with the item's local collected flag before the sheet acts on it.
        HttpManager.getInstance().getService(ContentApi.class).collectContent(on).blockingFirst();
        List<Resource<Boolean>> results = new ArrayList<>();

        new ContentActionDelegate().share(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        }, result -> kotlin.Unit.INSTANCE);
        // One idle pass lets the transaction that shows the sheet commit; the sheet is then the
        // activity's first fragment.
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView row = sheet.requireDialog().findViewById(R.id.recyclerView);
        // The sheet's list creates row views only after a measure and layout pass; its height is
        // left to its content, up to 1920.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, 1920);
        View entries = row.findViewHolderForAdapterPosition(0).itemView;
        // A collected item's entry shows the collected label, which the tap below reverses.
        assertEquals(activity.getString(R.string.i18n_collected_widget),
                ((TextView) entries.findViewById(R.id.tv_collect)).getText().toString());

        entries.findViewById(R.id.collect_layout).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Status.SUCCESS, results.get(0).getStatus());
        assertEquals(0, collected("202"));
    }

    @Test
    public void aGuestIsSentToSignInAndNothingReachesTheServer() throws Exception {
        // Overrides the sign-in from signIn(), so the delegate sees a guest.
        Session.INSTANCE.setLoginState(false, 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content item = new Content();
        item.setId(201);
        List<Resource<Boolean>> results = new ArrayList<>();

        new ContentActionDelegate().toggleCollect(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        });
        // One idle pass is enough here, since the expected outcome is a started activity rather
        // than a network reply.
        ShadowLooper.idleMainLooper();

        assertTrue(results.isEmpty());
        // The sign-in screen is started on the application, so the next started activity is read
        // from its shadow; only a class name containing Login is checked.
        Intent next = Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        assertEquals(0, collected("201"));
    }

    /** The article's favourite flag as the server answers it to the signed-in user. */
    private static int collected(String contentId) {
        // blockingFirst waits on the test thread for the detail reply, then reads its collected
        // flag.
        return HttpManager.getInstance().getService(ContentApi.class).getContentDetail(contentId).blockingFirst().getData().getCollected();
    }
}
