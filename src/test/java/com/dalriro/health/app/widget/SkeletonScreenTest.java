/*
 * Checks, under Robolectric, that SkeletonScreenUtil swaps a single view for a shimmering copy of
 * a layout and later puts the view back, that a RecyclerView shows a placeholder adapter until
 * hidden, and that BaseExpandAdapter binds items from the list it was built with.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.adapter.BaseAdapter;
import com.dalriro.health.app.adapter.BaseExpandAdapter;
import com.dalriro.health.app.adapter.BaseExpandHolder;
import com.dalriro.health.app.adapter.BaseHolder;
import com.dalriro.health.app.utils.SkeletonScreenUtil;
import com.dalriro.health.app.widget.skeleton.SkeletonScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.supercharge.shimmerlayout.ShimmerLayout;

/** Loading placeholders stand where the content goes and give the place back when hidden. */
@RunWith(RobolectricTestRunner.class)
public class SkeletonScreenTest {

    @Test
    public void aViewIsSwappedForItsPlaceholderAndBackAndAListShowsEightPlaceholderItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        TextView content = new TextView(activity);
        parent.addView(content);
        // The parent is attached to a set-up Activity, so the swap happens inside a live view
        // hierarchy.
        activity.setContentView(parent);

        SkeletonScreen viewScreen = SkeletonScreenUtil.bindView(null, content, R.layout.share_item_layout);
        // There is still only one child, so the placeholder takes the content's place rather than
        // sitting beside it, and it holds the inflated share_item_layout.
        assertEquals(1, parent.getChildCount());
        assertNotNull(((ShimmerLayout) parent.getChildAt(0)).findViewById(R.id.wx_share));
        SkeletonScreenUtil.hide(viewScreen);
        // Hiding restores the very same TextView instance at index 0.
        assertSame(content, parent.getChildAt(0));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The real adapter starts empty, so any item count seen below comes from the placeholder.
        BaseAdapter<String> adapter = new BaseAdapter<String>(activity, new java.util.ArrayList<>(), R.layout.share_item_layout) {
            @Override
            protected void bindItem(BaseHolder holder, String item, int position) {
            }
        };
        list.setAdapter(adapter);
        SkeletonScreen listScreen = SkeletonScreenUtil.bindRecycerView(null, list, adapter, R.layout.share_item_layout);
        // Eight rows are shown even though the data list has none.
        assertEquals(8, list.getAdapter().getItemCount());
        listScreen.hide();
        // Hiding hands the RecyclerView back its original adapter instance.
        assertSame(adapter, list.getAdapter());
    }

    @Test
    public void anExpandAdapterShowsTheListItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> bound = new ArrayList<>();
        BaseExpandAdapter<String> adapter = new BaseExpandAdapter<String>(activity, Arrays.asList("a", "b"), new int[]{R.layout.item_mdc_layout}) {
            @Override
            protected void bindItem(BaseExpandHolder holder, String item, int position) {
                bound.add(item);
            }
        };
        assertEquals(2, adapter.getItemCount());
        // Creates a holder for view type 0 and binds position 1; the assertion shows that bindItem
        // runs once and receives the item at that position, "b".
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(activity), 0), 1);
        assertEquals(Arrays.asList("b"), bound);
    }
}
