// Stand-in for the React Native engine (com.facebook.react:react-android): its JS engine and
// views are native code that can't load under Robolectric, so this holds only what the app
// calls, with no JS engine behind it.
// The engine's context on the application.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
