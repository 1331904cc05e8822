/*
 * Gives ViewBinding access to a FrameLayout root: getRoot returns the stored rootView field as it
 * is, with no view lookups.
 */
package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ServiceSmallItemLayoutVipBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
