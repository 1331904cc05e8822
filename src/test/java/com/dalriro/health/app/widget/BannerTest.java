/*
 * Drives the banner widget on a plain activity, feeding it image resource ids through its image
 * adapter and, in two tests, a rectangle indicator. Each test sets the adapter, indicator and
 * listener before start(), then lays the banner out at a fixed 1080 by 400 size, because the pager
 * only creates and positions pages after a measure and layout pass. Time moves by idling the main
 * looper's clock past one loop period, which lets the banner's own timer turn the page without
 * real waiting.
 */
package com.dalriro.health.app.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.widget.banner.Banner;
import com.dalriro.health.app.widget.banner.adapter.VipImageAdapter;
import com.dalriro.health.app.widget.banner.indicator.RectangleIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The banner pages its items by itself, wraps from the last to the first, and reports taps by item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class BannerTest {

    @Test
    public void bannerPagesItsItemsInALoopAndReportsTheTappedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner<Integer, VipImageAdapter> banner = new Banner<>(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(1080, 400));
        List<Integer> images = Arrays.asList(R.drawable.banner_default, R.drawable.wechat_logo, R.drawable.icon_wechat);
        RectangleIndicator indicator = new RectangleIndicator(activity);
        List<String> taps = new ArrayList<>();
        banner.setAdapter(new VipImageAdapter(images));
        banner.setIndicator(indicator);
        banner.setOnBannerListener((data, position) -> taps.add(position + ":" + data));
        banner.start();
        layout(banner);

        // The indicator gets one dot per real item, so three images give a size of 3.
        assertEquals(3, indicator.getIndicatorConfig().getIndicatorSize());
        int[] shown = new int[4];
        for (int i = 0; i < 4; i++) {
            // getRealPosition maps the pager's current page, which in a looping banner need not
            // equal a list index, back to an index into images; recording before each tick gives
            // the start page and then the page after each of three ticks.
            shown[i] = banner.getAdapter().getRealPosition(banner.getCurrentItem());
            // Idling one second past the loop period lets the banner's scheduled turn run before
            // the next check; the layout after it settles the new page.
            ShadowLooper.idleMainLooper(Banner.LOOP_TIME + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
            layout(banner);
        }
        // First, second, third, then the first again.
        assertEquals("[0, 1, 2, 0]", Arrays.toString(shown));
        // After the last tick the indicator follows the pager and points at the same real index.
        assertEquals(banner.getAdapter().getRealPosition(banner.getCurrentItem()),
                indicator.getIndicatorConfig().getCurrentPosition());

        // Stopping the timer keeps the page from turning between finding the current view and
        // clicking it.
        banner.stop();
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, so the current
        // page's view is looked up there by adapter position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        View current = pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
        current.performClick();
        int position = banner.getAdapter().getRealPosition(banner.getCurrentItem());
        // The listener gets the item's data, here the drawable id, with its real position, so the
        // list must hold exactly one entry of the form position:id.
        assertEquals(Arrays.asList(position + ":" + images.get(position)), taps);
    }

    @Test
    public void aSingleItemNeitherLoopsNorShowsAnIndicator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner<Integer, VipImageAdapter> banner = new Banner<>(activity);
        activity.setContentView(banner, new FrameLayout.LayoutParams(1080, 400));
        RectangleIndicator indicator = new RectangleIndicator(activity);
        banner.setAdapter(new VipImageAdapter(Arrays.asList(R.drawable.banner_default)));
        banner.setIndicator(indicator);
        banner.start();
        layout(banner);
        ShadowLooper.idleMainLooper(Banner.LOOP_TIME * 3, java.util.concurrent.TimeUnit.MILLISECONDS);

        // With one item the adapter adds no extra pages, so three loop periods later the pager is
        // still on page 0 and the indicator is hidden.
        assertEquals(1, banner.getAdapter().getItemCount());
        assertEquals(0, banner.getCurrentItem());
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void aStartedBannerPagesAgainAfterItIsDetachedAndAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        Banner<Integer, VipImageAdapter> banner = new Banner<>(activity);
        list.addView(banner, new FrameLayout.LayoutParams(1080, 400));
        banner.setAdapter(new VipImageAdapter(Arrays.asList(R.drawable.banner_default, R.drawable.wechat_logo, R.drawable.icon_wechat)));
        banner.start();
        layout(banner);

        // Scrolled off screen and back.
        list.removeView(banner);
        list.addView(banner, new FrameLayout.LayoutParams(1080, 400));
        layout(banner);
        // The page is read only after re-attachment, so a timer that did not resume would leave
        // the item unchanged and fail the check for one step forward.
        int before = banner.getCurrentItem();
        ShadowLooper.idleMainLooper(Banner.LOOP_TIME + 1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        layout(banner);

        assertEquals(before + 1, banner.getCurrentItem());
    }

    /**
     * Measures exactly at 1080 by 400, lays out at that size, then runs pending main-thread work
     * such as posted page changes.
     */
    private static void layout(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 400);
        ShadowLooper.idleMainLooper();
    }
}
