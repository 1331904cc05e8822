/*
 * Keeps the personal avatar footer's root LinearLayout in mRoot and returns it from getRoot for
 * ViewBinding.
 */
package com.dalriro.health.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPersonalAvatarFooterBinding implements ViewBinding {

  @NonNull
  private LinearLayout mRoot;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return mRoot;
  }
}
