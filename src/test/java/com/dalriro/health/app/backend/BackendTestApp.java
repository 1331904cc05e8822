package com.dalriro.health.app.backend;

import android.content.Context;

import com.dalriro.health.app.App;

import java.io.IOException;

import backend.BackendServer;
import backend.BackendSetting;

/**
 * The app, pointed at the JVM's server stand-in before it first reads its config: App.onCreate does
 * (initDict, push keys), and EnvConfig keeps what it read for as long as the classes stay loaded.
 * Tests name it with @Config(application = BackendTestApp.class), or robolectric.properties with
 * application=com.dalriro.health.app.backend.BackendTestApp for all of them.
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
}
