/*
 * Exposes a TreasureBox as the root of a view binding: getRoot returns whatever the rootView field
 * currently holds.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.treasurebox.TreasureBox;

public final class DiscoveryDotLayoutBinding implements ViewBinding {
  @NonNull
  private TreasureBox rootView;

  @Override
  @NonNull
  public TreasureBox getRoot() {
    return rootView;
  }
}
