/*
 * Exposes a RelativeLayout root view through the ViewBinding contract, returning the stored field
 * as is.
 */
package com.dalriro.health.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
