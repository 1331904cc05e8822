/*
 * Drives the search activity through its views against the shared backend. Words are typed into
 * the field and sent with the IME search action, the main looper is advanced by hand, and views
 * are measured at 1080x2400 so RecyclerViews bind their rows. The helpers mirror user steps: open
 * sets touch mode and lets the delayed focus happen, search waits for suggestions while results
 * aren't shown yet, selectTab idles one second after a tab switch, and assertTabShows polls a
 * tab's fragment for the expected texts. Tests cover the All tab, all five tabs for two words,
 * history tags and their clearing, a late suggestion reply, and a doctor's department tag that
 * opens booking.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.search.history.SearchHistory;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.search.SearchActivity;
import com.dalriro.health.app.ui.search.SearchViewModel;
import com.dalriro.health.app.ui.search.fragment.DoctorPagedListAdapter;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/**
 * The search screen against stubs/backend: a word typed and sent with the keyboard's search key
 * opens the results, whose "All" tab lists what the server found for it; a second word reaches
 * every tab; the history tags follow the stored history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchScreenTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        // History is a singleton store, so clearing it gives each test no stored words; the
        // history test relies on tag 0 being the word it just searched.
        SearchHistory.INSTANCE.clear();
        // As after the splash screen, which marks the app as started.
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void aWordSentWithTheSearchKeyListsTheServersResultsInTheAllTab() {
        SearchActivity activity = open();
        search(activity, "flu");

        // Sending the word switches the screen to the results layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_layout).getVisibility());
        // Polls the pager's visible texts until the first doctor result's name appears, then
        // checks an article title from the same All list.
        List<String> texts = HomeAwait.until(() -> {
            List<String> shown = visibleTexts(activity.findViewById(R.id.search_result_viewpager2));
            return shown.contains("Dr. Chan") ? shown : null;
        });
        assertTrue(texts.toString(), texts.contains("Why get a flu vaccine"));
        // Sending a word also stores it in history.
        assertTrue(SearchHistory.INSTANCE.load().contains("flu"));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void eachWordShowsItsOwnResultsInAllFiveTabs() {
        SearchActivity activity = open();
        // Expected texts per tab in order 0 to 4; the other word's first text for a tab must be
        // absent there, e.g. after "flu" the department tab must not show "Ophthalmology".
        String[][] flu = {{"Dr. Chan", "Show all 3"}, {"Dr. Lee"}, {"General Practice"},
                {"Flu or a cold?"}, {"Flu season: what to know"}};
        String[][] eye = {{"Dr. Ho", "What happens at an eye test"}, {"Dr. Ho"}, {"Ophthalmology"},
                {"What happens at an eye test"}, {"How often to have your eyes tested"}};

        search(activity, "flu");
        for (int tab = 0; tab < 5; tab++) {
            assertTabShows(activity, tab, flu[tab], eye[tab][0]);
        }
        // Back on the first tab the pager drops the far pages and adds them again for the next
        // word, which reaches every tab.
        selectTab(activity, 0);
        // Results are already visible here, so search sends the word without waiting for
        // suggestions.
        search(activity, "eye test");
        for (int tab = 0; tab < 5; tab++) {
            assertTabShows(activity, tab, eye[tab], flu[tab][0]);
        }
    }

    @Test
    public void theHistoryTagsFollowTheStoreAsItChanges() {
        SearchActivity activity = open();
        ViewGroup tags = activity.findViewById(R.id.tf_search_history);
        search(activity, "flu");

        // Clearing the field goes back to the history, which now holds the word just searched.
        activity.findViewById(R.id.if_search_keyword_clear).performClick();
        // The click's work is posted to the main looper; idling runs it before visibility is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_group).getVisibility());
        assertEquals("flu", ((TextView) tags.getChildAt(0)).getText().toString());

        // The delete icon opens a confirm dialog instead of clearing at once.
        activity.findViewById(R.id.if_delete).performClick();
        ShadowLooper.idleMainLooper();
        ConfirmDialogFragment confirm = null;
        // The dialog is found among the activity's fragments; if several matched, the last one
        // would be used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialogFragment) {
                confirm = (ConfirmDialogFragment) f;
            }
        }
        // The right-hand button confirms; the store is then expected to load as null, not as an
        // empty list.
        confirm.requireView().findViewById(R.id.btn_dialog_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, SearchHistory.INSTANCE.load());
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_group).getVisibility());
    }

    @Test
    public void aWordSentBeforeItsSuggestionsArriveKeepsItsResultsShown() {
        SearchActivity activity = open();
        EditText field = activity.findViewById(R.id.acet_search);
        field.setText("flu");
        // The word is sent at once, without the wait for suggestions that search() does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The suggestions asked for while typing answer after the word was sent.
        SearchViewModel model = new ViewModelProvider(activity).get(SearchViewModel.class);
        // Advances the looper in 100 ms steps until the late suggestions land in tips.
        HomeAwait.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            List<String> tips = model.getTips().getValue();
            return tips != null && !tips.isEmpty() ? tips : null;
        });
        // Runs anything the suggestions posted; the results layout must stay visible rather than
        // give way to the suggestion list.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_layout).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void aDepartmentTagOfADoctorOpensThatDoctor() throws Exception {
        SearchActivity activity = open();
        search(activity, "flu");
        // Waits for the All tab's first result before switching, so the word's results have
        // loaded.
        HomeAwait.until(() -> visibleTexts(activity.findViewById(R.id.search_result_viewpager2)).contains("Dr. Chan") ? true : null);
        selectTab(activity, 1);
        // Dr. Wong, the third doctor, has the one tag "Paediatrics".
        View tag = HomeAwait.until(() -> {
            // Each attempt advances the looper 50 ms and searches the whole window, since the
            // doctor page may not exist yet.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            RecyclerView doctors = doctorList(activity.getWindow().getDecorView());
            // Fewer than three items means the third doctor hasn't loaded.
            if (doctors == null || doctors.getAdapter().getItemCount() < 3) {
                return null;
            }
            // Layout makes the list bind rows, so a holder can exist for position 2.
            doctors.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            doctors.layout(0, 0, 1080, 2400);
            RecyclerView.ViewHolder row = doctors.findViewHolderForAdapterPosition(2);
            // A null holder or an empty tag list means the row isn't bound or filled yet, and the
            // attempt retries.
            RecyclerView tags = row == null ? null : row.itemView.findViewById(R.id.tfl_department);
            return tags == null || tags.getChildCount() == 0 ? null : tags.getChildAt(0).findViewById(R.id.text_view);
        });
        assertEquals("Paediatrics", ((TextView) tag).getText().toString());
        // Booking asks for a signed-in user.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(BackendServer.shared(), "13900139051").getId());
        try {
            tag.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("appointmentDoctor", next.getStringExtra(RNAppNewModule.PAGE_DEF));
            // cmsDoctorId 3 matches the third doctor, the row at position 2.
            assertTrue(next.getStringExtra("parameters"), next.getStringExtra("parameters").contains("\"cmsDoctorId\":3"));
        } finally {
            Session.INSTANCE.logout();
        }
    }

    /**
     * Depth-first search for the RecyclerView whose adapter is a DoctorPagedListAdapter, which
     * tells the doctor list apart from the other lists; returns null if none is attached.
     */
    private static RecyclerView doctorList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof DoctorPagedListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = doctorList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SearchActivity open() {
        // The screen is used by touch, where clearing the field's focus leaves nothing focused.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The screen focuses the field a moment after it opens, before the user types.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static void search(SearchActivity activity, String word) {
        EditText field = activity.findViewById(R.id.acet_search);
        // A hidden results layout means the screen is still suggesting, as before the first word;
        // for a later word results are already shown and no suggestions are awaited.
        boolean suggesting = activity.findViewById(R.id.search_result_layout).getVisibility() != View.VISIBLE;
        field.setText(word);
        if (suggesting) {
            // As a user, who sees the suggestions for the typed word before sending it.
            RecyclerView tips = activity.findViewById(R.id.rv_search_tips);
            HomeAwait.until(() -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                // Polls in 100 ms steps until the suggestion list has at least one item.
                return tips.getAdapter().getItemCount() > 0 ? true : null;
            });
        }
        // The search action stands in for the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void selectTab(SearchActivity activity, int tab) {
        TabLayout tabs = activity.findViewById(R.id.tl_tab_layout);
        tabs.getTabAt(tab).select();
        // One second of looper time lets the pager switch pages and the new page's fragment load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The page of one tab, once selected, lists what the server found for the word and nothing of the other word. */
    private static void assertTabShows(SearchActivity activity, int tab, String[] expected, String other) {
        selectTab(activity, tab);
        List<String> texts = HomeAwait.until(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" + its position.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f" + tab);
            List<String> shown = new ArrayList<>();
            // Before the pager creates the page or its view, the list stays empty, fails
            // containsAll and the attempt retries.
            if (page != null && page.getView() != null) {
                collect(page.getView(), shown);
            }
            // The full list is returned only when every expected text is present; null keeps
            // polling.
            return shown.containsAll(Arrays.asList(expected)) ? shown : null;
        });
        // Absence is checked once, on the first list that held every expected text.
        assertFalse("tab " + tab + ": " + texts, texts.contains(other));
    }

    /**
     * The whole window is laid out at 1080x2400 before collecting, so isShown and bound rows
     * reflect a real layout; only root's subtree is collected.
     */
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
        // isShown is true only if the view and all its ancestors are visible and attached, so
        // texts in hidden sections are left out.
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
