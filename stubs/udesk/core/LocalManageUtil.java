// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// Keeps the language the chat screens use.
package udesk.core;

import android.content.Context;

import java.util.Locale;

public final class LocalManageUtil {
    private static final String PREFS = "udesk_language";

    private LocalManageUtil() {
    }

    public static void saveSelectLanguage(Context context, Locale locale) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("language", locale.getLanguage())
                .putString("country", locale.getCountry())
                .apply();
    }
}
