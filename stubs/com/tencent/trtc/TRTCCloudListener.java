// Stand-in for Tencent LiteAV's TRTC event listener (com.tencent.liteav:LiteAVSDK_TRTC, not served by
// any registry): the events the app's call screens handle. As in the SDK, each has an empty default.
package com.tencent.trtc;

public abstract class TRTCCloudListener {
    /** result > 0: the room was entered, in that many ms; result < 0: an error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }
}
