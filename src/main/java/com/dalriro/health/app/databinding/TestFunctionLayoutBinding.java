/*
 * Exposes a LinearLayoutCompat root through ViewBinding; getRoot returns the stored rootView field
 * and holds no child views.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TestFunctionLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
