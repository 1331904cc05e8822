/*
 * Gives the view-binding contract for a layout whose root is a TextView; getRoot hands back the
 * held rootView field.
 */
package com.dalriro.health.app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReportOperationLayoutBinding implements ViewBinding {

  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
