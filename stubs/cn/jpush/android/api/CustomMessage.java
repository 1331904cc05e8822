// Stand-in for JPush (cn.jiguang.sdk:jpush/jcore, not served by any registry).
// A custom (in-app) message; message is its payload.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
