// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// A player error.
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() { return code; }

    public String getMsg() { return msg; }
}
