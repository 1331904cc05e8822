/*
 * Wraps the app's EssayView as a ViewBinding root, and getRoot returns the private rootView field
 * as stored.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.widget.EssayView;

public final class EssayItemBinding implements ViewBinding {
  @NonNull
  private EssayView rootView;

  @Override
  @NonNull
  public EssayView getRoot() {
    return rootView;
  }

}
