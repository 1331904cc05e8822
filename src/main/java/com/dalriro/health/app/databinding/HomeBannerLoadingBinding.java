/*
 * Wraps a layout whose root is a RelativeLayout and exposes only that root, with no child
 * references.
 */
package com.dalriro.health.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeBannerLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HomeBannerLoadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The cast is unchecked, so a root that is not a RelativeLayout throws ClassCastException.
   */
  @NonNull
  public static HomeBannerLoadingBinding bind(@NonNull View rootView) {
    return new HomeBannerLoadingBinding((RelativeLayout) rootView);
  }
}
