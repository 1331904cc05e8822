/*
 * Exposes a LinearLayoutCompat root view through the ViewBinding contract; getRoot returns the
 * stored field, and no child views or factories are declared.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class VideoFooterLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
