/*
 * Tests the search view model and a paging callback directly, with no screen. A test
 * LifecycleOwner held in RESUMED keeps LiveData observers active, and the backend reset plus
 * cleared history give each test the same starting data. The result tree for "flu" is flattened to
 * node class names to check section order and the two-item cap, hot words are read from the
 * server, and history is checked for deduplication, including a word contained in an earlier one.
 * The last test feeds a failed response envelope to the video paging callback and expects no page
 * delivered.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.paging.PageKeyedDataSource;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.Content;
import com.dalriro.health.app.data.bean.SearchAllResponse;
import com.dalriro.health.app.data.bean.SearchContentResponse;
import com.dalriro.health.app.data.remote.SearchVideoResponseCallback;
import com.dalriro.health.app.net.BaseResponseBody;
import com.dalriro.health.app.search.history.SearchHistory;
import com.dalriro.health.app.ui.search.SearchViewModel;
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode;
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode;
import com.dalriro.health.app.ui.search.fragment.node.CountNode;
import com.dalriro.health.app.ui.search.fragment.node.TitleNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * Search through its view model against stubs/backend: a word shows the doctors, departments,
 * videos and articles sections (two of each, with the "more" marker when a section has more), the
 * hot words come from the server and the history keeps each word once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SearchJobTest {

    /**
     * One owner per test instance, always RESUMED, so observers registered through it receive
     * values.
     */
    private final Owner owner = new Owner();
    private SearchViewModel vm;

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        // History is a singleton, so it is cleared to keep words from other tests out.
        SearchHistory.INSTANCE.clear();
        vm = new SearchViewModel();
        vm.setLifecycleOwner(owner);
    }

    @Test
    public void aWordShowsEachSectionWithTwoItemsAndTheMoreMarker() {
        // The keyword is set on the companion, outside this instance, before the tree is observed.
        SearchViewModel.Companion.setSearchKeyword("flu");
        vm.observeResultTree(owner);

        List<BaseNode> tree = HomeAwait.until(vm.getResultTree()::getValue);
        List<String> kinds = new ArrayList<>();
        for (BaseNode node : tree) {
            kinds.add(node.getClass().getSimpleName());
        }
        // Each section starts with a TitleNode; doctors show two items then a CountNode; there is
        // one department; the two shown videos are wrapped in CountFooterNode; the one article is
        // a ContentFooterNode.
        assertEquals(List.of("TitleNode", "Doctor", "Doctor", "CountNode",
                "TitleNode", "Department",
                "TitleNode", "CountFooterNode", "CountFooterNode",
                "TitleNode", "ContentFooterNode"), kinds);
        assertEquals("Dr. Chan", ((SearchAllResponse.Doctor) tree.get(1)).getCmsDoctorName());
        // three doctors: two shown, the count node carries all three for the doctor tab
        assertTrue(tree.get(3) instanceof CountNode);
        // three videos: the last one shown opens the video tab; one article: no marker
        assertEquals(null, ((CountFooterNode) tree.get(7)).getFooterNode());
        assertTrue(((CountFooterNode) tree.get(8)).getFooterNode() instanceof CountNode);
        // Index 10 is the only article, and one item is under the two-item cap, so it has no
        // marker.
        assertEquals(null, ((ContentFooterNode) tree.get(10)).getFooterNode());
        assertTrue(tree.get(0) instanceof TitleNode);
    }

    @Test
    public void hotWordsComeFromTheServerAndHistoryKeepsEachWordOnce() {
        vm.observeHotWords();
        assertEquals(List.of("flu", "eye test", "dental check"), HomeAwait.until(vm.getHotWords()::getValue));

        SearchHistory.INSTANCE.add("flu");
        SearchHistory.INSTANCE.add("eye");
        // Adding "flu" again must leave a single copy, and the expected order flu, eye shows its
        // earlier position is kept.
        SearchHistory.INSTANCE.add("flu");
        vm.observeHistory();
        assertEquals(List.of("flu", "eye"), vm.getHistoryWords().getValue());
    }

    @Test
    public void historyKeepsAWordThatIsPartOfAnEarlierOne() {
        SearchHistory.INSTANCE.add("eye test");
        SearchHistory.INSTANCE.add("eye");
        vm.observeHistory();
        // "eye" is contained in "eye test" but is a different word, so both are kept, in the order
        // added.
        assertEquals(List.of("eye test", "eye"), vm.getHistoryWords().getValue());
    }

    @Test
    public void aNextPageOfVideosAnsweredWithoutDataIsDropped() {
        List<List<Content>> pages = new ArrayList<>();
        // Load params with key 2 and size 10 ask for a next page rather than the first; any
        // delivered page is collected into pages.
        SearchVideoResponseCallback callback = new SearchVideoResponseCallback(new PageKeyedDataSource.LoadCallback<Integer, Content>() {
            @Override
            public void onResult(@NonNull List<Content> data, Integer adjacentPageKey) {
                pages.add(data);
            }
        }, new PageKeyedDataSource.LoadParams<>(2, 10));
        // The server's failing envelope carries a code and a message but no data.
        BaseResponseBody<SearchContentResponse> failed = new BaseResponseBody<>();
        // Only code and message are set, so the envelope's data stays null.
        failed.setCode(1);
        failed.setMsg("error");

        // The failed envelope must not reach onResult at all, so pages stays empty rather than
        // holding an empty page.
        callback.onNext(failed);
        assertTrue(pages.isEmpty());
    }

    /**
     * Minimal LifecycleOwner: the registry is moved to RESUMED in the constructor, so LiveData
     * treats its observers as active from the start.
     */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
