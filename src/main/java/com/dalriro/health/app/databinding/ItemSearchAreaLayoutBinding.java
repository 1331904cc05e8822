/*
 * Gives the view-binding contract for a layout rooted in a LinearLayoutCompat; getRoot returns the
 * held rootView field.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchAreaLayoutBinding implements ViewBinding {

  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
