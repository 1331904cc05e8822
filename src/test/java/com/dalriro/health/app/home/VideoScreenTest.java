/*
 * Drives the video home and video detail screens under Robolectric against the shared backend
 * server, which setUp takes and resets before each test. Each test builds its activity directly
 * and then waits on HomeAwait until the expected text shows in the window's decor view. The
 * favourite test first signs a user in through BackendTestApp and Session, because the detail
 * page's favourite state is kept per user. openVideo builds and opens a detail page, tapCollect
 * taps the favourite control and waits for its label, and label reads that label.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.video.VideoMainActivity;
import com.dalriro.health.app.ui.video.VideoViewModel;
import com.dalriro.health.app.ui.video.detail.VideoDetailActivity;
import com.dalriro.health.app.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

/**
 * The video screens against stubs/backend, through VideoViewModel and its repository chain: the
 * video home shows the server's categories and videos; a favourite set or taken off on the detail
 * page is kept by the server for the user and read back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class VideoScreenTest {

    /**
     * Assigned in setUp. The same shared instance serves every test, which is why it is reset
     * before each one.
     */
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

        // The wait ends once the first title is shown. The other two texts are then checked
        // against the same collected views, so they are asserted only after loading has delivered
        // that title.
        List<android.view.View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(activity.getWindow().getDecorView(), "Caring for a child with flu"));
        assertTrue(HomeAwait.hasText(views, "Why get a flu vaccine"));
        assertTrue(HomeAwait.hasText(views, "Vaccines"));
    }

    @Test
    public void theVideoHomeTurnedKeepsOneTabPerCategory() {
        ActivityController<VideoMainActivity> controller = Robolectric.buildActivity(VideoMainActivity.class).setup();
        HomeAwait.until(() -> HomeAwait.shownWith(controller.get().getWindow().getDecorView(), "Vaccines"));
        // The tab count is taken after the categories have arrived. It is the baseline that the
        // recreated page must match.
        int tabs = ((TabLayout) controller.get().findViewById(R.id.tl_tab_layout)).getTabCount();
        AtomicInteger loads = new AtomicInteger();
        // The observer is attached to the ViewModel from before the rotation, and that ViewModel
        // survives recreate. observeForever fires at once if the LiveData already holds
        // categories, so a count of two means at least one more delivery arrived.
        new ViewModelProvider(controller.get()).get(VideoViewModel.class).getCategoryData()
                .observeForever(categories -> loads.incrementAndGet());

        // Turned, the page gets the kept categories and then loads them again.
        VideoMainActivity turned = controller.recreate().get();
        // The lambda stays null until two deliveries are counted. Comparing tab counts earlier
        // could pass before the reload had happened.
        HomeAwait.until(() -> loads.get() >= 2 ? 1 : null);
        assertEquals(tabs, ((TabLayout) turned.findViewById(R.id.tl_tab_layout)).getTabCount());
    }

    @Test
    public void aVideoFavouritedTakenOffAndASecondFavouritedReadRightEachTimeAndWhenReopened() {
        // Favourites are stored per user, so a signed-in session id must be set before any detail
        // page opens.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(server, "13800000071").getId());
        VideoDetailActivity flu = openVideo("101", "Why get a flu vaccine");
        // on is the label after favouriting and off the label before it. Both are read from
        // resources, so the test follows the string table.
        String on = flu.getString(R.string.i18n_collection_tips_01);
        String off = flu.getString(R.string.i18n_favorites);
        assertEquals(off, label(flu));
        // The first tap favourites video 101 and the second takes it off, then video 102 is
        // favourited on a new page. Each tap waits for its label, so the next step starts only
        // after the page shows the answer.
        tapCollect(flu, on);
        tapCollect(flu, off);
        tapCollect(openVideo("102", "Caring for a child with flu"), on);

        // Reopened, each reads as the user left it.
        assertEquals(off, label(openVideo("101", "Why get a flu vaccine")));
        assertEquals(on, label(openVideo("102", "Caring for a child with flu")));
    }

    private static VideoDetailActivity openVideo(String contentId, String title) {
        // The parameters extra is a JSON string, and the same contentId goes into both the url
        // path and the contentId field.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("parameters", "{\"url\":\"http://127.0.0.1/video/" + contentId + ".mp4\",\"contentId\":\"" + contentId + "\"}");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Returns only after the title is shown, so callers read the favourite label from a loaded
        // page.
        HomeAwait.until(() -> HomeAwait.shownWith(activity.getWindow().getDecorView(), title));
        return activity;
    }

    /** Taps the page's favourite control and waits until its label reads as expected. */
    private static void tapCollect(VideoDetailActivity page, String reads) {
        page.findViewById(R.id.ll_collect).performClick();
        // The wait compares against the expected label rather than any change, so a stale label
        // cannot end it early.
        HomeAwait.until(() -> reads.equals(label(page)) ? 1 : null);
    }

    private static String label(VideoDetailActivity page) {
        return ((TextView) page.findViewById(R.id.tv_collect)).getText().toString();
    }
}
