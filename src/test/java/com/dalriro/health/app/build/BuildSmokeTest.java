/*
 * Inflates the load-more footer outside any list and reads its three state views through a holder
 * wrapped around the footer's root. The check passes only if the generated R, the packaged
 * resources and the footer layout agree.
 */
package com.dalriro.health.app.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.CustomLoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's own check: the generated R, the resources APK and one of the app's layouts. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {

    @Test
    public void loadMoreFooterInflatesWithItsStateViews() {
        Context context = RuntimeEnvironment.getApplication();
        CustomLoadMoreView footer = new CustomLoadMoreView();
        // The FrameLayout serves only as the parent that the footer inflates against.
        View root = footer.getRootView(new FrameLayout(context));
        BaseViewHolder holder = new BaseViewHolder(root);

        assertNotNull(footer.getLoadingView(holder));
        TextView end = (TextView) footer.getLoadEndView(holder);
        // The end view's text must equal the string resource, which ties the inflated layout to
        // the generated R.
        assertEquals(context.getString(R.string.load_more_end), end.getText().toString());
        assertEquals(R.id.load_more_load_fail_view, footer.getLoadFailView(holder).getId());
    }
}
