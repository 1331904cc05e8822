/*
 * Keeps the permission notification layout's root, an app CardView widget, in mRoot and returns it
 * from getRoot for ViewBinding.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.cardview.CardView;

public final class LayoutPermissionNotificationBinding implements ViewBinding {

  @NonNull
  private CardView mRoot;

  @NonNull
  @Override
  public CardView getRoot() {
    return mRoot;
  }

}
