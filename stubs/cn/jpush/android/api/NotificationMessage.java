// Stand-in for JPush (cn.jiguang.sdk:jpush/jcore, not served by any registry).
// A notification; notificationExtras is its JSON of extra values.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
