// Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java, not served by any registry; its
// decoder is native code). The player takes its settings and source, but never prepares, so none
// of its listeners is ever told anything.
// A media player and its listeners.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    long getDuration();
}
