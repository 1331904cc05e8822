package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.search.history.SearchHistory;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.search.SearchActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The search screen against stubs/backend: a word typed and sent with the keyboard's search key
 * opens the results, whose "All" tab lists what the server found for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchScreenTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        SearchHistory.INSTANCE.clear();
        // As after the splash screen, which marks the app as started.
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void aWordSentWithTheSearchKeyListsTheServersResultsInTheAllTab() {
        // The screen is used by touch, where clearing the field's focus leaves nothing focused.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ActivityController<SearchActivity> controller =
                Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();

        // The screen focuses the field a moment after it opens, before the user types.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        EditText field = activity.findViewById(R.id.acet_search);
        field.setText("flu");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_layout).getVisibility());
        List<String> texts = HomeAwait.until(() -> {
            List<String> shown = visibleTexts(activity.findViewById(R.id.search_result_viewpager2));
            return shown.contains("Dr. Chan") ? shown : null;
        });
        assertTrue(texts.toString(), texts.contains("Why get a flu vaccine"));
        assertTrue(SearchHistory.INSTANCE.load().contains("flu"));
    }

    private static List<String> visibleTexts(View root) {
        root.getRootView().measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 2400);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
