/*
 * Overlay controls for a floating picture-in-picture video player, plugged into the player through
 * ControlWrapper and IControlComponent. Each constructor inflates the same layout and routes
 * clicks on the play, close and skip buttons to onClick. onPlayStateChanged switches the play
 * button and loading bar between player states, and the wrapper passed to attach serves play
 * toggling and the buffered state. Close and skip act through the PIPManager singleton: close
 * releases the player and removes the float window, and skip opens the activity class PIPManager
 * holds.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalriro.health.app.R;
import com.dalriro.health.app.utils.PIPManager;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

public class PipControlView extends FrameLayout implements IControlComponent, View.OnClickListener {

    private ImageView playButton;
    private ProgressBar loadingBar;
    private ImageView closeButton;

    /**
     * Null until attach runs. togglePlay and the buffered state use it without a check, so attach
     * must come before either.
     */
    private ControlWrapper controlWrapper;

    public PipControlView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        playButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    public PipControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        playButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    public PipControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_controller, this, true);
        playButton = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The early returns avoid restarting the animation when the button is already in the
        // target state.
        if (isVisible) {
            if (playButton.getVisibility() == VISIBLE) {
                return;
            }
            playButton.setVisibility(VISIBLE);
            playButton.startAnimation(anim);
        } else {
            if (playButton.getVisibility() == GONE) {
                return;
            }
            playButton.setVisibility(GONE);
            playButton.startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            // On error, both the play button and the loading bar are hidden and this view is
            // raised above its siblings.
            case VideoView.STATE_ERROR:
                loadingBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
                bringToFront();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PAUSED:
                // Selected is false when idle or paused and true while playing. The play button is
                // shown only in the idle and paused states.
                playButton.setSelected(false);
                playButton.setVisibility(VISIBLE);
                loadingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                break;
                // Completion only raises the view; the button and bar keep whatever visibility the
                // previous state left.
                case VideoView.STATE_PLAYBACK_COMPLETED:
                bringToFront();
                break;
            case VideoView.STATE_BUFFERED:
                playButton.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                // After buffering, the selected flag is read back from the wrapper rather than
                // assumed to be playing.
                playButton.setSelected(controlWrapper.isPlaying());
                break;
        }
    }

    /**
     * Player mode, progress and lock changes are all ignored by this overlay.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            // The player is released before the float window that holds it is removed.
            PIPManager.getInstance().release();
            PIPManager.getInstance().removeFloatWindow();
        } else if (id == R.id.start_play) {
            controlWrapper.togglePlay();
        } else if (id == R.id.btn_skip){
            // Skip does nothing when PIPManager has no activity class stored.
            if (PIPManager.getInstance().getPipClass() != null){
                Intent intent = new Intent(getContext(), PIPManager.getInstance().getPipClass());
                // The new-task flag lets startActivity run from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }
}
