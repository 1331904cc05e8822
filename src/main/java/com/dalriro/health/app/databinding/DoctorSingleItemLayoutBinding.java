/*
 * Exposes the app's own CardView widget as a view binding root, and getRoot returns the stored
 * rootView field unchanged.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.cardview.CardView;

public final class DoctorSingleItemLayoutBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

}
