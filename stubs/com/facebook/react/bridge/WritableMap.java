// Stand-in for the React Native engine (com.facebook.react:react-android): its JS engine and
// views are native code that can't load under Robolectric, so this holds only what the app
// calls, with no JS engine behind it.
// A map of values sent to JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
