/*
 * Robolectric tests of the knowledge list, category picker and article detail screens against the
 * shared BackendServer. Each test builds an activity and waits with HomeAwait until expected text
 * is shown. It then checks a tap through the next started intent, or checks a view's visibility.
 * withSeed lets a test change the server's seed JSON for the length of its body and restores the
 * original afterwards, so edited data never reaches later tests.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.knowledge.CategoryActivity;
import com.dalriro.health.app.ui.knowledge.KnowledgeActivity;
import com.dalriro.health.app.ui.knowledge.KnowledgeDetailActivity;
import com.dalriro.health.app.widget.EssayView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * The knowledge screen against stubs/backend: its list shows the server's articles, and a tapped
 * article opens the detail page, which shows the server's article; with ten categories the picker
 * beside the tabs shows its glyph and opens the category page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class KnowledgeScreenTest {

    @Before
    public void setUp() throws Exception {
        // The server is reset before any activity is built, so each test starts from the seed.
        BackendServer.shared().reset();
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theListShowsTheServersArticlesAndATapOpensItsDetail() {
        KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();

        List<View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(activity.getWindow().getDecorView(), "After your vaccination"));
        // Both seeded article titles must be on screen, not just the first one waited for.
        assertTrue(HomeAwait.hasText(views, "Who needs a flu vaccine"));

        // The first EssayView among the shown views is tapped. get() throws if none is shown.
        View essay = views.stream().filter(v -> v instanceof EssayView).findFirst().get();
        essay.performClick();
        // The intent is read without polling, so the tap must start the detail page within
        // performClick.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen is built from the same intent, so its extras decide which article
        // loads.
        KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, next).setup().get();
        HomeAwait.until(() -> HomeAwait.shownWith(detail.getWindow().getDecorView(), "Who needs a flu vaccine"));
    }

    @Test
    public void withTenCategoriesThePickerShowsItsGlyphAndOpensTheCategoryPage() throws Exception {
        withSeed(json -> {
            JsonArray categories = new JsonArray();
            // Builds ten categories with ids 1 to 10, named Topic 1 to Topic 10.
            for (int i = 1; i <= 10; i++) {
                categories.add(JsonParser.parseString("{\"id\": " + i + ", \"categoryName\": \"Topic " + i + "\"}"));
            }
            // The list replaces whatever the seed's values held for the category-list path.
            json.getAsJsonObject("values").add("/app-rest/app/content/category/category-list", categories);
        }, () -> {
            KnowledgeActivity activity = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
            // Waits until Topic 10, the last category, is shown.
            List<View> views = HomeAwait.until(() -> HomeAwait.shownWith(activity.getWindow().getDecorView(), "Topic 10"));
            TextView picker = activity.findViewById(R.id.if_category);
            // The picker must be among the shown views, have a width and read exactly the escaped
            // glyph.
            assertTrue(views.contains(picker) && picker.getWidth() > 0 && "\u25BE".contentEquals(picker.getText()));
            picker.performClick();
            assertEquals(CategoryActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void anArticleWithAnEmptyBodyShowsTheErrorViewAndNoLoadingDialog() throws Exception {
        // Blanks the content of the first entry in knowledgeArticles. The detail page below asks
        // for content id 201.
        withSeed(json -> json.getAsJsonObject("lists").getAsJsonArray("knowledgeArticles").get(0).getAsJsonObject().addProperty("content", ""), () -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), KnowledgeDetailActivity.class)
                    .putExtra("parameters", "{\"contentId\":\"201\"}");
            KnowledgeDetailActivity detail = Robolectric.buildActivity(KnowledgeDetailActivity.class, intent).setup().get();
            // The title appearing means the server's answer has been handled before the error view
            // and dialog are checked.
            HomeAwait.until(() -> HomeAwait.shownWith(detail.getWindow().getDecorView(), "Who needs a flu vaccine"));

            assertEquals(View.VISIBLE, detail.findViewById(R.id.error_layout).getVisibility());
            // getLatestDialog is the last dialog created. Not showing means any loading dialog has
            // been dismissed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** Runs body against the seed as edit changes it, then puts the seed back. */
    private static void withSeed(Consumer<JsonObject> edit, Runnable body) throws Exception {
        BackendServer server = BackendServer.shared();
        // seedJson is private, so reflection reads the raw JSON the server currently serves from.
        Field field = BackendServer.class.getDeclaredField("seedJson");
        field.setAccessible(true);
        String seed = (String) field.get(server);
        JsonObject json = JsonParser.parseString(seed).getAsJsonObject();
        edit.accept(json);
        // load swaps the server's data for the edited JSON before body runs.
        server.load(json.toString());
        try {
            body.run();
        } finally {
            // The original seed is loaded again in finally, even if body fails an assertion.
            server.load(seed);
        }
    }
}
