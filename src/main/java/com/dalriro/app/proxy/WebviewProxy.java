/*
 * Points the app's WebView networking at an HTTP/HTTPS proxy, or clears it, by writing the
 * standard Java proxy system properties. It then reaches through reflection into the application's
 * loaded-package record and calls onReceive directly on each registered receiver whose class name
 * contains "ProxyChangeListener", each time with a fresh PROXY_CHANGE_ACTION intent. Both public
 * entry points delegate to private workers that do the same walk: read mLoadedApk from the
 * application context, read LoadedApk.mReceivers, then visit each inner receiver map's keys. A
 * worker returns true only when the whole walk finishes; a caught reflective failure is logged and
 * gives false.
 */
package com.dalriro.app.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Properties;

public class WebviewProxy {
    /**
     * 对Webview重置Proxy
     *
     * @param context Application的context
     * @param appClassName Application的classname
     */
    public static boolean revertProxy(Context context, String appClassName) {

        // A null context or an empty class name returns true without touching the system
        // properties, so true here does not mean anything was reverted.
        if (context == null || TextUtils.isEmpty(appClassName)) {
            return true;
        }
        return doRevertProxy(context, appClassName);
    }

    /**
     * 在Android 4.4+上重置Proxy
     */
    @SuppressLint("NewApi")
    private static boolean doRevertProxy(Context context, String appClassName) {
        Context appContext = context.getApplicationContext();
        // The properties are removed before the reflective walk, so they stay cleared even when
        // the walk fails and the method returns false.
        Properties prop = System.getProperties();
        prop.remove("http.proxyHost");
        prop.remove("http.proxyPort");
        prop.remove("https.proxyHost");
        prop.remove("https.proxyPort");
        // Stays false unless the try block reaches its end; every catch below leaves it false.
        boolean result = false;
        try {
            // get the mLoadedApk field
            Field mLoadedApkField = null;
            // appClassName must name a class exposing a public mLoadedApk field; getField only finds public
            // fields, inherited ones included, so any other class ends in NoSuchFieldException and
            // a false result.
            Class<?> applicationClass = Class.forName(appClassName);
            mLoadedApkField = applicationClass.getField("mLoadedApk");
            // The read that follows takes the field from appContext, which must be an instance of
            // appClassName's class; otherwise IllegalArgumentException is thrown and caught below.
            mLoadedApkField.setAccessible(true);

            // get the mLoadedApk
            Object mLoadedApk = mLoadedApkField.get(appContext);
            // get the mReceivers field
            Class<?> loadedApkClass = Class.forName("android.app.LoadedApk");
            // getDeclaredField finds mReceivers only if LoadedApk declares it itself, and the cast
            // below expects its value to be an ArrayMap whose values are ArrayMaps keyed by
            // receiver object.
            Field mReceiversField = loadedApkClass
                    .getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            // get the mReceivers value
            ArrayMap<Object, Object> mReceivers = (ArrayMap<Object, Object>) mReceiversField
                    .get(mLoadedApk);
            // notify every ProxyChangeListener receiver of the proxy change
            for (Object receiverMap : mReceivers.values()) {
                // Only the keys of each inner map are used and their values are ignored; an empty
                // mReceivers skips the loops and still counts as success.
                for (Object receiver : ((ArrayMap<?, ?>) receiverMap).keySet()) {
                    Class<?> clazz = receiver.getClass();
                    // A substring test on the runtime class name, so nested classes of a matching
                    // class also match, because their names contain the outer class name.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        // getDeclaredMethod looks only at the receiver's own class, not its
                        // superclasses; if a matching class does not declare onReceive itself,
                        // NoSuchMethodException ends the whole walk, later receivers are not
                        // visited and the result is false.
                        Method onReceiveMethod = clazz.getDeclaredMethod(
                                "onReceive", Context.class, Intent.class);
                        // The intent carries only the action and no extras, so it conveys no host
                        // or port itself.
                        Intent intent = new Intent(
                                android.net.Proxy.PROXY_CHANGE_ACTION);

                        // Runs the receiver synchronously on the calling thread; an exception
                        // thrown inside onReceive arrives wrapped in InvocationTargetException.
                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
            ProxyLog.error("WebviewSettingProxy",
                    "Revert proxy with >= 4.4 API successful!");

            result = true;
        } catch (ClassNotFoundException e) {
            // Every catch below does the same thing: log the message, then the full stack trace
            // rendered into a string.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (NoSuchFieldException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (IllegalAccessException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (IllegalArgumentException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (NoSuchMethodException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (InvocationTargetException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        }
        // Exceptions outside the six caught types, such as a ClassCastException from an unexpected
        // mReceivers layout, are not caught and propagate to the caller.
        return result;
    }

    /**
     * 在Android 4.4+上设置Proxy
     *
     * @param host    代理主机
     * @param port    代理端口
     */
    public static boolean setProxy(Context context, final String host,
                                   final int port, final String appClassName) {
        // No guard here, unlike revertProxy: a null context fails at getApplicationContext, and a
        // null host makes System.setProperty throw NullPointerException, both before the try
        // block.
        return doSetProxy(context, host, port, appClassName);
    }

    /**
     * 在Android 4.4+上设置Proxy
     */
    @SuppressLint("NewApi")
    private static boolean doSetProxy(Context context, final String host,
                                      final int port, final String appClassName) {
        ProxyLog.error("WebviewSettingProxy", "Setting proxy with >= 4.4 API.");

        Context appContext = context.getApplicationContext();
        // The same host and port go to both the http and the https properties.
        System.setProperty("http.proxyHost", host);
        // The int port becomes its decimal string, e.g. 8888 becomes "8888".
        System.setProperty("http.proxyPort", port + "");
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port + "");

        // As in doRevertProxy, the properties set above stay in place even if the reflective walk
        // below fails and false is returned.
        boolean result = false;
        try {
            // get the mLoadedApk field
            Field mLoadedApkField = null;

            Class<?> applicationClass = Class.forName(appClassName);
            mLoadedApkField = applicationClass.getField("mLoadedApk");

            mLoadedApkField.setAccessible(true);

            // get the mLoadedApk
            Object mLoadedApk = mLoadedApkField.get(appContext);
            // get the mReceivers field
            Class<?> loadedApkClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkClass
                    .getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            // get the mReceivers value
            ArrayMap<Object, Object> mReceivers = (ArrayMap<Object, Object>) mReceiversField
                    .get(mLoadedApk);
            // notify every ProxyChangeListener receiver of the proxy change
            for (Object receiverMap : mReceivers.values()) {
                // The walk from here to the end of the try block mirrors doRevertProxy, so a
                // change to the receiver lookup or the matching rule has to be made in both.
                for (Object receiver : ((ArrayMap<?, ?>) receiverMap).keySet()) {
                    Class<?> clazz = receiver.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod(
                                "onReceive", Context.class, Intent.class);
                        Intent intent = new Intent(
                                android.net.Proxy.PROXY_CHANGE_ACTION);

                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
            ProxyLog.error("WebviewSettingProxy",
                    "Setting proxy with >= 4.4 API successful!");
            result = true;
        } catch (ClassNotFoundException e) {
            // Same handling as the catches in doRevertProxy: log the message and the stringified
            // stack trace, and leave result false.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (NoSuchFieldException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (IllegalAccessException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (IllegalArgumentException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (NoSuchMethodException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        } catch (InvocationTargetException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            ProxyLog.error("WebviewSettingProxy", e.getMessage());
            ProxyLog.error("WebviewSettingProxy", exceptionAsString);
        }
        return result;
    }

}
