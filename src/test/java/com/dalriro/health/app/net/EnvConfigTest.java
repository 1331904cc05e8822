/*
 * Checks that once NetBackend.start has saved the test server's base URL, the app's config host,
 * the ApiService host and the web H5 host all derive from it. Each is compared with baseUrl, which
 * ends in a slash that the host values lack.
 */
package com.dalriro.health.app.net;

import static org.junit.Assert.assertEquals;

import com.dalriro.health.app.EnvConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.dalriro.health.app.backend.BackendTestApp;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApp.class)
public class EnvConfigTest {

    @Test
    public void savedConfigSettingGivesTheHostsOfTheNetworkLayer() throws Exception {
        BackendServer server = NetBackend.start();

        // The asset names http://127.0.0.1; only the saved setting carries the stand-in's port.
        assertEquals(server.baseUrl(), EnvConfig.Companion.getInstance().getHost() + "/");
        assertEquals(server.baseUrl(), ApiService.host + "/");
        // The H5 host is expected to be the base URL with h5 appended directly after its trailing
        // slash.
        assertEquals(server.baseUrl() + "h5", EnvConfig.INSTANCE.getCurrent().getWeb().getH5Host());
    }
}
