// Stand-in for the Udesk customer-service SDK (UdeskSDKUI; no Maven artifact). There is no Udesk
// service here: settings and the user token are kept, and no chat opens.
// The SDK's resource ids. In an Android build a library's ids are merged into the app's
// resources, so each id here is the app's id of the same name.
package cn.udesk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int title = com.dalriro.health.app.R.id.title;
        public static final int top = com.dalriro.health.app.R.id.top;
        public static final int center = com.dalriro.health.app.R.id.center;
        public static final int bottom = com.dalriro.health.app.R.id.bottom;

        private id() {
        }
    }
}
