/*
 * Ties a MediaPlayer to the view's SurfaceTexture, which may appear before or after the player
 * exists. setDataSource attaches a Surface at once if the texture is already available; otherwise
 * onSurfaceTextureAvailable does it later. Preparation is asynchronous, so play() only records
 * playRequested until the prepared listener starts playback. updateMatrix reapplies the scale
 * whenever the view or video size changes, and release() frees player and surface on a new source,
 * a failed open or detachment.
 */
package com.dalriro.health.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays a video (for example a clip bundled as a raw resource) on a TextureView, scaled to fill
 * the view (CENTER_CROP) or stretched (FIT_XY), optionally looping. play() starts or resumes once
 * the player is prepared; pause() pauses it.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

  public enum ScaleType {
    CENTER_CROP,
    FIT_XY
  }

  /**
   * Null before setDataSource, after a failed open and after detachment.
   */
  private MediaPlayer mediaPlayer;
  private Surface videoSurface;
  private ScaleType scaleType = ScaleType.CENTER_CROP;
  private boolean looping;
  /**
   * Set by the prepared listener and cleared by release; start and pause are called only while it
   * is true.
   */
  private boolean prepared;
  /**
   * Holds the last play or pause call, so a play made before preparation takes effect once the
   * player is ready.
   */
  private boolean playRequested;
  private int videoWidth;
  private int videoHeight;

  public TextureVideoView(Context context) {
    this(context, null);
  }

  public TextureVideoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setSurfaceTextureListener(this);
  }

  public void setDataSource(Context context, Uri uri) {
    // Any previous player and surface are freed first, so each source gets a fresh player.
    release();
    mediaPlayer = new MediaPlayer();
    // The stored looping flag is applied to the new player, so setLooping may be called before or
    // after setDataSource.
    mediaPlayer.setLooping(looping);
    mediaPlayer.setOnPreparedListener(mp -> {
      prepared = true;
      videoWidth = mp.getVideoWidth();
      videoHeight = mp.getVideoHeight();
      updateMatrix();
      if (playRequested) {
        mp.start();
      }
    });
    mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
      videoWidth = width;
      videoHeight = height;
      updateMatrix();
    });
    try {
      mediaPlayer.setDataSource(context, uri);
      // When the texture is not yet available, the surface is attached later in
      // onSurfaceTextureAvailable.
      if (isAvailable()) {
        // Frees any surface from an earlier attach before wrapping the texture again.
        releaseSurface();
        videoSurface = new Surface(getSurfaceTexture());
        mediaPlayer.setSurface(videoSurface);
      }
      mediaPlayer.prepareAsync();
    } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
      // The clip cannot be opened: the view stays empty.
      release();
    }
  }

  public ScaleType getScaleType() {
    return scaleType;
  }

  public void setScaleType(ScaleType scaleType) {
    this.scaleType = scaleType;
    // Takes effect at once when both sizes are known; otherwise it waits for the next size
    // callback.
    updateMatrix();
  }

  public boolean isLooping() {
    return looping;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
    if (mediaPlayer != null) {
      mediaPlayer.setLooping(looping);
    }
  }

  public void play() {
    playRequested = true;
    // Before preparation, this only records the request.
    if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
      mediaPlayer.start();
    }
  }

  public void pause() {
    playRequested = false;
    if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
  }

  public boolean isPlaying() {
    return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
  }

  private void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    releaseSurface();
    prepared = false;
  }

  private void releaseSurface() {
    if (videoSurface != null) {
      videoSurface.release();
      videoSurface = null;
    }
  }

  private void updateMatrix() {
    float viewWidth = getWidth();
    float viewHeight = getHeight();
    // With any size at zero (before layout, or before the video size is known), the current
    // transform is kept; later size callbacks run this again.
    if (viewWidth == 0 || viewHeight == 0 || videoWidth == 0 || videoHeight == 0) {
      return;
    }
    Matrix matrix = new Matrix();
    if (scaleType == ScaleType.CENTER_CROP) {
      // The texture is stretched to the view; undo that and scale up so the video covers it.
      float scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
      float sx = videoWidth * scale / viewWidth;
      float sy = videoHeight * scale / viewHeight;
      matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
    }
    // For FIT_XY this is the identity matrix, which leaves the texture stretched to the view.
    setTransform(matrix);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    updateMatrix();
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    // Without a player there is nothing to attach; setDataSource attaches the surface when it
    // creates one.
    if (mediaPlayer != null) {
      releaseSurface();
      videoSurface = new Surface(surface);
      mediaPlayer.setSurface(videoSurface);
    }
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    updateMatrix();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    if (mediaPlayer != null) {
      // The player is detached before its surface is released.
      mediaPlayer.setSurface(null);
    }
    releaseSurface();
    // true lets the TextureView release the SurfaceTexture itself.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Leaving the window frees the player, so playing again needs a new setDataSource.
    release();
  }
}
