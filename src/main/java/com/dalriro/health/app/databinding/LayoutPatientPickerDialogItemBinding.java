/*
 * Keeps the patient-picker dialog item's root FrameLayout in mRoot and returns it from getRoot for
 * ViewBinding.
 */
package com.dalriro.health.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutPatientPickerDialogItemBinding implements ViewBinding {

  @NonNull
  private FrameLayout mRoot;

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return mRoot;
  }
}
