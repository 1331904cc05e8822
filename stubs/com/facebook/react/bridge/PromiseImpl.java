// Stand-in for the React Native engine (com.facebook.react:react-android): its JS engine and
// views are native code that can't load under Robolectric, so this holds only what the app
// calls, with no JS engine behind it.
// A Promise that answers through two callbacks: resolve gets the value, reject gets a map with
// the code and message.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public class PromiseImpl implements Promise {
    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (resolve != null) resolve.invoke(value);
        resolve = null;
        reject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (reject != null) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", code);
            error.put("message", message);
            reject.invoke(error);
        }
        resolve = null;
        reject = null;
    }
}
