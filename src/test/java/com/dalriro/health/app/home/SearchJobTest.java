package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.SearchAllResponse;
import com.dalriro.health.app.search.history.SearchHistory;
import com.dalriro.health.app.ui.search.SearchViewModel;
import com.dalriro.health.app.ui.search.fragment.ExpandableNode;
import com.dalriro.health.app.ui.search.fragment.NodeAdapter;
import com.dalriro.health.app.ui.search.fragment.node.ContentFooterNode;
import com.dalriro.health.app.ui.search.fragment.node.CountFooterNode;
import com.dalriro.health.app.ui.search.fragment.node.CountNode;
import com.dalriro.health.app.ui.search.fragment.node.TitleNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

    private final Owner owner = new Owner();
    private SearchViewModel vm;

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        SearchHistory.INSTANCE.clear();
        vm = new SearchViewModel();
        vm.setLifecycleOwner(owner);
    }

    @Test
    public void aWordShowsEachSectionWithTwoItemsAndTheMoreMarker() {
        SearchViewModel.Companion.setSearchKeyword("flu");
        vm.observeResultTree(owner);

        List<BaseNode> tree = HomeAwait.until(vm.getResultTree()::getValue);
        List<String> kinds = new ArrayList<>();
        for (BaseNode node : tree) {
            kinds.add(node.getClass().getSimpleName());
        }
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
        assertEquals(null, ((ContentFooterNode) tree.get(10)).getFooterNode());
        assertTrue(tree.get(0) instanceof TitleNode);
    }

    @Test
    public void hotWordsComeFromTheServerAndHistoryKeepsEachWordOnce() {
        vm.observeHotWords();
        assertEquals(List.of("flu", "eye test", "dental check"), HomeAwait.until(vm.getHotWords()::getValue));

        SearchHistory.INSTANCE.add("flu");
        SearchHistory.INSTANCE.add("eye");
        SearchHistory.INSTANCE.add("flu");
        vm.observeHistory();
        assertEquals(List.of("flu", "eye"), vm.getHistoryWords().getValue());
    }

    @Test
    public void historyKeepsAWordThatIsPartOfAnEarlierOne() {
        SearchHistory.INSTANCE.add("eye test");
        SearchHistory.INSTANCE.add("eye");
        vm.observeHistory();
        assertEquals(List.of("eye test", "eye"), vm.getHistoryWords().getValue());
    }

    @Test
    public void theDepartmentsShowAllFooterTogglesTheDepartmentsNotTheDoctors() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchAllResponse.Doctor doctor = new SearchAllResponse.Doctor();
        doctor.getChildNode().add(new SearchAllResponse.Doctor());
        SearchAllResponse.Department department = new SearchAllResponse.Department();
        department.getChildNode().add(new SearchAllResponse.Department());
        NodeAdapter adapter = new NodeAdapter(host);
        adapter.setList(List.<BaseNode>of(doctor, new ExpandableNode(), department, new ExpandableNode()));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);

        // The department footer (the last row) reads the departments' wording and, tapped twice,
        // opens and closes the departments, leaving the doctors closed.
        assertEquals(host.getString(R.string.i18n_show_all_slots),
                ((TextView) row(list, 3).findViewById(R.id.btn_show_all)).getText().toString());
        row(list, 3).performClick();
        assertTrue(department.isExpanded());
        assertFalse(doctor.isExpanded());
        row(list, 4).performClick();
        assertFalse(department.isExpanded());
        assertFalse(doctor.isExpanded());
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
