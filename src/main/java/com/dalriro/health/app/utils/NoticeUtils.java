/*
 * Decides whether to show a notice for the current app language by keeping, in shared preferences,
 * a JSON map from language to the last notice version shown. shouldShowNotice returns true and
 * records the version whenever the stored entry for the current language differs from the given
 * one. saveNotice merges into the existing map, so the entries for other languages are kept.
 */
package com.dalriro.health.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class NoticeUtils {

    public static boolean shouldShowNotice(String versionName) {
        String noticeInfoStr = SharePreferenceUtils.getString("notice_info");
        if (!TextUtils.isEmpty(noticeInfoStr)) {
            Map<String, String> map = new Gson().fromJson(noticeInfoStr, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map == null || map.isEmpty()) {
                saveNotice(versionName);
                return true;
            }

            String localVersionStr = map.get(LanguageUtils.getLanguage());
            // TextUtils.equals accepts null; for example, with {"en":"1.2"} stored and
            // getLanguage() returning "en", version "1.2" gives false, while "1.3", or a map with
            // no "en" entry, saves the new version and gives true.
            if (TextUtils.equals(localVersionStr, versionName)) {
                // 如果本地保存的版本号和 versionName 相同，则不赋值
                return false;
            } else {
                // 否则赋值并保存
                saveNotice(versionName);
                return true;
            }
        } else {
            saveNotice( versionName);
            return true;
        }
    }

    private static void saveNotice(String versionName) {
        Map<String, String> noticeMap = new HashMap<>();
        String noticeInfoStr = SharePreferenceUtils.getString("notice_info");
        if (!TextUtils.isEmpty(noticeInfoStr)) {
            noticeMap = new Gson().fromJson(noticeInfoStr, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        // 写入当前语言对应的通告版本号
        noticeMap.put(LanguageUtils.getLanguage(), versionName);
        SharePreferenceUtils.putString("notice_info", new Gson().toJson(noticeMap));
    }
}
