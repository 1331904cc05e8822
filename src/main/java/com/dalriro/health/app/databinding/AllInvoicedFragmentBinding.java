/*
 * Exposes a RefreshLayout, the project's own widget, as the ViewBinding root through getRoot; no
 * child views are held.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.refreshlayout.RefreshLayout;

public final class AllInvoicedFragmentBinding implements ViewBinding {
  @NonNull
  private RefreshLayout rootView;

  @Override
  @NonNull
  public RefreshLayout getRoot() {
    return rootView;
  }
}
