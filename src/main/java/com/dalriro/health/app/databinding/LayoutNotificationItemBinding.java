/*
 * Keeps the notification item's root ConstraintLayout in mRoot and returns it from getRoot, the
 * single method ViewBinding requires.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutNotificationItemBinding implements ViewBinding {

  @NonNull
  private ConstraintLayout mRoot;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return mRoot;
  }
}
