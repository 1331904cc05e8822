package com.dalriro.health.app.net;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.BackendSetting;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * The JVM's one backend stand-in, and the saved "config" setting that points the app at it (the
 * tests' application, BackendTestApp, saves it before the app first reads its config).
 */
final class NetBackend {

    private NetBackend() {
    }

    static BackendServer start() throws Exception {
        BackendServer server = BackendServer.shared();
        server.reset();
        Context context = RuntimeEnvironment.getApplication();
        BackendSetting.pointAppAt(context, server.baseUrl());
        return server;
    }

    /** Subscribes and runs the main looper until the stream ends (results come back on main). */
    static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!observer.await(10, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return observer;
    }
}
