// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// Buffering and reporting settings of a player (durations in milliseconds).
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mPositionTimerIntervalMs = 500;
    public boolean mClearFrameWhenStop;
    public int mMaxBufferDuration = 50000;
    public int mHighBufferDuration = 3000;
    public int mStartBufferDuration = 500;
}
