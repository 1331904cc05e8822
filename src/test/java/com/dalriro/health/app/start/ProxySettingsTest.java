/*
 * Checks how the proxy settings screen and ProxyConfigurator turn stored preferences into the
 * JVM's HTTP proxy system properties. Each test writes its values through ProxyPreferences, then
 * opens ProxySettingsActivity or calls init and reads the properties back. Setup clears the static
 * editor and teardown removes all four proxy properties, because both outlive a single test.
 */
package com.dalriro.health.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import org.robolectric.RuntimeEnvironment;

import com.dalriro.app.proxy.ProxyConfigurator;
import com.dalriro.app.proxy.ProxyPreferences;
import com.dalriro.app.proxy.ProxySettingsActivity;
import com.dalriro.health.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingsTest {

    @Before
    public void freshPreferences() {
        // ProxyPreferences keeps the editor of the first test's preferences; each test has new ones.
        ReflectionHelpers.setStaticField(ProxyPreferences.class, "editor", null);
    }

    @After
    public void clearProxy() {
        // System properties belong to the JVM, not to Robolectric's per-test application, so a
        // host set here would still be set in later tests.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void switchAppliesTheStoredProxyAndTurnsItOff() {
        Context context = RuntimeEnvironment.getApplication();
        ProxyPreferences.putString(context, "protocol", "http://");
        ProxyPreferences.putString(context, "ip", "127.0.0.1");
        ProxyPreferences.putString(context, "port", "9");

        // Opening the screen only shows the stored address; the proxy is not applied until the
        // switch is turned on.
        ProxySettingsActivity activity = Robolectric.buildActivity(ProxySettingsActivity.class).setup().get();
        SwitchCompat proxySwitch = activity.findViewById(R.id.switch_compat);
        assertEquals("127.0.0.1", ((TextView) activity.findViewById(R.id.tv_ip)).getText().toString());
        assertNull(System.getProperty("http.proxyHost"));

        // The first click turns the switch on: the stored host and port become system properties
        // and proxy is saved as true.
        proxySwitch.performClick();
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("9", System.getProperty("http.proxyPort"));
        assertEquals(true, ProxyPreferences.getBoolean(context, "proxy"));

        // The second click turns the switch off, clearing the host property and saving false.
        proxySwitch.performClick();
        assertNull(System.getProperty("http.proxyHost"));
        assertEquals(false, ProxyPreferences.getBoolean(context, "proxy"));
    }

    @Test
    public void aStoredPortBeyondTheNumberRangeStartsWithoutAProxy() {
        Context context = RuntimeEnvironment.getApplication();
        ProxyPreferences.putString(context, "ip", "127.0.0.1");
        // 99999999999 is larger than the int maximum of 2147483647, so it cannot be read as a port
        // number.
        ProxyPreferences.putString(context, "port", "99999999999");
        ProxyPreferences.putBoolean(context, "proxy", true);

        ProxyConfigurator.init(context, "http://", "proxy-console.example", "80");
        // Even though proxy is stored as true, the test expects init to leave the host property
        // unset.
        assertNull(System.getProperty("http.proxyHost"));
    }
}
