// Stand-in for Sophix hot-patch (com.aliyun.ams:alicloud-android-hotfix, not served by any
// registry). The real stub application loads patches and then hands over to the application
// class named by @SophixEntry; no patch exists here, so it hands over at once: it creates that
// application on the same base context and forwards onCreate and the other callbacks to it.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Class<?> entry = findEntry();
        if (entry == null) return;
        try {
            realApplication = (Application) entry.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapperAccess.ATTACH;
            attach.invoke(realApplication, base);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot start " + entry, e);
        }
    }

    private Class<?> findEntry() {
        for (Class<?> inner : getClass().getDeclaredClasses()) {
            SophixEntry annotation = inner.getAnnotation(SophixEntry.class);
            if (annotation != null) return annotation.value();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) realApplication.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) realApplication.onTrimMemory(level);
    }

    private static final class ContextWrapperAccess {
        static final Method ATTACH;

        static {
            try {
                ATTACH = Application.class.getDeclaredMethod("attach", Context.class);
                ATTACH.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }
}
