/*
 * Opens the topic activity with a DiscoverySubject extra and checks it against the shared backend.
 * The header and list come from the server's topic 31, the server's article count replaces the
 * count of 1 passed in, and another topic's content is absent. The same expert row is then tapped
 * twice: signed out, it starts a login screen, and after sign-in it starts the booking page with
 * the expert's HIS doctor id in its parameters.
 */
package com.dalriro.health.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalriro.health.app.R;
import com.dalriro.health.app.RNAppNewModule;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.data.bean.DiscoverySubject;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.ui.discovery.DiscoverySubjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/**
 * The topic page against stubs/backend: the header shows the server's topic (its count replacing
 * the one the opener passed, its experts), the list holds only this topic's videos and articles, and
 * an expert tap asks a guest to sign in and opens the doctor's booking page for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class TopicScreenTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theTopicShowsTheServersHeaderAndContentAndAnExpertTapOpensTheBookingPage() throws Exception {
        DiscoverySubject topic = new DiscoverySubject();
        // Id 31 selects the topic on the server; the name and count are the opener's own values.
        topic.setId(31);
        topic.setTopicName("Flu season");
        // Count 1 is passed while the server's topic shows "2 articles", so that text proves the
        // header was replaced.
        topic.setContentCount(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscoverySubjectActivity.class)
                .putExtra("info", topic);
        DiscoverySubjectActivity activity = Robolectric.buildActivity(DiscoverySubjectActivity.class, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        // Waits until both a list item and the header's topic text are shown, so content and
        // header have both loaded.
        List<View> shown = HomeAwait.until(() -> {
            List<View> v = HomeAwait.shownWith(root, "Caring for a child with flu");
            return v != null && HomeAwait.hasText(v, "Vaccines and respiratory infections") ? v : null;
        });
        assertTrue(HomeAwait.hasText(shown, "How the flu vaccine works"));
        assertTrue(HomeAwait.hasText(shown, "2 articles"));
        assertTrue(HomeAwait.hasText(shown, "Dr. Chan Wing"));
        assertTrue(HomeAwait.hasText(shown, "General Practice"));
        // A title from outside this topic must not appear in the list.
        assertFalse(HomeAwait.hasText(shown, "Sleep and heart health"));

        // findViewById returns the first view with this id, taken as the expert row.
        View expert = activity.findViewById(R.id.item_layout);
        expert.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        // Only the package segment is checked, so any activity under the login package passes.
        assertTrue(login.getComponent().getClassName().contains(".ui.login."));

        UserBean user = BackendTestApp.signIn(BackendServer.shared(), "13900139031");
        // The session is marked signed in with the returned user's id before the same row is
        // tapped again.
        Session.INSTANCE.setLoginState(true, user.getId());
        expert.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("appointmentDoctor", next.getStringExtra(RNAppNewModule.PAGE_DEF));
        // The id appears as the quoted string "H501" in the parameters JSON.
        assertTrue(next.getStringExtra("parameters").contains("\"hisDoctorId\":\"H501\""));
    }
}
