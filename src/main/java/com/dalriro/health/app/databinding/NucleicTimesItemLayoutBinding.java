/*
 * Implements ViewBinding where the root itself is a TextView; getRoot returns the rootView field
 * typed as TextView.
 */
package com.dalriro.health.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NucleicTimesItemLayoutBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
