/*
 * Implements ViewBinding with a plain View root, which getRoot returns as it is held in the root
 * field.
 */
package com.dalriro.health.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutListPlayerRecyclerviewBinding implements ViewBinding {
  @NonNull
  private View root;

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
