// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// Kinds of player information.
package com.aliyun.player.bean;

public enum InfoCode { CurrentPosition, CacheSuccess, CacheError }
