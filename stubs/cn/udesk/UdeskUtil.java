// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// Small helpers of the SDK.
package cn.udesk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UdeskUtil {
    private UdeskUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
