package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.video.VideoMainActivity;
import com.dalriro.health.app.ui.video.detail.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

/**
 * The video screens against stubs/backend, through VideoViewModel and its repository chain: the
 * video home shows the server's categories and videos; collecting on the detail page reaches the
 * server and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class VideoScreenTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        server.reset();
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theVideoHomeShowsTheServersCategoriesAndVideos() {
        VideoMainActivity activity = Robolectric.buildActivity(VideoMainActivity.class).setup().get();

        List<android.view.View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(activity.getWindow().getDecorView(), "Caring for a child with flu"));
        assertTrue(HomeAwait.hasText(views, "Why get a flu vaccine"));
        assertTrue(HomeAwait.hasText(views, "Vaccines"));
    }

    @Test
    public void collectingOnTheDetailPageReachesTheServer() throws Exception {
        collectOnTheDetailPage();
    }

    private void collectOnTheDetailPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("parameters", "{\"url\":\"http://127.0.0.1/video/101.mp4\",\"contentId\":\"101\"}");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        HomeAwait.until(() -> HomeAwait.shownWith(activity.getWindow().getDecorView(), "Why get a flu vaccine"));

        activity.findViewById(R.id.ll_collect).performClick();
        String collected = activity.getString(R.string.i18n_collection_tips_01);
        HomeAwait.until(() -> collected.contentEquals(((TextView) activity.findViewById(R.id.tv_collect)).getText()) ? 1 : null);

        String stored;
        try (InputStream in = new URL(server.baseUrl() + "app-rest/app/my-collect/collect-content").openStream()) {
            stored = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(stored, stored.contains("\"contentId\":\"101\"") && stored.contains("\"action\":\"1\""));
        assertEquals(activity.getString(R.string.i18n_collection_tips_01),
                ((TextView) activity.findViewById(R.id.tv_collect)).getText().toString());
    }
}
