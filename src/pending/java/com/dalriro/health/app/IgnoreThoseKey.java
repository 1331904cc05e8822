/*
 * Resolves nine string resources through App.get() in the current locale and stores each text as a
 * key, with an empty value, in a HashMap local to the constructor.
 */
package com.dalriro.health.app;

import java.util.HashMap;

/**
 * 收集一组字符串资源的文本作为键
 */
public class IgnoreThoseKey {

    public IgnoreThoseKey() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(App.get().getString(R.string.i18n_appt_failure), "");
        map.put(App.get().getString(R.string.i18n_scan_tips_01), "");
        map.put(App.get().getString(R.string.i18n_i_know), "");
        map.put(App.get().getString(R.string.i18n_alipay_not_found), "");
        map.put(App.get().getString(R.string.i18n_location_usage_description), "");
        // Repeats an earlier resource, so put overwrites that key and the map gains no entry.
        map.put(App.get().getString(R.string.i18n_alipay_not_found), "");
        map.put(App.get().getString(R.string.i18n_appt_tips_12), "");
        map.put(App.get().getString(R.string.i18n_appt_tips_17), "");
        map.put(App.get().getString(R.string.i18n_voice_verify_code), "");
    }
}
