package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.appstatus.AppStatus;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.department.DepartmentActivity;
import com.dalriro.health.app.ui.knowledge.KnowledgeActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.search.SearchActivity;
import com.dalriro.health.app.ui.video.VideoMainActivity;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.widget.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/**
 * The home tab of the main screen against the seed alone: its nav items and banners open their
 * pages, the discovery tab asks a new user for channels, and a VIP user gets the VIP home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class HomeScreenTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.shared();
        server.reset();
        // As after the splash screen, which marks the app as started, on a device that is online.
        PushStateManager.getInstance().setState(1);
        goOnline();
    }

    @After
    public void tearDown() {
        Session.INSTANCE.logout();
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE);
    }

    @Test
    public void navItemsAndBannersOpenTheirPages() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        HomeAwait.until(() -> HomeAwait.shownWith(root, "Search"));

        assertEquals(DepartmentActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item1)));
        // Reports needs a signed-in user: a guest is asked to sign in first.
        assertEquals(LoginActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item2)));
        assertEquals(SearchActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item3)));

        HomeAwait.until(() -> HomeAwait.shownWith(root, "Articles"));
        RecyclerView secondNav = main.findViewById(R.id.recycle_view);
        assertEquals(VideoMainActivity.class.getName(), opened(main, rowWith(secondNav, "Videos")));
        assertEquals(KnowledgeActivity.class.getName(), opened(main, rowWith(secondNav, "Articles")));

        Banner<?, ?> banner = main.findViewById(R.id.banner);
        banner.stop();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        HomeAwait.until(() -> pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()));
        String expected = banner.getAdapter().getRealPosition(banner.getCurrentItem()) == 0
                ? VideoMainActivity.class.getName() : KnowledgeActivity.class.getName();
        assertEquals(expected, opened(main, pages.getLayoutManager().findViewByPosition(banner.getCurrentItem())));
    }

    @Test
    public void discoveryAsksASignedInUserForTheChannelsTheServerOffers() {
        signIn("13800000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.navigation_discovery).performClick();
        DialogFragment dialog = HomeAwait.until(() ->
                (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("video_recommend"));
        View content = dialog.requireDialog().getWindow().getDecorView();
        List<View> shown = HomeAwait.until(() -> HomeAwait.shownWith(content, "Vaccines"));
        assertTrue(HomeAwait.hasText(shown, "Eye care"));

        View channel = ((View) textView(content, "Paediatrics").getParent());
        channel.performClick();
        assertEquals("Enter (1/8)", ((TextView) content.findViewById(R.id.tv_enter)).getText().toString());
    }

    @Test
    public void theSeededVipMemberGetsTheVipHomeWithItsTiles() {
        signIn("13800000088");
        SpUtils.putBoolean("isLaunched", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash asks the server whether the user is a VIP member, then opens the main screen.
        HomeAwait.until(() -> Session.INSTANCE.isVip() ? true : null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        View root = main.getWindow().getDecorView();
        List<View> shown = HomeAwait.until(() -> HomeAwait.shownWith(root, "Private doctor"));
        for (String tile : new String[] {"Membership", "Member handbook", "Member offers", "More services"}) {
            assertTrue(tile, HomeAwait.hasText(shown, tile));
        }
        // The tiles have a size of their own, and the second page's service grid fills its width.
        View tile = main.findViewById(R.id.layout_private_doctor);
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        HomeAwait.until(() -> HomeAwait.shownWith(root, "My appointments"));
        assertTrue(main.findViewById(R.id.rv_service).getWidth() > 0);
    }

    private UserBean signIn(String phone) {
        UserBean user = BackendTestApp.signIn(server, phone);
        Session.INSTANCE.setLoginState(true, user.getId());
        return user;
    }

    /** Taps a view as a user would (after the home's double-tap guard, on the wall clock) and names the page it opens. */
    private static String opened(Activity activity, View view) throws InterruptedException {
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        view.performClick();
        Intent next = HomeAwait.until(() -> shadowOf(activity).getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
