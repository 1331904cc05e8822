/*
 * Captures the Map<String, String> type so that Gson parses JSON into string pairs.
 */
package com.dalriro.health.app.ui.message.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    StringMapTypeToken(MessageFragment fragment) {}
}
