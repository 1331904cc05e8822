/*
 * Checks that when the guest Wi-Fi portal answers the auth request with an HTML page instead of
 * JSON, the screen's status text switches to the failed message. A throwaway HTTP server on a
 * loopback port acts as the portal. The activity's private requestAuthUrl is invoked by reflection
 * with that server's /auth address, and HomeAwait drains the main looper until the status text
 * matches.
 */
package com.dalriro.health.app.home;

import android.widget.TextView;

import com.dalriro.health.app.R;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.state.PushStateManager;
import com.dalriro.health.app.ui.guestwifi.GuestWifiActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Guest Wi-Fi: the portal's answer to the auth request, as the screen shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class GuestWifiTest {

    @Test
    public void aPortalAnswerThatIsNotJsonShowsTheFailedState() throws Exception {
        PushStateManager.getInstance().setState(1);
        // Port 0 lets the system pick a free port, which getAddress() reads back for the URL.
        // Binding to the loopback address keeps the server off other interfaces.
        HttpServer portal = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same 200 answer with an HTML body, so whatever path the activity
        // requests, the reply is not JSON.
        portal.createContext("/", exchange -> {
            byte[] body = "<html>Welcome</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        portal.start();
        try {
            GuestWifiActivity activity = Robolectric.buildActivity(GuestWifiActivity.class).setup().get();
            ReflectionHelpers.callInstanceMethod(activity, "requestAuthUrl", ReflectionHelpers.ClassParameter.from(
                    String.class, "http://127.0.0.1:" + portal.getAddress().getPort() + "/auth"));
            String failed = activity.getString(R.string.i18n_Pa361oWm_1639449646410_info);
            TextView status = activity.findViewById(R.id.wifiConnectStatusText);
            // The text is compared again on each looper pass. Returning null instead of false
            // keeps HomeAwait polling until the deadline.
            HomeAwait.until(() -> failed.contentEquals(status.getText()) ? true : null);
        } finally {
            // Stopping the server in finally frees the port even when the wait fails.
            portal.stop(0);
        }
    }
}
