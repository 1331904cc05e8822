/*
 * Implements ViewBinding over the app's RefreshLayout widget as root; getRoot returns the stored
 * rootView field directly, with no child lookups.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;

public final class UninvoicedListFragmentBinding implements ViewBinding {
  @NonNull
  private RefreshLayout rootView;

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }
}
