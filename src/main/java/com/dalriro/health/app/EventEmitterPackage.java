/*
 * Registers a single EventEmitter native module with React Native and supplies no view managers.
 */
package com.dalriro.health.app;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventEmitterPackage implements ReactPackage {

    /**
     * Holds the emitter from the latest createNativeModules call. Each call replaces it, and it is
     * null before the first call.
     */
    private EventEmitter eventEmitter;
    @NonNull
    @Override
    public  List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        eventEmitter = new EventEmitter(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(eventEmitter);
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
