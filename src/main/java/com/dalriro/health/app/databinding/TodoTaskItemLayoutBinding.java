/*
 * Implements ViewBinding over the app's own CardView widget as root; getRoot returns the rootView
 * field unchanged.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.cardview.CardView;

public final class TodoTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
