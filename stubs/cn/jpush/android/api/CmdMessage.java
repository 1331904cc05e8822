// Stand-in for JPush (cn.jiguang.sdk:jpush/jcore, not served by any registry).
// The result of a command of the push service.
package cn.jpush.android.api;

public class CmdMessage {
}
