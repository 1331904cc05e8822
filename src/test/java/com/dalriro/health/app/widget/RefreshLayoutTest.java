/*
 * Checks the pull-to-refresh widgets in two ways: that a screen layout holding SmartRefreshLayout
 * inflates to that class, and that the app's RefreshLayout, driven through setRefreshing, calls
 * its listener and moves through the library's refresh states. Animations run by advancing the
 * main looper's virtual clock instead of waiting.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/** SmartRefreshLayout (its support-library names rewritten to AndroidX by the build) inflates and refreshes. */
@RunWith(RobolectricTestRunner.class)
public class RefreshLayoutTest {

    @Test
    public void layoutHoldingSmartRefreshLayoutInflates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout is inflated with an AppCompat theme, which its AppCompat widgets need, and
        // with no parent, so only inflation itself is tested.
        View root = LayoutInflater.from(new ContextThemeWrapper(activity,
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)).inflate(R.layout.activity_my_right, null, false);

        assertTrue(root.findViewById(R.id.refreshLayout) instanceof SmartRefreshLayout);
    }

    @Test
    public void setRefreshingStartsARefreshThatReachesTheListenerAndEndsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RefreshLayout layout = new RefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        // initHeader takes a color resource id for the header; white is used here.
        layout.initHeader(android.R.color.white);
        List<String> calls = new ArrayList<>();
        layout.setOnPullRefreshListener(new RefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int offset) {
            }

            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });

        layout.setRefreshing(true);
        // Two seconds of virtual time let the header animation finish, after which onRefresh has
        // run once and the state is Refreshing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(List.of("refresh"), calls);
        assertEquals(RefreshState.Refreshing, layout.getState());

        layout.setRefreshing(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Ending the refresh plays the closing animation; once it is done the state is back to
        // None.
        assertEquals(RefreshState.None, layout.getState());
    }
}
