/*
 * Creates the players the webview asks for and picks the implementation for each request. create
 * returns null until init has marked the factory valid, and also for skipped players and for asset
 * or resource URLs. Audio gets ExoPlayerImpl only when the h5_custom_audioplayer config is "yes".
 * Video is chosen by h5_custom_player_type combined with the URL extension. A null result means
 * this factory supplies no player.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebulauc.util.H5ConfigUtil;
import com.uc.webview.export.media.MediaController;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerFactory;
import com.uc.webview.export.media.Settings;

import java.util.Locale;

/**
 * <p/>
 * provide audio and video player now
 */
public class NebulaMediaPlayerFactory implements MediaPlayerFactory {
    private static final String TAG = "NebulaPlayerFactory";

    /**
     * Stays false until init runs, so create refuses every request before then.
     */
    private boolean mValid;
    private Settings mSettings;

    public NebulaMediaPlayerFactory() {
    }

    public MediaPlayer create(int instance, Context context, String privateData, boolean isAudio, boolean skipPlayer, String url) {
        if (!mValid || skipPlayer) return null;
        if (url != null) {
            // Lower-cased with the default locale, so the prefix and extension checks below ignore
            // case.
            url = url.toLowerCase(Locale.getDefault());
            if (url.startsWith("file:///android_asset/")) {
                return null;
            } else if (url.startsWith("android.resource://")) {
                return null;
            }
        }
        try {
            H5Log.d(TAG, "create MediaPlayer: " + isAudio + " " + url);
            if(isAudio){
                // "yes" matches in any letter case; any other value, or none, gives audio no
                // player.
                if("yes".equalsIgnoreCase(H5ConfigUtil.getConfig("h5_custom_audioplayer"))){
                    return new ExoPlayerImpl(context);
                }else{
                    return null;
                }
            }
            String type = H5ConfigUtil.getConfig("h5_custom_player_type");
            // Type "1" always gives YoukuPlayerImpl. Type "2" gives MediaPlayerImpl for mp4 and
            // YoukuPlayerImpl otherwise. Type "3" gives YoukuPlayerImpl for mp4 and null
            // otherwise. Any other value gives MediaPlayerImpl.
            if("1".equalsIgnoreCase(type)) {
                return new YoukuPlayerImpl(context);
            }else if("2".equalsIgnoreCase(type)){
                boolean use_nebula_mp4_player = false;
                if(!TextUtils.isEmpty(url)){
                    int pointIndex = url.lastIndexOf(".");
                    if(pointIndex >= 0){
                        String ext = url.substring(pointIndex + 1).toLowerCase();
                        if(!TextUtils.isEmpty(ext) && ext.startsWith("mp4")){
                            use_nebula_mp4_player = true;
                        }
                    }
                }
                return use_nebula_mp4_player ?  new MediaPlayerImpl(context) :  new YoukuPlayerImpl(context);
            }else if("3".equalsIgnoreCase(type)){
                boolean use_uc_mp4_player = false;
                if(!TextUtils.isEmpty(url)){
                    int pointIndex = url.lastIndexOf(".");
                    if(pointIndex >= 0){
                        String ext = url.substring(pointIndex + 1).toLowerCase();
                        if(!TextUtils.isEmpty(ext) && ext.startsWith("mp4")){
                            use_uc_mp4_player = true;
                        }
                    }
                }
                return use_uc_mp4_player ?  new YoukuPlayerImpl(context) : null;
            }else{
                return new MediaPlayerImpl(context);
            }
        } catch (Throwable t) {
            // A Throwable from any constructor is logged and null is returned.
            H5Log.e(TAG, "create MediaPlayer failed", t);
        }
        return null;
    }

    public MediaController createMediaController(int instance, Context context) {
        // No media controller is supplied for any player.
        return null;
    }

    public void init(Context context, Settings settings, String data) {
        mSettings = settings;
        mValid = true;
    }

    @Override
    public boolean valid() {
        return mValid;
    }

    @Override
    public String[] typeSupports() {
        return null;
    }

    @Override
    public boolean isMediaSupported(String mimeType) {
        // Accepts every type; choosing a player happens in create.
        return true;
    }

    @Override
    public boolean isTypeSupported(String mimeType) {
        return true;
    }

    @Override
    public boolean mediaControllerOnlyForSelfPlayer() {
        return true;
    }

    @Override
    public String playerName() {
        return "NebulaMediaPlayer";
    }

    public String toString() {
        return TAG;
    }
}
