/*
 * A binding whose root view is a Banner, which getRoot returns as it is.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.banner.Banner;

public final class HomeBannerBinding implements ViewBinding {
  @NonNull
  private Banner rootView;

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }
}
