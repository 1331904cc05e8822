/*
 * Cover layer placed over a video before and around playback, made of a thumbnail, start icon,
 * loading bar, mask, bottom bar, eye icon and mobile-network warning. onPlayStateChanged drives
 * it: the full cover when idle, only the loading bar while preparing, and the warning when a start
 * is aborted. It hides the whole view for playing, paused, buffering, buffered, completion and
 * error. Each constructor inflates the same layout and wires the warning's button to allow
 * mobile-network playback and retry the start. The other public methods resize the start icon,
 * load the thumbnail, toggle cover or eye visibility, and drive playback through the wrapper from
 * attach.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.DensityUtils;
import com.dalriro.health.app.utils.GlideUtil;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PrepareView extends FrameLayout implements IControlComponent {

    private IconFont eyeIcon;
    private ImageView startPlayView;
    private ImageView thumbView;
    private ProgressBar loadingBar;
    private FrameLayout netWarningLayout;
    /**
     * Null until attach runs. isPlaying, start and pause check for null, while togglePlay, the
     * setClickStart listener and the warning button call it directly.
     */
    private ControlWrapper controlWrapper;
    private ConstraintLayout bottomLayout;
    private View maskView;

    public PrepareView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.zy_video_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomLayout = findViewById(R.id.bottomView);
        maskView = findViewById(R.id.v_mask);
        eyeIcon = findViewById(R.id.ic_eyes);
        // Hides the warning and records on the shared VideoViewManager that mobile-network
        // playback is allowed, then starts playback again.
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.zy_video_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomLayout = findViewById(R.id.bottomView);
        maskView = findViewById(R.id.v_mask);
        eyeIcon = findViewById(R.id.ic_eyes);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.zy_video_prepare_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        netWarningLayout = findViewById(R.id.net_warning_layout);
        bottomLayout = findViewById(R.id.bottomView);
        maskView = findViewById(R.id.v_mask);
        eyeIcon = findViewById(R.id.ic_eyes);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                netWarningLayout.setVisibility(GONE);
                VideoViewManager.instance().setPlayOnMobileNetwork(true);
                controlWrapper.start();
            }
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Showing or hiding the controller does not affect this cover.
     */
    @Override

    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    public boolean isPlaying() {
        // Before attach there is no player, so the cover reports not playing.
        if (controlWrapper == null) {
            return false;
        }
        return controlWrapper.isPlaying();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // Once playback has begun, and after error or completion, the whole cover and its mask
            // are hidden.
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
                setVisibility(GONE);
                maskView.setVisibility(GONE);
                break;
            // The cover is raised and shown with only the loading bar. The thumbnail keeps
            // whatever visibility it already had.
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                startPlayView.setVisibility(GONE);
                maskView.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            // Idle restores every part, including a thumbnail that setCoverVisibility may have
            // hidden.
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                startPlayView.setVisibility(VISIBLE);
                maskView.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                bottomLayout.setVisibility(VISIBLE);
                break;
            // Shows the warning and raises it within this view; the other parts keep their
            // previous visibility.
            case VideoView.STATE_START_ABORT:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    public void setCoverVisibility(int visibility) {
        thumbView.setVisibility(visibility);
    }

    public void setIconEyeVisibility(int visibility) {
        eyeIcon.setVisibility(visibility);
    }

    /**
     * The argument goes through dp2px for both sides, so 40 gives a square start icon 40dp wide.
     */
    public void setPlayImageSize(int px) {
        ViewGroup.LayoutParams layoutParams = startPlayView.getLayoutParams();
        layoutParams.width = (int) DensityUtils.dp2px(px);
        layoutParams.height = (int) DensityUtils.dp2px(px);
        startPlayView.setLayoutParams(layoutParams);
    }

    public void setClickStart() {
        // Makes the whole cover a click target that starts playback; attach must have run before
        // the first click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controlWrapper.start();
            }
        });
    }

    public void setThumb(String url) {
        // Loads the URL into the thumbnail through GlideUtil with a corner radius argument of 4.
        GlideUtil.loadImageWithRadius(url, thumbView, 4);
    }

    public void start() {
        if (controlWrapper != null) {
            controlWrapper.start();
        }
    }

    public void pause() {
        if (controlWrapper != null) {
            controlWrapper.pause();
        }
    }

    /**
     * Unlike start and pause, this has no null check, so attach must run first.
     */
    public void togglePlay() {
        controlWrapper.togglePlay();
    }
}
