/*
 * Holds the project's Banner widget as the ViewBinding root and returns it from getRoot.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.banner.Banner;

public final class BannerBinding implements ViewBinding {
  @NonNull
  private Banner rootView;

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }
}
