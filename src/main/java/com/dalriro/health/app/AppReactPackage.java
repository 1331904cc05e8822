/*
 * Registers the app's own native modules and one native UI view manager with React Native, each
 * built from the React application context that is passed in.
 */
package com.dalriro.health.app;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.dalriro.health.app.react.ReactPatientSelectViewManager;
import com.dalriro.health.app.rnmodule.ScanQrModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppReactPackage implements ReactPackage {

    /**
     * 在这里把自己的原生模块加入ReactNative框架
     * @param reactContext RN的 Context
     */
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Builds a new instance of each module on every call; none is cached in this package.
        return Arrays.<NativeModule>asList(new RNAppNewModule(reactContext), new ZYLocationUtils(reactContext), new ScanQrModule(reactContext));
    }

    /**
     * 注册原生 UI 组件
     *
     * @param reactContext RN的 Context
     */
    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // singletonList is immutable, so the returned list cannot be extended.
        return Collections.singletonList(new ReactPatientSelectViewManager(reactContext));
    }
}
