/*
 * Implements ViewBinding whose root is a ShimmerLayout; getRoot returns the rootView field, and no
 * child views are declared.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ViewholderShimmerBinding implements ViewBinding {
  @NonNull
  private ShimmerLayout rootView;

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }
}
