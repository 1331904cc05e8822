/*
 * Adapts an IjkMediaPlayer to the webview MediaPlayer interface for video. The constructor sets
 * the ijk options and registers this object for ijk's buffering, completion, error, prepared, seek
 * and video-size callbacks, which are forwarded as onMessage events to the MediaPlayerListener.
 * execute maps the webview's string commands onto ijk calls. Unlike the audio player, preparation
 * is a separate prepareAsync command that follows setDataSource, and rendering goes to a Surface
 * passed in through setSurface. The duration recorded in onPrepared bounds later seekTo calls.
 */
package com.alipay.mobile.nebulauc.impl;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

@Keep
class MediaPlayerImpl implements MediaPlayer, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnVideoSizeChangedListener {
    private static final String TAG = "mPaaSPlayer";
    private IjkMediaPlayer mMediaPlayer;
    private MediaPlayerListener mListener;

    /**
     * Set in onPrepared. At 0, seekTo rejects every position.
     */
    private long mDuration;
    /**
     * default 0  非极速播放  1 极速播放
     */
    private int mFastPlay = 0;
    private boolean mUsePBO = false;
    /**
     * The last reported video size, starting at 0x0, so the first real size is always forwarded.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Any failure here is only logged; if the player was not created, mMediaPlayer stays null and
     * execute answers FALSE.
     */
    MediaPlayerImpl(Context context) {
        try {
            // The assignment sits inside the condition. The flag stays true only when the check
            // passes and pbo_jni also loads.
            if (mUsePBO = VideoUtils.supportGles30(context)) {
                try {
                    AppUtils.loadLibrary("pbo_jni");
                } catch (Throwable t) {
                    H5Log.e(TAG,"loadLibrary pbo_jni failed.");
                    mUsePBO = false;
                }
            }

            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            // The option values are handed to ijk unchanged under its player, format and codec
            // categories. start-on-prepared is 0, so playback waits for an explicit start command.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "fast-play", mFastPlay);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "videotoolbox", 1L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", 842225234L);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);

            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            // 1048576 bytes is 1024 × 1024, or 1 MiB.
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "max-buffer-size", 1048576);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
            mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec_mpeg4", 1);
        } catch (Throwable t) {
            H5Log.e(TAG, t);
        }
    }

    private static Application applicationFromContext(Context context) {
        if (context == null) return null;
        if (context instanceof Application) return (Application) context;
        if (context instanceof ContextWrapper) return applicationFromContext(((ContextWrapper) context).getBaseContext());
        return applicationFromContext(context.getApplicationContext());
    }

    /**
     * A null surface detaches the output. Nothing happens if the player was never created.
     */
    private void setSurface(Surface surface) {
        if(mMediaPlayer != null){
            mMediaPlayer.setSurface(surface);
        }
    }

    /**
     * see com.uc.webview.export.media.MediaPlayer
     */
    public Object execute(String m, int i1, int i2, Object obj) {
        if(!"getCurrentPosition".equals(m)){
            H5Log.d(TAG, "execute " + m + " " + i1 + " " + i2 + " " + obj);
        }
        if (mMediaPlayer == null) return Boolean.FALSE;
        switch (m) {
            // Answers TRUE. ExoPlayerImpl has no such case and falls through to FALSE.
            case "needSurface":
                return Boolean.TRUE;
            case "setDataSource":{
                // Same argument contract as the audio player: {not a FileDescriptor, Uri, optional
                // header Map}. Exceptions from ijk itself are logged and reported to the listener
                // as onError, as a failed prepareAsync is.
                if(obj instanceof Object[]){
                    Object[] args = (Object[]) obj;
                    if(args.length != 3){
                        throw new RuntimeException("invalid data source");
                    }

                    if(args[0] instanceof FileDescriptor){
                        throw new RuntimeException("ijk MediaPlayer doesn't support FileDescriptor");
                    }else if (args[1] instanceof Uri) {
                        Uri uri = (Uri) args[1];
                        try {
                            String dataSource = uri.toString();
                            Map<String, String> header;
                            if (args[2] instanceof Map) {
                                 header = (Map<String, String>) args[2];
                            } else {
                                 header = new HashMap<>();
                            }
                            // Unlike the audio player, the whole remaining header map is passed to
                            // ijk, with only Referer stripped.
                            header.remove("Referer");
                            header.remove("referer");
                            // This only records the source; loading starts with the prepareAsync
                            // command.
                            mMediaPlayer.setDataSource(dataSource, header);
                        } catch (Throwable t) {
                            H5Log.e(TAG,"setDataSource",t);
                            onError(mMediaPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                    }else{
                        throw new RuntimeException("invalid params " + args[1]);
                    }
                }
            }
                // TRUE is returned even when obj is not an Object[] and nothing was set.
                return Boolean.TRUE;
            case "release":
                // The surface is detached before the player is released.
                setSurface(null);
                mMediaPlayer.release();
                return Boolean.TRUE;
            case "setSurface":
                // obj must be a Surface or null; any other type throws ClassCastException.
                setSurface((Surface) obj);
                return Boolean.TRUE;
            case "prepareAsync":
                try {
                    // A failure is reported like a bad source: onError with MEDIA_ERROR_UNKNOWN
                    // and extra 0.
                    mMediaPlayer.prepareAsync();
                } catch (Throwable t) {
                    H5Log.e(TAG,"prepareAsync",t);
                    onError(mMediaPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
                return Boolean.TRUE;
            case "start":
                mMediaPlayer.start();
                return Boolean.TRUE;
            case "pause":
                mMediaPlayer.pause();
                return Boolean.TRUE;
            case "seekTo":
                // The same bounds apply as in the audio player. For example, before onPrepared,
                // mDuration is 0 and every seek is only logged.
                if(i1 < 0 || (i1  > mDuration || mDuration <= 0 )){
                    H5Log.d(TAG,"seekTo - invalid position: pos/duration " + i1 + "/" + mDuration);
                }else{
                    mMediaPlayer.seekTo(i1);
                }
                return Boolean.TRUE;
            case "getCurrentPosition":{
                // Boxed as a Long for the Object return type.
                return mMediaPlayer.getCurrentPosition();
            }
            case "setVolume":{
                // obj must be a Float[] with at least two elements, which are taken as the left
                // and right volumes.
                Float[] fs = (Float[]) obj;
                mMediaPlayer.setVolume(fs[0],fs[1]);
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public String toString() {
        return TAG;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // Logged even when no listener is set.
        H5Log.d(TAG, "buffering: " + percent);
        if (mListener == null) return;
        mListener.onMessage("onBufferingUpdate", percent, 0, null);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (mListener == null) return;
        mListener.onMessage("onCompletion", 0, 0, null);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (mListener == null) return false;
        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        if (mListener == null) return;
        // Kept in milliseconds for the seekTo bounds, and narrowed to int for the message.
        mDuration = mp.getDuration();
        mListener.onMessage("onPrepared", (int) mDuration, 0, null);
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        if (mListener == null) return;
        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
        if (mListener == null) return;
        // Only changes are forwarded. For example, 1280x720 reported twice sends one message.
        if (mVideoWidth != width || mVideoHeight != height) {
            mVideoWidth = width;
            mVideoHeight = height;
            mListener.onMessage("onVideoSizeChanged", width, height, null);
        }
    }

    @Override
    public void setListener(MediaPlayerListener l) {
        mListener = l;
    }
}
