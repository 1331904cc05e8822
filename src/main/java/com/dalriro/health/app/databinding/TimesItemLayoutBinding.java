/*
 * Implements ViewBinding where the root is a single TextView; getRoot returns that rootView field
 * unchanged.
 */
package com.dalriro.health.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TimesItemLayoutBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
