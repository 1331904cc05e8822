/*
 * Adapts an ExoPlayer instance to the webview MediaPlayer interface for audio only. The webview
 * drives playback through the string commands of execute, and ExoPlayer's Player.Listener
 * callbacks come back here and are turned into onMessage events on the registered
 * MediaPlayerListener. Playback states are filtered through mLastState: READY reports onPrepared
 * once, BUFFERING starts a Handler loop that polls the buffered percentage every 300 ms until it
 * reaches 100, and ENDED reports onCompletion. A seek is confirmed through a position
 * discontinuity. Every notifier drops its event while no listener is set, so setListener should
 * come before setDataSource.
 */
package com.alipay.mobile.nebulauc.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import com.alipay.mobile.nebula.util.H5Log;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.uc.webview.export.media.MediaPlayer;
import com.uc.webview.export.media.MediaPlayerListener;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * just provide audio types
 */
@Keep
class ExoPlayerImpl implements Player.Listener, MediaPlayer {
    private static final String TAG = "mPaaSExoAudioPlayer";

    /**
     * Track changes are ignored; nothing here depends on track selection.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    /**
     * Stays null if the builder threw in the constructor; execute then answers FALSE to every
     * command.
     */
    private SimpleExoPlayer mPlayer;
    private Context mContext;

    private MediaPlayerListener mListener;

    /**
     * Duration in milliseconds, read at the first READY state. It stays 0 before that, so seekTo
     * refuses every position until the player is prepared.
     */
    private long mDuration;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that runs the
     * constructor, and the buffering poll runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * -1 matches no Player.STATE_* value, so the first state callback is always processed.
     */
    private int mLastState = -1;

    /**
     * One-shot flags that are never reset, so a second setDataSource on the same instance reports
     * neither prepared nor buffering again.
     */
    private boolean mHasPrepared = false;
    private boolean mHasBufferFinished = false;
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending poll before it is
     * posted again or when the player is released.
     */
    private OnBufferingUpdate mBufferingCallback = new OnBufferingUpdate();

    ExoPlayerImpl(Context context){
        try{
            mContext = context;
            mPlayer = new SimpleExoPlayer.Builder(context).build();
            // Registers this object so that the state, error and discontinuity callbacks below
            // receive ExoPlayer's events.
            mPlayer.addListener(this);
            H5Log.d(TAG,"createPlayer");
        }catch (Throwable t){
            H5Log.e(TAG,t);
        }
    }

    private class OnBufferingUpdate implements Runnable{
        @Override
        public void run() {
            if(mPlayer != null){
                // A value from 0 to 100. For example, 40 is reported and the check runs again 300
                // ms later; 100 ends the loop.
                int buffered = mPlayer.getBufferedPercentage();
                onBufferingUpdate(mPlayer,buffered);
                if(buffered < 100){
                    mHandler.postDelayed(this,300);
                }else{
                    mHandler.removeCallbacks(this);
                }
            }

        }
    }


    /**
     * Audio has no video output, so any surface is ignored.
     */
    private void setSurface(Surface surface) {
        H5Log.d(TAG,"audio setSurface not support");
    }

