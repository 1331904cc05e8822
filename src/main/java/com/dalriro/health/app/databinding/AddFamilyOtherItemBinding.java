/*
 * Holds a TextView as the whole bound layout and returns it from getRoot to satisfy ViewBinding.
 */
package com.dalriro.health.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AddFamilyOtherItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
