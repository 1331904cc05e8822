/*
 * Implements ViewBinding for a layout whose root is a ListView, returning the root field from
 * getRoot.
 */
package com.dalriro.health.app.databinding;

import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutListBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private ListView root;

  @Override
  @NonNull
  public ListView getRoot() {
    return root;
  }

}
