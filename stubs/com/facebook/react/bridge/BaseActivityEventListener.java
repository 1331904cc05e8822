// Stand-in for the React Native engine (com.facebook.react:react-android): its JS engine and
// views are native code that can't load under Robolectric, so this holds only what the app
// calls, with no JS engine behind it.
// An ActivityEventListener that ignores everything unless overridden.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public class BaseActivityEventListener implements ActivityEventListener {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
