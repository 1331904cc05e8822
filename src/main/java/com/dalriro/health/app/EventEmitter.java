/*
 * React Native native module that sends events from native code to JavaScript through
 * RCTDeviceEventEmitter. The constructor keeps the React context both in an instance field and in
 * a static field, so the static sendEventToRn can emit without being given a context once a module
 * has been built; until then it silently does nothing. The module also registers itself for host
 * lifecycle callbacks, and the resume and pause callbacks only write a log entry.
 */
package com.dalriro.health.app;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dalriro.health.app.utils.AppLogger;

public class EventEmitter extends ReactContextBaseJavaModule implements LifecycleEventListener {
    public static final String EVENT_NATIVE_PAGE_ON_RESUME = "EVENT_NATIVE_PAGE_ON_RESUME";
    public static final String EVENT_NATIVE_PAGE_ON_PAUSE = "EVENT_NATIVE_PAGE_ON_PAUSE";
    public static final String EVENT_NATIVE_PAGE_ON_DESTORY = "EVENT_NATIVE_PAGE_ON_DESTROY";
    public static final String EVENT_NATIVE_PAGE_LIFE_CYCLE = "EVENT_NATIVE_PAGE_LIFE_CYCLE";

    private ReactContext mReactContext;
    /**
     * Overwritten by every constructor call, so the most recently created module's context is the
     * one used; being static, it outlives the module instance.
     */
    private static ReactContext myContext;

    public EventEmitter(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
        myContext = reactContext;

        // Add the listener for `onHostResume`, `onHostPause` and `onHostDestroy` events
        this.mReactContext.addLifecycleEventListener(this);
    }

    /**
     * Takes an explicit context and a string payload; with a null context the event is logged and
     * dropped.
     */
    public static void sendEvent(ReactContext reactContext, String eventName, String payload) {
        if (reactContext == null) {
            AppLogger.logError("react context is null");
            return;
        }
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, payload);
    }

    /**
     * Uses the static context, unlike sendEvent; the payload may be null.
     */
    public static void sendEventToRn(String eventName, @Nullable WritableMap payload) {
        ReactContext context = myContext;
        if (context == null) {
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, payload);
    }

    @Override
    public void onHostResume() {
        AppLogger.logError("onHostResume===>");
    }

    @Override
    public void onHostPause() {
        AppLogger.logError("onHostPause===>");
    }

    @Override
    public void onHostDestroy() {
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module among the native modules under this name.
        return "EventEmitter";
    }
}
