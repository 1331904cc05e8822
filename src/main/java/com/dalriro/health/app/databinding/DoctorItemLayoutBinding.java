/*
 * Gives a RelativeLayout-typed view binding root, and getRoot reads and returns the private
 * rootView field directly.
 */
package com.dalriro.health.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DoctorItemLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
