// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// What the player knows of the current media; nothing is decoded here, so its duration is 0.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    public int getDuration() {
        return 0;
    }
}
