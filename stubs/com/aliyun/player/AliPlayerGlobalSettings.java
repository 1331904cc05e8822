// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// Settings shared by every player of the process: the local cache.
package com.aliyun.player;

public final class AliPlayerGlobalSettings {
    private AliPlayerGlobalSettings() {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }

    public static void setCacheFileClearConfig(long expireMin, long maxCapacityMB, long freeStorageMB) {
    }
}
