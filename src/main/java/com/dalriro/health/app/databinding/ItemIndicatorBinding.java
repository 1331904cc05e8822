/*
 * Implements ViewBinding for a FrameLayout-rooted layout; getRoot returns whatever the rootView
 * field holds.
 */
package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIndicatorBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
