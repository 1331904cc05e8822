package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Collecting an article through the content delegate: the request reaches the server, the item's state is told back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class ContentActionTest {
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        PushStateManager.getInstance().setState(1);
        server = BackendServer.shared();
        server.reset();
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
        item.setId(42);
        item.setContentType(2);
        item.setCollected(0);
        List<Resource<Boolean>> results = new ArrayList<>();

        new ContentActionDelegate().toggleCollect(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        });
        long end = System.currentTimeMillis() + 30_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(1, results.size());
        assertEquals(Status.SUCCESS, results.get(0).getStatus());
        String stored = read(server.baseUrl() + "app-rest/app/my-collect/collect-content");
        assertTrue(stored, stored.contains("\"contentId\":\"42\"") && stored.contains("\"action\":\"1\""));
    }

    @Test
    public void theShareSheetShowsACollectedItemAndItsCollectEntryUncollectsIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content item = new Content();
        // The app tracks its own screens (BaseActivity) as the current one, where the sheet opens.
        ReflectionHelpers.callStaticMethod(ActivityFinder.class, "addActivity",
                ReflectionHelpers.ClassParameter.from(FragmentActivity.class, activity));
        item.setId(43);
        item.setContentType(2);
        item.setCollected(1);
        List<Resource<Boolean>> results = new ArrayList<>();

        new ContentActionDelegate().share(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        }, result -> kotlin.Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView row = sheet.requireDialog().findViewById(R.id.recyclerView);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, 1920);
        View entries = row.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.i18n_collected_widget),
                ((TextView) entries.findViewById(R.id.tv_collect)).getText().toString());

        entries.findViewById(R.id.collect_layout).performClick();
        long end = System.currentTimeMillis() + 30_000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(Status.SUCCESS, results.get(0).getStatus());
        String stored = read(server.baseUrl() + "app-rest/app/my-collect/collect-content");
        assertTrue(stored, stored.contains("\"contentId\":\"43\"") && stored.contains("\"action\":\"0\""));
    }

    @Test
    public void aGuestIsSentToSignInAndNothingReachesTheServer() throws Exception {
        Session.INSTANCE.setLoginState(false, 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content item = new Content();
        item.setId(7);
        List<Resource<Boolean>> results = new ArrayList<>();

        new ContentActionDelegate().toggleCollect(activity, item, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();

        assertTrue(results.isEmpty());
        Intent next = Shadows.shadowOf(App.getInstance()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
        String stored = read(server.baseUrl() + "app-rest/app/my-collect/collect-content");
        assertFalse(stored, stored.contains("contentId"));
    }

    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
