/*
 * Gives callers typed fields for the fullscreen strip's views so they don't repeat id lookups.
 * inflate builds the view tree and passes its root to bind. bind finds the two children by id and
 * wraps them, with the root, in a new instance. The private constructor sets each field once.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * The strip over a fullscreen video (layout layout_full_screen_view): back icon and page title.
 */
public final class LayoutFullScreenViewBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @NonNull
  public final ImageView iconVideoBack;

  @NonNull
  public final TextView tvVideoTitle;

  private LayoutFullScreenViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView iconVideoBack, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.iconVideoBack = iconVideoBack;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false still lets the inflater give the root layout params
    // suited to that parent. It also makes the call return the inflated root rather than the
    // parent, so bind receives the LinearLayoutCompat itself even when the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.layout_full_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenViewBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new LayoutFullScreenViewBinding((LinearLayoutCompat) rootView,
        rootView.findViewById(R.id.icon_video_back), rootView.findViewById(R.id.tv_video_title));
  }
}
