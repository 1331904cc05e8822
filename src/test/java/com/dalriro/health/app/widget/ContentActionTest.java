package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.App;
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
        long end = System.currentTimeMillis() + 10_000;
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
