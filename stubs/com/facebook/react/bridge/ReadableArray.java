// Stand-in for the React Native engine (com.facebook.react:react-android): its JS engine and
// views are native code that can't load under Robolectric, so this holds only what the app
// calls, with no JS engine behind it.
// An array of values from JS.
package com.facebook.react.bridge;

public interface ReadableArray {
}
