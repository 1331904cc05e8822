// Stand-in for FreeReflection (me.weishu:free_reflection, not served by any registry). The real
// library lifts Android's hidden-API restrictions with native tricks; here there is no such
// restriction to lift, so unseal does nothing and reports success (0), as the library does when
// there is nothing to do.
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {
    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
