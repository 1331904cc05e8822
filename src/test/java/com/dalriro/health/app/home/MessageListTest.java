/*
 * Checks the message list fragment for business 3 against the shared in-process backend. The
 * server's seeded messages render with their fields, and tapping a report row starts a file viewer
 * that caches the report as a PDF named by its guid. A customer-service reply whose payload names
 * no service type starts no activity. Each test calls the backend's reset and sets push state 1
 * before the fragment is shown in a bare FragmentActivity. The second test edits the server's seed
 * JSON through reflection and restores the original string in a finally block, so later tests see
 * unchanged data.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.ui.OpenFileActivity;
import com.dalriro.health.app.utils.Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.message.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;

/**
 * The message list of one business against stubs/backend: it shows the server's messages with their fields, and a
 * report message opens the report's file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MessageListTest {

    @Before
    public void setUp() throws Exception {
        // Reset before each test so messages loaded or injected by an earlier test don't leak into
        // this list.
        BackendServer.shared().reset();
        // State 1 marks the splash screen as already run, as in the sibling tests, so the
        // activities opened here are not sent back to it.
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theListShowsTheServersMessages() throws Exception {
        FragmentActivity host = showMessages();

        // Waits until a shown view holds the report's title, so the server's messages have arrived
        // before any field is checked; the returned views are then searched for the other texts.
        List<View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(host.getWindow().getDecorView(), "Your report is ready"));
        assertTrue(HomeAwait.hasText(views, "Appointment reminder"));
        assertTrue(HomeAwait.hasText(views, "Patient\uff1aChan Tai Man"));
        assertTrue(HomeAwait.hasText(views, "View report"));

        // "View report" opens the report's file in the file viewer, cached under the report's guid.
        Session.INSTANCE.setLoginState(true, BackendTestApp.signIn(BackendServer.shared(), "13800000021").getId());
        // The list is picked out of the shown views; position 0 is taken as the report row, whose
        // click leads to the file viewer.
        RecyclerView list = (RecyclerView) views.stream().filter(v -> v instanceof RecyclerView).findFirst().get();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is built into a real viewer activity so its download and caching code
        // actually runs.
        OpenFileActivity viewer = Robolectric.buildActivity(OpenFileActivity.class, open).setup().get();
        WebView web = viewer.findViewById(R.id.pdf_web_view);
        String page = HomeAwait.until(web::getUrl);
        // The URL must end in the cache directory's guid-named file, e.g. .../cache/G-R1.pdf for
        // guid G-R1.
        assertTrue(page, page.endsWith("/cache/G-R1.pdf"));
        File pdf = new File(viewer.getCacheDir(), "G-R1.pdf");
        // ISO-8859-1 maps every byte to one char, so the raw PDF bytes can be searched for the
        // literal text without any decoding failure.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("(Full blood count)"));
        Session.INSTANCE.logout();
    }

    /** Shows the message list of business 3 (service messages) in a new activity. */
    private FragmentActivity showMessages() {
        // A plain FragmentActivity hosts the fragment, so only the message list's own code is
        // under test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        // The business is passed under the key businessId; the injected message in the second test
        // uses the same id 3 so it lands in this list.
        args.putInt("businessId", 3);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists when this method
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void aCustomerServiceMessageWithoutAServiceTypeOpensNothing() throws Exception {
        BackendServer server = BackendServer.shared();
        // The seed JSON is a private field, read through reflection so one message can be added to
        // a copy and the untouched string restored afterwards.
        Field field = BackendServer.class.getDeclaredField("seedJson");
        field.setAccessible(true);
        String seed = (String) field.get(server);
        JsonObject json = JsonParser.parseString(seed).getAsJsonObject();
        // A reply from customer service (template 100145) whose payload names no service type.
        JsonObject message = JsonParser.parseString("{\"id\": 503, \"businessId\": 3, \"readStatus\": 2, "
                + "\"sendTime\": \"1789980000000\", \"msgTempId\": 100145}").getAsJsonObject();
        // msgContent is itself a JSON string, not an object, and its optUri is the string of an
        // empty object, which is how the payload ends up with no service type.
        message.addProperty("msgContent", "{\"titleInfo\": {\"title\": \"Customer service replied\"}, "
                + "\"headInfo\": {\"businessId\": 3, \"msgTempId\": 100145}, \"optInfo\": {\"optUri\": \"{}\"}}");
        // Appending to serviceMessages and reloading places the reply alongside the seeded
        // messages of business 3.
        json.getAsJsonObject("lists").getAsJsonArray("serviceMessages").add(message);
        server.load(json.toString());
        try {
            FragmentActivity host = showMessages();

            List<View> views = HomeAwait.until(() ->
                    HomeAwait.shownWith(host.getWindow().getDecorView(), "Customer service replied"));
            RecyclerView list = (RecyclerView) views.stream().filter(v -> v instanceof RecyclerView).findFirst().get();
            // Every row showing the reply's title is clicked, not only the first; rows with no
            // bound holder come back null and are skipped.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && HomeAwait.shownWith(row.itemView, "Customer service replied") != null) {
                    row.itemView.performClick();
                }
            }
            // Null means none of the clicks started an activity.
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            // Restoring the original seed in finally keeps the injected message out of other tests
            // even when an assertion fails.
            server.load(seed);
        }
    }
}
