package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the mall layout; exposes only its root FrameLayout.
 */
public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Nothing in this class assigns rootView, so this can return null in spite of @NonNull.
    return rootView;
  }
}
