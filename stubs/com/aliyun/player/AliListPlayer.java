// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not served by any
// registry; its decoder is native code that can't load under Robolectric). Nothing is decoded:
// the player keeps its sources and settings and reports its state changes, and no frame,
// preparation or position is ever reported.
// A player over a list of sources, each added under a unique id and played by moveTo.
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer implements IPlayer {
    private final Map<String, String> sources = new LinkedHashMap<>();
    private PlayerConfig config = new PlayerConfig();
    private OnStateChangedListener stateChangedListener;
    private String currentUid;
    private int state = idle;

    AliListPlayer() {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setLoop(boolean loop) {
    }

    public void setPreloadCount(int count) {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnErrorListener(OnErrorListener listener) {
    }

    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    public void addVid(String vid, String uid) {
        sources.put(uid, vid);
    }

    public void clear() {
        sources.clear();
        currentUid = null;
    }

    public void moveTo(String uid) {
        currentUid = uid;
        changeState(idle);
    }

    public void moveTo(String uid, StsInfo stsInfo) {
        moveTo(uid);
    }

    public void setSurface(Surface surface) {
    }

    public void redraw() {
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    public long getDuration() {
        return 0;
    }

    public void seekTo(long position, SeekMode mode) {
    }

    public void start() {
        if (currentUid != null) changeState(started);
    }

    public void pause() {
        if (state == started) changeState(paused);
    }

    public void stop() {
        changeState(stopped);
    }

    public void release() {
        clear();
        stateChangedListener = null;
    }

    private void changeState(int newState) {
        if (state == newState) return;
        state = newState;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(newState);
    }
}
