/*
 * Checks the settings screens under Robolectric against the shared BackendServer, which is reset
 * before each test; the session and tracked screens are cleared after each test. Tests either open
 * activities directly or follow the intent that a click started. They wait for asynchronous work
 * (version check, cache size, clearing) by pumping the main looper in loops capped at 30 seconds.
 * The web view tests load one page from the configured H5 host and one from another site, to check
 * that the token cookie and the bridge calls stay with the app's own host. The update-dialog and
 * cache tests inspect fragments that the screens add through their FragmentManager.
 */
package com.dalriro.health.app.mine;

import com.dalriro.health.app.backend.BackendTestApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.EnvConfig;
import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.bean.UpdateVersionBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.WebViewActivity;
import com.dalriro.health.app.ui.mine.settings.AboutUsActivity;
import com.dalriro.health.app.ui.mine.settings.v2.SettingsActivity;
import com.dalriro.health.app.utils.SpUtils;
import com.dalriro.health.app.ui.mine.update.UpdateDialogFragment;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.CookieManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import backend.BackendServer;

/** Settings: clearing the cache, the language row, the about-us version check and agreement link, and the update dialog it (and the main screen) opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        // The about-us test depends on the reset server reporting no newer version.
        BackendServer.shared().reset();
        PushStateManager.getInstance().setState(1);
    }

    /**
     * Robolectric keeps static state for the next test: this test's user (whose token its fresh
     * app must not send) and this test's screens in ActivityFinder (which would make that app
     * believe the sign-in screen is open and never sign a refused token out).
     */
    @After
    public void leave() {
        Session.INSTANCE.logout();
        ActivityFinder.finishAll();
    }

    @Test
    public void aboutUsAsksForTheNewestVersionAndSaysWhenThereIsNone() throws Exception {
        // The click lands on the content view inside the mVersion row, which starts the version
        // check.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        activity.findViewById(R.id.mVersion).findViewById(R.id.content).performClick();
        String none = activity.getString(R.string.i18n_app_update_tips_01);
        // An inline wait on the latest toast: String.valueOf turns "no toast yet" (null) into
        // "null", so equals never throws while polling.
        long end = System.currentTimeMillis() + 30_000;
        while (!none.equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(none, ShadowToast.getTextOfLatestToast());
        // When there is no newer version, no update dialog is added under its tag.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("updateTipsFragment"));
    }

    @Test
    public void aboutUsFromSettingsShowsTheAgreementLinksAndOpensTheUserAgreement() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.layout_about_us).performClick();
        // The intent that Settings started is passed to buildActivity, so AboutUsActivity opens
        // exactly as that click launched it.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView agreement = about.findViewById(R.id.tv_privacy_01);
        assertEquals(about.getString(R.string.i18n_login_privacy_01), agreement.getText().toString());
        // isShown and a positive width prove the link is laid out and visible, not merely present
        // in the view tree.
        assertTrue(agreement.isShown() && agreement.getWidth() > 0);
        agreement.performClick();
        android.content.Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The started page is the user agreement, carrying a lang query parameter.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("/userAgreement?lang="));
    }

    @Test
    public void theAgreementPageGetsTheSessionTokenCookieAndAnotherSitesPageDoesNot() {
        // The token is set before either page loads. Loading the H5-host page puts token= in that
        // URL's cookies, while the other site's URL gets none; valueOf guards a null cookie
        // string.
        Session.INSTANCE.setToken("settings-token");
        String agreement = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + "/userAgreement";
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", agreement)).setup();
        assertTrue(String.valueOf(CookieManager.getInstance().getCookie(agreement)).contains("token="));

        String portal = "https://www.health-portal.example/";
        Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", portal)).setup();
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(portal)).contains("token="));
    }

    @Test
    public void onlyAPageOnTheAppsOwnHostReachesTheNativeBridge() {
        String agreement = EnvConfig.INSTANCE.getConfig().getWeb().getH5Host() + "/userAgreement";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", agreement)).setup().get();
        BridgeWebView web = activity.findViewById(R.id.wv_webview);
        // Two bridge messages: one asks to push a page by router URL, the other calls setPageProps
        // with the title "Called".
        String minePage = "{\"handlerName\":\"pushNewPage\",\"data\":\"{\\\"routerUrl\\\":\\\"jiahuihealth://tab/minePage\\\"}\"}";
        String titled = "{\"handlerName\":\"callNative\",\"data\":\"{\\\"methodName\\\":\\\"setPageProps\\\",\\\"parameters\\\":{\\\"title\\\":\\\"Called\\\"}}\"}";
        TextView title = activity.findViewById(R.id.text_center);

        // A link took the web view to another site; its page's calls do nothing.
        web.loadUrl("https://www.health-portal.example/");
        // NativeSide is an inner class of the web view, and send delivers a message as if the
        // loaded page had sent it; the URL loaded last decides whether the message is acted on.
        web.new NativeSide().send(minePage);
        web.new NativeSide().send(titled);
        ShadowLooper.idleMainLooper();
        // On the other site nothing is started and the title keeps its old text.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse("Called".contentEquals(title.getText()));

        // Back on the app's own page, the same calls open the page and set the title.
        web.loadUrl(agreement);
        web.new NativeSide().send(minePage);
        web.new NativeSide().send(titled);
        ShadowLooper.idleMainLooper();
        // On the H5 host the push starts an activity and the title becomes "Called".
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
        assertEquals("Called", title.getText().toString());
    }

    @Test
    public void theUpdateDialogShowsTheVersionAndItsNotesAndClosesWithoutAUrl() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the download URL and the "3.2.0" version name are checked below.
        UpdateVersionBean info = new UpdateVersionBean("http://127.0.0.1/app.apk", null, null, "320", null, null,
                "3.2.0", null, true, null, false);
        // The notes are two lines with an empty line between them.
        info.setAppVersionDesc("Faster start\n\nFixes");
        // show adds the dialog under the tag "updateTipsFragment"; idling the looper lets that
        // transaction commit before the lookup.
        UpdateDialogFragment.show(host.getSupportFragmentManager(), info, false);
        ShadowLooper.idleMainLooper();
        View dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("updateTipsFragment")).requireView();
        assertEquals("3.2.0", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // Two notes (the blank line dropped) with a spacer between them.
        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.ll_update_content)).getChildCount());
        // With a download URL present, the update button is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_update).getVisibility());

        // A fresh host ensures the first dialog cannot satisfy the lookup; with an empty download
        // URL and true as the third argument, no dialog is added.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        info.setAppDownloadUrl("");
        UpdateDialogFragment.show(other.getSupportFragmentManager(), info, true);
        ShadowLooper.idleMainLooper();
        assertTrue(other.getSupportFragmentManager().findFragmentByTag("updateTipsFragment") == null);
    }

    /**
     * The same polling wait as the one in MineScreensTest: it checks about every 10 ms up to 30 s,
     * idles the looper on each round, and returns quietly on timeout.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clearingTheCacheDeletesItAndTheRowShowsNothingLeft() throws Exception {
        // A 2048-byte file in the cache directory; the row formats it as 2048 / 1024 = "2.00KB".
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page.html");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        await(() -> size.getText().length() > 0);
        assertEquals("2.00KB", size.getText().toString());

        // The click opens a confirmation dialog; it is taken as the last fragment added, and its
        // right button confirms the clear.
        activity.findViewById(R.id.layout_clear_cache).performClick();
        ShadowLooper.idleMainLooper();
        List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).requireDialog().findViewById(R.id.btn_dialog_right).performClick();
        // After clearing, the row reads "0B", the done toast shows, and the file is gone.
        await(() -> "0B".equals(size.getText().toString()));
        assertEquals("0B", size.getText().toString());
        assertEquals(activity.getString(R.string.i18n_clean_cache_tips_02), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void theCacheSizeCountsTheImageCacheOnce() throws Exception {
        // The image cache is a subdirectory of the cache directory. Its 2048 bytes must show as
        // 2.00KB; counting them both inside the cache directory and on their own would give
        // 4.00KB.
        java.io.File images = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        java.nio.file.Files.write(new java.io.File(images, "photo.0").toPath(), new byte[2048]);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        await(() -> size.getText().length() > 0);
        assertEquals("2.00KB", size.getText().toString());
    }

    @Test
    public void theLanguageRowNamesTheLanguageInUse() {
        // With no stored choice the row shows English. After "ja" is stored under
        // LocalLanguageKey, a new SettingsActivity reads it at creation and names Japanese.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
        SpUtils.putString("LocalLanguageKey", "ja");
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("日本語", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
    }
}
