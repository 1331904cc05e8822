/*
 * Wraps a LinearLayout root for ViewBinding; getRoot returns the rootView field directly, with no
 * child views bound.
 */
package com.dalriro.health.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
