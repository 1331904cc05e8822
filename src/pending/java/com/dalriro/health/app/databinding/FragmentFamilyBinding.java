/*
 * Exposes a RefreshLayout from the app's own widget package as the root view of this binding
 * through getRoot.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;

public final class FragmentFamilyBinding implements ViewBinding {
  @NonNull
  private RefreshLayout rootView;

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }
}
