/*
 * Passes React Native calls to native code through a lazily created singleton. callNative finds
 * methods on RnUtil by name through reflection and invokes them with the JS parameter and promise.
 * pushNewPage hands page navigation to RNAppNewModule.startActivity.
 */
package com.dalriro.health.app.utils;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.google.gson.JsonParseException;
import com.dalriro.health.app.RNAppNewModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JSUsedMethodsUtils {
    private static volatile JSUsedMethodsUtils jsUsedMethodsUtils;

    /**
     * private 的构造器
     */
    private JSUsedMethodsUtils() {
    }

    /**
     * @return SingletonClass
     */
    public static JSUsedMethodsUtils getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock, and the
        // second null check inside it stops two threads from each creating an instance.
        if (jsUsedMethodsUtils == null) {
            //多线程处理
            synchronized (JSUsedMethodsUtils.class) {
                //这里没有初始化,进行第一次初始化
                if (jsUsedMethodsUtils == null) {
                    jsUsedMethodsUtils = new JSUsedMethodsUtils();
                }
            }
        }
        return jsUsedMethodsUtils;
    }

    /**
     * Every declared method of RnUtil's runtime class with this name is invoked with (param,
     * promise), so matching overloads are each tried. If no name matches, nothing runs. This
     * method itself never resolves the promise; a caught failure is logged and rejects it.
     */
    public void callNative(String methodName, String param, Promise promise) {
        Class rnUtilClass = RnUtil.getInstance().getClass();
        Method[] methods = rnUtilClass.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                try {
                    method.invoke(RnUtil.getInstance(), param, promise);
                } catch (IllegalAccessException | InvocationTargetException | JsonParseException e) {
                    AppLogger.logErrorTagged("callNative", e.toString());
                    promise.reject("callNative", e.toString());
                }
            }
        }
    }

    public void pushNewPage(Context context, String pageName, String param) {
        RNAppNewModule.startActivity(context, pageName, param);
    }
}
