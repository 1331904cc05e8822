package com.dalriro.health.app.home;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.message.fragment.MessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

/** The message list of one business against stubs/backend: it shows the server's messages with their fields. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class MessageListTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.shared().reset();
        PushStateManager.getInstance().setState(1);
    }

    @Test
    public void theListShowsTheServersMessages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putInt("businessId", 3);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<View> views = HomeAwait.until(() ->
                HomeAwait.shownWith(host.getWindow().getDecorView(), "Your report is ready"));
        assertTrue(HomeAwait.hasText(views, "Appointment reminder"));
        assertTrue(HomeAwait.hasText(views, "Patient\uff1aChan Tai Man"));
        assertTrue(HomeAwait.hasText(views, "View report"));
    }
}
