// Stand-in for SoLoader (com.facebook.soloader): the real one unpacks and loads the React Native
// engine's native libraries, which can't load under Robolectric, so there is nothing to load.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    public static void init(Context context, boolean nativeExopackage) {
    }
}
