// Stand-in for Tencent LiteAV's TRTC constants and room parameters (com.tencent.liteav:LiteAVSDK_TRTC,
// not served by any registry): only the members the app's call screens use.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    public static class TRTCParams {
        public String userId = "";
        public String strRoomId = "";
    }
}
