package com.dalriro.health.app.mine;

import com.dalriro.health.app.App;
import com.dalriro.health.app.backend.BackendTestApp;
import com.dalriro.health.app.utils.Session;
import com.dalriro.health.app.utils.SpUtils;

import java.lang.reflect.Field;

/**
 * The app as a new process starts it. Robolectric gives each test a new application and empty
 * preferences but keeps static state: an earlier test's signed-in Session (whose token the app's
 * first requests would send, so the server refuses it and the app signs out and opens the login
 * later, in the middle of this test) and SpUtils' editor of the earlier test's preferences.
 */
public class FreshProcessApp extends BackendTestApp {

    @Override
    public void onCreate() {
        if (App.getInstance() != null) {
            try {
                Field editor = SpUtils.class.getDeclaredField("editor");
                editor.setAccessible(true);
                editor.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Session.INSTANCE.setToken("");
            Session.INSTANCE.setLoginState(false, 0);
            Session.INSTANCE.setPhone("");
        }
        super.onCreate();
    }
}
