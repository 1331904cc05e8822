/*
 * Keeps the app's language in step with a saved choice. The choice is read from SpUtils under
 * LocalLanguageKey and checked against config_language.json, which is loaded once from assets into
 * languageConfig. It is then mapped to a Locale and written into a context's resource
 * configuration. The same JSON gives the per-language android, server and web codes, and many
 * short methods are alternative names that end in getCurrentLanguage or applyLanguage.
 */
package com.dalriro.health.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.dalriro.health.app.App;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

public class LanguageUtils {
	//语言本地化配置文件的内容
	public static String languageConfig;

	/**
	 * 设置语言
	 */
	public static void setLanguage(Context context, String locale) {

		// The application context is updated first and then the given one, so resources read
		// through either one show the new locale. The contexts returned by applyLanguage are
		// discarded here.
		applyLanguage(context.getApplicationContext(), locale);
		applyLanguage(context, locale);
	}

	public static void changeLanguage(Context context, String locale) {
		setLanguage(context, locale);
	}

	/**
	 * Uses the first entry of the locale list from API 24 on, and the single locale field before
	 * that. Returns null only when that locale is null.
	 */
	public static String getLocaleLanguage(Context context) {
		Configuration config = context.getResources().getConfiguration();
		Locale sysLocale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sysLocale = config.getLocales().get(0);
		} else {
			sysLocale = config.locale;
		}
		AppLogger.logErrorTagged("languageTag","locale:"+sysLocale);
		return sysLocale == null ? null : sysLocale.getLanguage();
	}

	//获取当前语言
	public static String getCurrentLanguage() {
		return getSavedLanguage(App.getInstance());
	}

	// Callers read the current language under these names too.
	public static String getLanguage() {
		return getCurrentLanguage();
	}

	public static String getLanguageCode() {
		return getCurrentLanguage();
	}

	public static Locale getLocale(String language) {
		return toLocale(language);
	}

	/**
	 * 获取保存的设置语言
	 *
	 * @return 返回本地保存的语言
	 */
	public static String getSavedLanguage(Context mContext) {
		// An empty or default value falls back to the device language, for example en on an
		// English device.
		String selectedLanguage = SpUtils.getString(mContext, "LocalLanguageKey");
		if (TextUtils.isEmpty(selectedLanguage) || "default".equals(selectedLanguage)) {
			return Locale.getDefault().getLanguage();
		}
		return selectedLanguage;
	}

	/**
	 * 获取语言对应其他标识
	 *
	 * @param key            类型KEY
	 */
	public static String getLanguageValue(String key, String language) {
		String value = "";
		try {
			JSONArray jsonArray = loadLanguageConfig(App.getInstance());
			//查询相关信息
			for (int i = 0; i < jsonArray.length(); i++) {
				// Every entry is scanned without stopping, so when several entries share the same
				// local value the last one's field wins. No match, a missing key or any load error
				// leaves the empty string.
				if (jsonArray.getJSONObject(i).get("local").equals(language))
					value = jsonArray.getJSONObject(i).getString(key); //获取对应值
			}
		} catch (Exception e) {
			AppLogger.logError(e.getMessage());
		}
		return value;
	}


	/**
	 * The asset is read only while languageConfig is empty, but the text is parsed into a new
	 * JSONArray on every call. Invalid JSON is rethrown as a plain Exception.
	 */
	public static JSONArray loadLanguageConfig(Context baseContext) throws Exception {
		//先判断本地缓存是否有值，没有则加载进来
		if (TextUtils.isEmpty(languageConfig)) languageConfig = AssetUtils.readAssetFile(baseContext, "config_language.json");

		try {
			return new JSONArray(languageConfig);
		} catch (JSONException e) {
			AppLogger.logError(e.getMessage());
			throw new Exception("config_language.json is not json format");
		}
	}


	public static @NotNull
	Locale toLocale(String selectLanguage) {
		// selectLanguage must not be null, since a switch on a null String throws
		// NullPointerException. kr and ko both give Locale.KOREA, and any code not listed gives
		// the device default locale.
		switch (selectLanguage) {
			case "zh":
				return Locale.SIMPLIFIED_CHINESE;
			case "en":
				return Locale.ENGLISH;
			case "ja":
				return Locale.JAPANESE;
			case "kr":
			case "ko":
				return Locale.KOREA;
			case "fr":
				return Locale.FRANCE;
		}
		return Locale.getDefault();
	}

	//获取Android客户端的语言编码
	public static String getAndroidCode() {
		return getLanguageValue("android_code", getCurrentLanguage());
	}

	public static String getLocaleCode() {
		return getAndroidCode();
	}

	//获取服务器的语言编码
	public static String getServerCode() {
		return getServerCode(null);
	}

	public static String getServerCode(String locale) {
		if (TextUtils.isEmpty(locale)) return getLanguageValue("server_code", getCurrentLanguage());
		else return locale;
	}

	//web语言编码
	public static String getWebCode() {
		return getWebCode(getCurrentLanguage());
	}

	public static String getWebCode(String lang) {
		return getLanguageValue("web_code", lang);
	}

	public static Boolean isEnglish() {
		return getCurrentLanguage().equals("en");
	}

	public static Boolean isEn() {
		return isEnglish();
	}

	public static Boolean isZh() {
		return isChinese();
	}

	public static Boolean isUseZh() {
		return isChinese();
	}

	public static Boolean isJapanese() {
		return getCurrentLanguage().equals("ja");
	}

	public static Boolean isChineseOrJapanese() {
		return isChinese() || isJapanese();
	}

	public static Boolean isChinese() {
		return getCurrentLanguage().equals("zh");
	}

	/**
	 * 根据配置更新APP语言，不支持的语言使用英语
	 */
	public static Context applyLanguage(Context context, String language) {

		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();

		// Starts at en, so a language absent from the config, or a config that fails to load, ends
		// up as English. Example: de, if not listed, gives Locale.ENGLISH.
		String sysSelectLanguage = "en";

		try {

			JSONArray jsonArray = loadLanguageConfig(context);

			//查询相关信息
			for (int i = 0; i < jsonArray.length(); i++) {
				if (jsonArray.getJSONObject(i).get("local").equals(language)) {
					sysSelectLanguage = language;
					break;
				}
			}

		} catch (Exception e) {

			AppLogger.logErrorTagged("selectLanguage",e.getMessage());
		}

		Locale locale = toLocale(sysSelectLanguage);
		// From API 24 the locale list is set and a new configuration context is returned, so
		// callers must use the returned context; below that the same context comes back. In both
		// cases the original context's resources are updated in place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.setLocale(locale);
			configuration.setLocales(new LocaleList(locale));
			context = context.createConfigurationContext(configuration);
		} else {
			configuration.locale = locale;
		}
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return context;
	}

	public static Context applyLanguage2(Context context, String lang) {
		return applyLanguage(context, lang);
	}

	public static void copyLocale(@NotNull Activity activity, @NotNull Context application) {

		Resources activityRes = activity.getResources();
		Configuration activityConf = activityRes.getConfiguration();

		Configuration appConf = application.getResources().getConfiguration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Copies the whole locale list from API 24 on, so the activity uses the same locales
			// as the application.
			activityConf.setLocales(appConf.getLocales());
		} else {
			activityConf.locale = appConf.locale;
		}
		activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());
	}

	public static Context applySavedLanguage(Context mContext) {
		// Applies whatever getSavedLanguage returns, including the device language when nothing
		// was saved.
		return applyLanguage(mContext, getSavedLanguage(mContext));
	}
}
