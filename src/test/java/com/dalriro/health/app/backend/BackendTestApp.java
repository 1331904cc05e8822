package com.dalriro.health.app.backend;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dalriro.app.proxy.ProxyPreferences;
import com.dalriro.health.app.App;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.BackendSetting;

/**
 * The app, pointed at the JVM's server stand-in before it first reads its config: App.onCreate does
 * (initDict, push keys), and EnvConfig keeps what it read for as long as the classes stay loaded.
 * Tests name it with @Config(application = BackendTestApp.class), or robolectric.properties with
 * application=com.dalriro.health.app.backend.BackendTestApp for all of them.
 *
 * Each test starts as a new process would: Robolectric gives each test a new application and empty
 * preferences but keeps static state, so an earlier test's signed-in Session (whose refused token would
 * sign the app out in the middle of this test), its device id (set by the consent or a launched start;
 * with it, signing out in settings signs in as a tourist) and SpUtils' editor of the earlier preferences
 * (and ProxyPreferences') are reset.
 *
 * And each test ends as its screens would: Robolectric keeps the main looper for the next test and
 * does not destroy the activities a test leaves open, so the answer to a request still under way (a
 * tourist sign-in after a sign-out) would reach their observers in the next test and overwrite its
 * sign-in. At the end of a test (onTerminate) the activities still open are paused, stopped and
 * destroyed, which removes their observers and disposes their requests.
 */
public class BackendTestApp extends App {

    /** The activities not yet destroyed, each with whether it is started and resumed. */
    private final Map<Activity, boolean[]> open = new LinkedHashMap<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            BackendSetting.pointAppAt(this, BackendServer.shared().baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate() {
        if (App.getInstance() != null) {
            ReflectionHelpers.setStaticField(SpUtils.class, "editor", null);
            ReflectionHelpers.setStaticField(ProxyPreferences.class, "editor", null);
            Session.INSTANCE.setToken("");
            Session.INSTANCE.setLoginState(false, 0);
            Session.INSTANCE.setPhone("");
            Session.INSTANCE.setDeviceId("");
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { open.put(a, new boolean[2]); }
            @Override public void onActivityStarted(Activity a) { state(a)[0] = true; }
            @Override public void onActivityResumed(Activity a) { state(a)[1] = true; }
            @Override public void onActivityPaused(Activity a) { state(a)[1] = false; }
            @Override public void onActivityStopped(Activity a) { state(a)[0] = false; }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { open.remove(a); }
        });
        super.onCreate();
    }

    private boolean[] state(Activity a) {
        return open.computeIfAbsent(a, k -> new boolean[2]);
    }

    @Override
    public void onTerminate() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Map.Entry<Activity, boolean[]> e : new ArrayList<>(open.entrySet())) {
            if (e.getValue()[1]) {
                instrumentation.callActivityOnPause(e.getKey());
            }
            if (e.getValue()[0]) {
                instrumentation.callActivityOnStop(e.getKey());
            }
            instrumentation.callActivityOnDestroy(e.getKey());
        }
        super.onTerminate();
    }

    /** Signs in through the app's login API with the SMS code the server stand-in sent, and keeps the token. */
    public static UserBean signIn(BackendServer server, String phone) {
        HttpManager.getInstance().getApiService().getSmsValidationCode("86", phone, null, "6")
                .compose(HttpManager.checkResult()).blockingFirst();
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("code", server.lastCode(phone));
        UserBean user = HttpManager.getInstance().getService(LoginApi.class).loginOfValidation(form)
                .compose(HttpManager.checkResult()).blockingFirst().getData();
        Session.INSTANCE.setToken(user.getToken());
        return user;
    }
}
