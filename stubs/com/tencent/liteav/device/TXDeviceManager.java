// Stand-in for Tencent LiteAV's device manager (com.tencent.liteav:LiteAVSDK_TRTC, not served by any
// registry; its camera is native code): there is no camera to switch.
package com.tencent.liteav.device;

public class TXDeviceManager {
    public int switchCamera(boolean frontCamera) {
        return 0;
    }
}