    /**
     * see com.uc.webview.export.media.MediaPlayer
     */
    public Object execute(String m, int i1, int i2, Object obj) {
        if(!"getCurrentPosition".equals(m)){
            H5Log.d(TAG,"execute " + m + " " + i1 + " " + i2 + " " + obj);

        }
        // This also covers unknown commands: with no player, every command returns FALSE.
        if (mPlayer == null) return Boolean.FALSE;
        switch (m) {
            case "setDataSource":{
                H5Log.d(TAG,"setDataSource");
                // args must be {FileDescriptor or other, Uri, header Map}. A wrong length, a
                // FileDescriptor, or a non-Uri second element throws. Errors while building the
                // source are logged and reported to the listener as onError.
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
                            uri.toString();
                            Map<String, String> header;
                            // When the third element is not a Map, an empty map is used. A
                            // caller's map is changed in place by the removals below.
                            if (args[2] instanceof Map) {
                                 header = (Map<String, String>) args[2];
                            } else {
                                 header = new HashMap<>();
                            }
                            // Both spellings are removed because Map keys are case-sensitive. Only
                            // User-Agent is read from the map; no other header reaches the data
                            // source.
                            header.remove("Referer");
                            header.remove("referer");
                            String ua = header.get("User-Agent");
                            // A missing or empty User-Agent falls back to "ucaudio".
                            if(TextUtils.isEmpty(ua)){
                                ua = "ucaudio";
                            }

                            // Connect and read each time out after 8 seconds, and redirects may
                            // switch protocol, for example from http to https.
                            DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(ua)
                                    .setConnectTimeoutMs(8000).setReadTimeoutMs(8000).setAllowCrossProtocolRedirects(true);
                            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                                    .createMediaSource(MediaItem.fromUri(uri));
                            // prepare starts loading at once, which is why prepareAsync does
                            // nothing here. The later READY state reports onPrepared.
                            mPlayer.prepare(videoSource);
                        } catch (Throwable t) {
                            H5Log.e(TAG,"setDataSource",t);
                            onError(mPlayer, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                        }
                    }else{
                        throw new RuntimeException("invalid params " + args[1]);
                    }
                }
            }
                // Also reached when obj is not an Object[]; nothing is loaded then, but the result
                // is still TRUE.
                return Boolean.TRUE;
            case "release":{
                H5Log.d(TAG,"release");
                // The poll is cancelled first so that it does not query the player after it has
                // been released.
                mHandler.removeCallbacks(mBufferingCallback);
                mPlayer.release();
            }
            return Boolean.TRUE;
            case "setSurface":
                setSurface(null);
                return Boolean.TRUE;
            case "prepareAsync":{
                H5Log.d(TAG,"prepareAsync audio no need");
            }
            return Boolean.TRUE;
            case "start":{
                H5Log.d(TAG,"start");
                // With playWhenReady set, playback begins as soon as the player is ready. pause
                // clears the flag without stopping loading.
                mPlayer.setPlayWhenReady(true);
            }
            return Boolean.TRUE;
            case "pause":{
                H5Log.d(TAG,"pause");
                mPlayer.setPlayWhenReady(false);
            }
            return Boolean.TRUE;
            case "seekTo":{
                // A seek is allowed only for positions from 0 to mDuration with a positive
                // duration. For example, with a duration of 60000, a request for 61000 is only
                // logged, and TRUE is still returned.
                if(i1 < 0 || (i1  > mDuration || mDuration <= 0 )){
                    H5Log.d(TAG,"seekTo - invalid position: pos/duration " + i1 + "/" + mDuration);
                }else{
                    H5Log.d(TAG,"seekTo: " + i1);
                    // Completion arrives later through onPositionDiscontinuity with the SEEK
                    // reason.
                    mPlayer.seekTo(i1);
                }

            }
            return Boolean.TRUE;
            case "getCurrentPosition":{
                // getCurrentPosition returns a long, so the caller receives a boxed Long.
                return mPlayer.getCurrentPosition();
            }
            case "setVolume":{
                // obj must be a Float[]. Only the first element is used because ExoPlayer takes a
                // single volume for all channels.
                Float[] fs = (Float[]) obj;
                mPlayer.setVolume(fs[0]);
            }return Boolean.TRUE;
        }
        // Unrecognised commands, such as "needSurface", return FALSE.
        return Boolean.FALSE;
    }

    public String toString() {
        return TAG;
    }

    /**
     * Returns whether a listener received the error.
     */
    public boolean onError(ExoPlayer mp,int what, int extra) {
        if (mListener == null) return false;
        H5Log.d(TAG, "onError  " + what + " " + extra);
        mListener.onMessage("onError", what, extra, null);
        return true;
    }

    public void onCompletion(ExoPlayer mp) {
        if (mListener == null) return;
        H5Log.d(TAG, "onCompletion ");
        mListener.onMessage("onCompletion", 0, 0, null);
    }

    public void onPrepared(ExoPlayer mp) {
        // ExoPlayer returns to READY after each rebuffer; this flag keeps onPrepared to the first
        // time.
        if(mHasPrepared){
            return;
        }
        mHasPrepared = true;
        if (mListener == null) return;

        mDuration = mp.getDuration();
        H5Log.d(TAG, "onPrepared: " + mDuration);
        // The millisecond duration is narrowed to int to fit the message's integer argument.
        mListener.onMessage("onPrepared", (int) mDuration, 0, null);
    }

    public void onSeekComplete(ExoPlayer mp) {
        if (mListener == null) return;
        H5Log.d(TAG, "onSeekComplete");
        mListener.onMessage("onSeekComplete", 0, 0, null);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

        H5Log.d(TAG,"onPlayerStateChanged " + playWhenReady + " " + playbackState);
        // The same state can repeat, for example when only playWhenReady changes; repeats are
        // ignored.
        if(mLastState == playbackState){
            return;
        }
        switch (playbackState) {
            case Player.STATE_READY:
                onPrepared(mPlayer);
                break;
            case Player.STATE_BUFFERING:
                // Removing before posting keeps at most one poll loop running when BUFFERING is
                // entered again.
                mHandler.removeCallbacks(mBufferingCallback);
                mHandler.post(mBufferingCallback);
                break;
            case Player.STATE_ENDED:
                onCompletion(mPlayer);
                break;
        }
        // Recorded for every state, including ones with no case, such as IDLE.
        mLastState = playbackState;
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(PlaybackException playbackError) {
        // An ExoPlayer reports its errors as ExoPlaybackException; its type and rendererIndex are
        // passed as the what and extra codes.
        ExoPlaybackException error = (ExoPlaybackException) playbackError;
        onError(mPlayer,error.type,error.rendererIndex);
    }

    public void onBufferingUpdate(ExoPlayer mp, int bufferedPercent) {
        // Once 100 has been seen, later updates are dropped. The call that first reaches 100 is
        // still forwarded.
        if(mHasBufferFinished){
            return;
        }
        if(bufferedPercent == 100){
            mHasBufferFinished = true;
        }
        if (mListener == null) return;
        H5Log.d(TAG,"onBufferingUpdate " + bufferedPercent);
        mListener.onMessage("onBufferingUpdate", bufferedPercent, 0, null);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    /**
     * A seek is reported as a position discontinuity with reason SEEK (ExoPlayer 2.19 has no
     * onSeekProcessed).
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Other reasons, such as an automatic transition, produce no message.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            onSeekComplete(mPlayer);
        }
    }

    @Override
    public void setListener(MediaPlayerListener l) {
        H5Log.d(TAG,"setListener");
        // Events raised before this call are not replayed.
        mListener = l;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }


}
