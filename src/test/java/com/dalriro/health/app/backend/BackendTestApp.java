package com.dalriro.health.app.backend;

import android.content.Context;

import com.dalriro.health.app.App;
import com.dalriro.health.app.data.bean.UserBean;
import com.dalriro.health.app.net.HttpManager;
import com.dalriro.health.app.remote.api.LoginApi;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;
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
 * sign the app out in the middle of this test) and SpUtils' editor of the earlier preferences are reset.
 */
public class BackendTestApp extends App {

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
            Session.INSTANCE.setToken("");
            Session.INSTANCE.setLoginState(false, 0);
            Session.INSTANCE.setPhone("");
        }
        super.onCreate();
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
