/*
 * Applies or clears an HTTP/HTTPS proxy for the whole process by writing the standard Java proxy
 * system properties. It then uses reflection to find every registered broadcast receiver whose
 * class name contains ProxyChangeListener and calls its onReceive directly with a
 * PROXY_CHANGE_ACTION intent. The receivers come from the mReceivers map of android.app.LoadedApk,
 * reached through an mLoadedApk field of the class named by applicationName. Set and revert share
 * this walk and differ only in whether the four properties are set or removed. Both report success
 * as a boolean and log reflective failures instead of throwing them.
 */
package com.dalriro.health.app.ui.youzan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dalriro.health.app.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

public class WebviewSettingProxy {
	private static final String LOG_TAG = "WebviewSettingProxy";

	@SuppressWarnings("unused")
	private static Object getFieldValueSafely(Field field, Object classInstance) throws IllegalArgumentException, IllegalAccessException {
		boolean oldAccessibleValue = field.isAccessible();
		field.setAccessible(true);
		Object result = field.get(classInstance);
		field.setAccessible(oldAccessibleValue);
		return result;
	}

	/**
	 * When ctx is null or applicationName is null or empty, this returns true without touching any
	 * property; otherwise revertProxyKKPlus decides the result.
	 */
	public static boolean revertBackProxy(Context ctx, String applicationName){
		if(ctx != null && !TextUtils.isEmpty(applicationName)){
			return revertProxyKKPlus(ctx, applicationName);
		}
		else{
			return true;
		}
	}

	@SuppressLint("NewApi")
    private static boolean revertProxyKKPlus(Context ctx, String applicationName) {
		Context appContext = ctx.getApplicationContext();
		// The properties are removed before the reflective step, so they stay removed even when
		// that step fails and false is returned.
		Properties props = System.getProperties();
		props.remove("http.proxyHost");
		props.remove("http.proxyPort");
		props.remove("https.proxyHost");
		props.remove("https.proxyPort");
		try {
			// applicationName must name a loadable class with a public mLoadedApk field, declared
			// or inherited, because getField finds public fields only. The field is read from the
			// application context, so that context must be an instance of the class, else
			// IllegalArgumentException ends the call with false.
			Class applicationClass = Class.forName(applicationName);
			Field loadedApkfield = applicationClass.getField("mLoadedApk");
			loadedApkfield.setAccessible(true);
			Object loadedApk = loadedApkfield.get(appContext);
			Class loadedApkClass = Class.forName("android.app.LoadedApk");
			Field receiversField = loadedApkClass.getDeclaredField("mReceivers");
			receiversField.setAccessible(true);
			// Each value of mReceivers is itself an ArrayMap whose keys are taken as receiver
			// objects, so both levels are walked.
			ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((ArrayMap) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					if (clazz.getName().contains("ProxyChangeListener")) {
						// getDeclaredMethod looks only at the receiver's own class, so an
						// onReceive that is only inherited raises NoSuchMethodException and ends
						// the walk with false. Every matching receiver is invoked, not just the
						// first.
						Method method = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
						// The intent carries only the action, with no extras.
						Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

						method.invoke(rec, appContext, intent);
					}
				}
			}
			LogUtils.e(LOG_TAG, "Revert proxy with >= 4.4 API successful!");
			return true;
		}
		catch (ClassNotFoundException cnfe) {
			// Only these six exception types are caught, each logged as its message plus its full
			// stack trace before falling through to return false; any other exception reaches the
			// caller.
			StringWriter errors = new StringWriter();
			cnfe.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, cnfe.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (NoSuchFieldException nsfe) {
			StringWriter errors = new StringWriter();
			nsfe.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, nsfe.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (IllegalAccessException iae) {
			StringWriter errors = new StringWriter();
			iae.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, iae.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (IllegalArgumentException iare) {
			StringWriter errors = new StringWriter();
			iare.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, iare.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (NoSuchMethodException nsme) {
			StringWriter errors = new StringWriter();
			nsme.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, nsme.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (InvocationTargetException ite) {
			StringWriter errors = new StringWriter();
			ite.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, ite.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		return false;
	}

	public static boolean setProxy(Context ctx, String host, int port, String applicationName) {

		return setProxyKKPlus(ctx, host, port, applicationName);
	}

	@SuppressLint("NewApi")
	private static boolean setProxyKKPlus(Context ctx, String host, int port, String applicationName) {
		LogUtils.e(LOG_TAG, "Setting proxy with >= 4.4 API.");
		// ctx and host must be non-null, since getApplicationContext and System.setProperty run
		// before the try block.
		Context appContext = ctx.getApplicationContext();
		// The port is stored as decimal text, so 8888 becomes "8888". These properties are written
		// before the reflection and stay set even when false is returned.
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", port + "");
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", port + "");
		try {
			// This is the same receiver lookup and notification as in revertProxyKKPlus, so a
			// change to one copy should be made in the other as well.
			Class applicationClass = Class.forName(applicationName);
			Field loadedApkfield = applicationClass.getField("mLoadedApk");
			loadedApkfield.setAccessible(true);
			Object loadedApk = loadedApkfield.get(appContext);
			Class loadedApkClass = Class.forName("android.app.LoadedApk");
			Field receiversField = loadedApkClass.getDeclaredField("mReceivers");
			receiversField.setAccessible(true);
			ArrayMap receivers = (ArrayMap) receiversField.get(loadedApk);
			for (Object receiverMap : receivers.values()) {
				for (Object rec : ((ArrayMap) receiverMap).keySet()) {
					Class clazz = rec.getClass();
					if (clazz.getName().contains("ProxyChangeListener")) {
						Method method = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
						Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);

						method.invoke(rec, appContext, intent);
					}
				}
			}
			LogUtils.e(LOG_TAG, "Setting proxy with >= 4.4 API successful!");
			return true;
		}
		catch (ClassNotFoundException cnfe) {
			StringWriter errors = new StringWriter();
			cnfe.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, cnfe.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (NoSuchFieldException nsfe) {
			StringWriter errors = new StringWriter();
			nsfe.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, nsfe.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (IllegalAccessException iae) {
			StringWriter errors = new StringWriter();
			iae.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, iae.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (IllegalArgumentException iare) {
			StringWriter errors = new StringWriter();
			iare.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, iare.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (NoSuchMethodException nsme) {
			StringWriter errors = new StringWriter();
			nsme.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, nsme.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		catch (InvocationTargetException ite) {
			StringWriter errors = new StringWriter();
			ite.printStackTrace(new PrintWriter(errors));
			String log = errors.toString();
			LogUtils.e(LOG_TAG, ite.getMessage());
			LogUtils.e(LOG_TAG, log);
		}
		return false;
	}
}
