// Stand-in for CodePush (npm react-native-code-push; no Maven artifact). No update is ever
// downloaded here, so the JS bundle is always the one shipped in the app's assets.
package com.microsoft.codepush.react;

public class CodePush {
    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }
}
