package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.knowledge.KnowledgeActivity;
import com.dalriro.health.app.ui.knowledge.KnowledgeDetailActivity;
import com.dalriro.health.app.widget.EssayView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * The knowledge screen against stubs/backend: its list shows the server's articles, and a tapped
 * article opens the detail page, which shows the server's article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class KnowledgeScreenTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theListShowsTheServersArticlesAndATapOpensItsDetail() {
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();

        List<View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(activity.getWindow().getDecorView(), "After your vaccination"));
        assertTrue(HomeAwait.hasText(views, "Who needs a flu vaccine"));

        View essay = views.stream().filter(v -> v instanceof EssayView).findFirst().get();
        essay.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), next.getComponent().getClassName());

        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, next).setup().get();
        HomeAwait.until(() -> HomeAwait.shownWith(detail.getWindow().getDecorView(), "Who needs a flu vaccine"));
    }
}
