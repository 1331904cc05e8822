/*
 * Gives the view-binding contract for a layout rooted in a CardView; getRoot returns the held
 * rootCard field.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemSchedulingLayoutBinding implements ViewBinding {

  @NonNull
  private CardView rootCard;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }
}
