package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.cardview.CardView;

/**
 * rootView is never assigned in this class, so getRoot returns null unless it is set elsewhere.
 */
public final class LayoutPushBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
