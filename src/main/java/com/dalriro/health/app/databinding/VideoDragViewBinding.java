/*
 * Binds the draggable video layout: a FrameLayout root that holds a video view and a head area
 * made of an image, a background view and a ConstraintLayout. Only the three-argument inflate is
 * declared. It inflates R.layout.video_drag_view and hands the root to bind, which looks up four
 * views by id and throws at the first one missing, so a binding that is returned has every field
 * set.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class VideoDragViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView headImage;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final View headBackground;

  @NonNull
  public final TXCloudVideoView videoView;

  private VideoDragViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView headImage,
      @NonNull ConstraintLayout headLayout, @NonNull View headBackground,
      @NonNull TXCloudVideoView videoView) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.headLayout = headLayout;
    this.headBackground = headBackground;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root for bind to cast, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.video_drag_view, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDragViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, in the order iv_head, layout_head, v_head_bg, video_view, so
    // after a break it names the first view that is absent.
    missingId: {
      id = R.id.iv_head;
      AppCompatImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.v_head_bg;
      View headBackground = rootView.findViewById(id);
      if (headBackground == null) {
        break missingId;
      }

      id = R.id.video_view;
      TXCloudVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoDragViewBinding((FrameLayout) rootView, headImage, headLayout,
          headBackground, videoView);
    }
    // Converts the numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
