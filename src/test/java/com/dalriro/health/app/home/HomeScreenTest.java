/*
 * Robolectric tests of the main screen's tabs and of dialogs shown over it, run against the shared
 * BackendServer, which is reset before each test. Each test builds an activity and then uses
 * HomeAwait to drain the main looper until the expected view, dialog or session value appears. To
 * name the page a tap opens, tests read the next started Intent from the Robolectric shadow.
 * Session and PushStateManager are singletons, so setUp and tearDown bracket every test with the
 * states it needs and a logout afterwards. Private helpers sign a seeded user in, search fragment
 * managers recursively and find views by their exact text.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.appstatus.AppStatus;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.SplashActivity;
import com.dalriro.health.app.ui.department.DepartmentActivity;
import com.dalriro.health.app.ui.home.v3.HomeFragment;
import com.dalriro.health.app.ui.discovery.dialog.ChannelBottomDialog;
import com.dalriro.health.app.ui.discovery.dialog.InterestBottomDialog;
import com.dalriro.health.app.ui.discovery.video.bean.ChooseFollowChannelBean;
import com.dalriro.health.app.bean.request.NoticeBean;
import com.dalriro.health.app.ui.knowledge.KnowledgeActivity;
import com.dalriro.health.app.ui.login.LoginActivity;
import com.dalriro.health.app.ui.search.SearchActivity;
import com.dalriro.health.app.ui.video.VideoMainActivity;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.v2.MainActivity;
import com.dalriro.health.app.webapp.service.NativeUIService;
import com.dalriro.health.app.widget.dialog.ConfirmDialogFragment;
import com.dalriro.health.app.widget.dialog.NoticeDialogFragment;
import com.google.gson.Gson;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.dalriro.health.app.widget.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import kotlin.Unit;
import static com.dalriro.health.app.guideline.SelfSignTestKt.goOnline;

/**
 * The home tab of the main screen against the seed alone: its nav items and banners open their
 * pages, the discovery tab asks a new user for channels, the channel picker names its tabs whole, the
 * store fetches the shop login, and a VIP user gets the VIP home with its image notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class HomeScreenTest {

    /**
     * The shared server instance, kept so that signIn can sign users in against it.
     */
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
        // Logging out and setting the recycle state stop a signed-in user or a started state from
        // carrying into the next test in the same process.
        Session.INSTANCE.logout();
        PushStateManager.getInstance().setState(AppStatus.STATUS_RECYCLE);
    }

    @Test
    public void navItemsAndBannersOpenTheirPages() throws InterruptedException {
        // setup() drives the activity through create, start and resume before it is returned.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // Waits until the home content has loaded and shows the Search label, so the nav items
        // exist before they are tapped.
        HomeAwait.until(() -> HomeAwait.shownWith(root, "Search"));

        // Each opened call first waits 600 ms of real time, so these three taps follow one another
        // past the double-tap guard.
        assertEquals(DepartmentActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item1)));
        // Reports needs a signed-in user: a guest is asked to sign in first.
        assertEquals(LoginActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item2)));
        assertEquals(SearchActivity.class.getName(), opened(main, main.findViewById(R.id.top_nav_item3)));

        HomeAwait.until(() -> HomeAwait.shownWith(root, "Articles"));
        // The second navigation row's cells are found by their label with rowWith, not by
        // position.
        RecyclerView secondNav = main.findViewById(R.id.recycle_view);
        // Each cell of the second row leaves its name room under the icon.
        assertTrue(textView(rowWith(secondNav, "Videos"), "Videos").getHeight() > 0);
        assertEquals(VideoMainActivity.class.getName(), opened(main, rowWith(secondNav, "Videos")));
        assertEquals(KnowledgeActivity.class.getName(), opened(main, rowWith(secondNav, "Articles")));

        Banner<?, ?> banner = main.findViewById(R.id.banner);
        // Stopping autoplay keeps the current item fixed between reading it and tapping its page.
        banner.stop();
        // ViewPager2's first child is its internal RecyclerView, whose layout manager maps an
        // adapter position to the page view at that position.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // findViewByPosition returns null until the current page is laid out, so the page is
        // polled for.
        HomeAwait.until(() -> pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()));
        // getRealPosition maps the pager position to the banner's data index. The test expects
        // index 0 to open the video page and any other index the knowledge page.
        String expected = banner.getAdapter().getRealPosition(banner.getCurrentItem()) == 0
                ? VideoMainActivity.class.getName() : KnowledgeActivity.class.getName();
        assertEquals(expected, opened(main, pages.getLayoutManager().findViewByPosition(banner.getCurrentItem())));
    }

    @Test
    public void discoveryAsksASignedInUserForTheChannelsTheServerOffers() {
        // A seeded user is signed in before the main screen is built, so the discovery tab sees a
        // signed-in session.
        signIn("13800000061");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.navigation_discovery).performClick();
        // The dialog appears under the tag video_recommend after the tab's own work has run, so
        // the lookup is polled. The cast of a missing fragment yields null, which keeps polling.
        DialogFragment dialog = HomeAwait.until(() ->
                (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("video_recommend"));
        // A dialog draws in its own window, so its decor view is searched rather than the
        // activity's.
        View content = dialog.requireDialog().getWindow().getDecorView();
        List<View> shown = HomeAwait.until(() -> HomeAwait.shownWith(content, "Vaccines"));
        assertTrue(HomeAwait.hasText(shown, "Eye care"));

        // The tap goes to the label's parent, the cell around the Paediatrics text.
        View channel = ((View) textView(content, "Paediatrics").getParent());
        channel.performClick();
        // One picked channel turns the enter button's text into a count of one out of eight.
        assertEquals("Enter (1/8)", ((TextView) content.findViewById(R.id.tv_enter)).getText().toString());
    }

    @Test
    public void theSeededVipMemberGetsTheVipHomeWithItsTiles() {
        signIn("13800000088");
        // The flag is stored before the splash is built, so it is in place when the splash starts.
        SpUtils.putBoolean("isLaunched", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash asks the server whether the user is a VIP member, then opens the main screen.
        HomeAwait.until(() -> Session.INSTANCE.isVip() ? true : null);
        // Advances the main looper's clock by 600 ms so the splash's delayed start of the main
        // screen has run before the started activity is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The main screen is built from the intent the splash started, so any extras the splash
        // put on it reach MainActivity.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        View root = main.getWindow().getDecorView();
        // The Private doctor tile appearing means the VIP home, not the regular one, is on screen.
        List<View> shown = HomeAwait.until(() -> HomeAwait.shownWith(root, "Private doctor"));
        for (String tile : new String[] {"Membership", "Member handbook", "Member offers", "More services"}) {
            assertTrue(tile, HomeAwait.hasText(shown, tile));
        }
        // The tiles have a size of their own, and the second page's service grid fills its width.
        View tile = main.findViewById(R.id.layout_private_doctor);
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        // Waiting for My appointments means the second page has been laid out before the width of
        // rv_service is read.
        HomeAwait.until(() -> HomeAwait.shownWith(root, "My appointments"));
        assertTrue(main.findViewById(R.id.rv_service).getWidth() > 0);

        // The seeded image notice pops up over it, shows its image and closes with its button.
        NoticeDialogFragment notice = HomeAwait.until(() -> find(main.getSupportFragmentManager(), NoticeDialogFragment.class));
        ImageView image = notice.requireDialog().findViewById(R.id.iv_notice);
        // The image arrives later. getDrawable returns null until it is set, which keeps HomeAwait
        // polling.
        HomeAwait.until(image::getDrawable);
        notice.requireDialog().findViewById(R.id.if_close).performClick();
        // Dismissal finishes on the main looper, so idling it removes the fragment before isAdded
        // is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(notice.isAdded());
    }

    @Test
    public void anImageNoticeOnScreenWhenTheScreenIsRecreatedIsClosed() {
        // A plain FragmentActivity hosts the dialog, so only the dialog's own behaviour on
        // re-creation is tested.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // An empty NoticeBean is enough, since only the dialog's lifecycle is checked, not its
        // content.
        new NoticeDialogFragment.Builder().setNotice(new NoticeBean()).build().show(host.get().getSupportFragmentManager(), "notice");
        ShadowLooper.idleMainLooper();
        // as on a rotation: the system re-creates the dialog it had on screen
        host.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(find(host.get().getSupportFragmentManager(), NoticeDialogFragment.class));
    }

    @Test
    public void theChannelQuestionOnScreenWhenTheScreenIsRestoredIsClosed() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new InterestBottomDialog(List.of(new ChooseFollowChannelBean("Vaccines", 1, 0, 1, null, 1)))
                .show(host.get().getSupportFragmentManager(), "video_recommend");
        ShadowLooper.idleMainLooper();
        // as on Android 8 and older, which save the screen before it stops: the system re-creates the
        // dialog it had on screen when it restores the screen
        Bundle saved = new Bundle();
        // State is saved into a Bundle, and a new activity is built from it with setup(saved).
        // That activity's FragmentManager restores the saved fragments from the Bundle.
        host.saveInstanceState(saved);
        ActivityController<FragmentActivity> restored = Robolectric.buildActivity(FragmentActivity.class).setup(saved);
        ShadowLooper.idleMainLooper();
        assertNull(find(restored.get().getSupportFragmentManager(), InterestBottomDialog.class));
    }

    @Test
    public void aVipMemberSentToTheFamilyTabLandsOnIt() {
        signIn("13800000088");
        // The VIP flag is set directly, without the splash's server check.
        Session.INSTANCE.setVip(true);
        // as the bill and account pages send the user back to the family tab
        Intent toFamily = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("selectedItemId", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toFamily).setup().get();
        // binding is read straight from MainActivity to get the bottom navigation's selected item.
        assertEquals(R.id.navigation_family, main.binding.navView.getSelectedItemId());
    }

    @Test
    public void theFirstMainScreenAsksForThePhonePermissions() {
        // as the guide opens the main screen after consent on a first run
        Intent first = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, first).setup().get();
        // The permission question is shown after setup returns, so the looper is idled before the
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(find(main.getSupportFragmentManager(), ConfirmDialogFragment.class));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChannelPickerShowsBothTabNamesWhole() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The service method is called directly with no parameters and a callback that ignores its
        // answer. It should show the channel sheet under the tag video_channel_list.
        new NativeUIService().handleMethod("showVideoChannelView", new HashMap<>(), host, answer -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        ChannelBottomDialog sheet = (ChannelBottomDialog) host.getSupportFragmentManager().findFragmentByTag("video_channel_list");
        // The empty text only decides the return value, which is ignored. The call is made for its
        // measure and layout at phone size.
        HomeAwait.shownWith(sheet.requireDialog().getWindow().getDecorView(), "");
        for (int i = 0; i < 2; i++) {
            TextView name = sheet.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_indicator_text);
            // getLineEnd(0) is the offset where the first line ends. It equals the length only
            // when the whole name fits on one line. For a six-letter name the first line must end
            // at 6; a wrap after four letters gives 4 and fails.
            assertEquals(name.getText().toString(), name.getText().length(), name.getLayout().getLineEnd(0));
        }
    }

    @Test
    public void theStoreFetchesTheShopLoginWhenTheShopAsksForASignedInUser() throws Exception {
        // signIn returns the user so that it can be stored as JSON under USER_INFO below.
        UserBean user = signIn("13800000061");
        // the user as the code page stores it after signing in
        SpUtils.putString("USER_INFO", new Gson().toJson(user));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_store).performClick();
        // The store tab's browser view exists only after the tab opens, so findViewById is polled
        // until it returns one.
        YouzanBrowser shop = HomeAwait.until(() -> (YouzanBrowser) main.findViewById(R.id.youzan_browser));
        // The shop page asks for the user (the SDK's auth event).
        Field events = YouzanBrowser.class.getDeclaredField("events");
        events.setAccessible(true);
        AbsAuthEvent auth = (AbsAuthEvent) ((Map<?, ?>) events.get(shop)).get("getUserInfo");
        // Fires the auth event directly with the main activity as context, as the shop page would.
        auth.call(main, true);
        // The shop login arrives after a server round trip. getYouzanAuthInfo stays null until it
        // is stored, which keeps the poll going.
        assertEquals("yz-user-1", HomeAwait.until(Session.INSTANCE::getYouzanAuthInfo).getOpenUserId());
    }

    @Test
    public void aHomePageAddedHiddenAsksForItsDataWhenShown() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        // commitNow applies the add and the hide at once, so the fragment reaches its resumed
        // state while hidden.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).hide(home).commitNow();

        // Shown through hide/show, with no new resume.
        host.getSupportFragmentManager().beginTransaction().show(home).commitNow();
        HomeAwait.until(() -> HomeAwait.shownWith(home.requireView(), "Articles"));
    }

    private UserBean signIn(String phone) {
        UserBean user = BackendTestApp.signIn(server, phone);
        // Besides the backend sign-in, the app's own Session is marked as logged in with that
        // user's id.
        Session.INSTANCE.setLoginState(true, user.getId());
        return user;
    }

    /** Taps a view as a user would (after the home's double-tap guard, on the wall clock) and names the page it opens. */
    private static String opened(Activity activity, View view) throws InterruptedException {
        // This is a real sleep, not looper time, because the guard reads the wall clock. Idling
        // afterwards runs pending main work before the click.
        Thread.sleep(600);
        ShadowLooper.idleMainLooper();
        view.performClick();
        // The next started activity is polled, so a page started from posted work rather than
        // inside performClick is still caught.
        Intent next = HomeAwait.until(() -> shadowOf(activity).getNextStartedActivity());
        return next.getComponent().getClassName();
    }

    /**
     * Searches depth first through the manager and each fragment's child manager, returning the
     * first instance of type, or null if none is found.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only children the RecyclerView has attached are searched, so the row must be laid out.
        // If none matches, an AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row reads " + text);
    }

    /**
     * Searches depth first and returns the first TextView whose entire text equals text, or null.
     */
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
