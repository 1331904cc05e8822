/*
 * Implements ViewBinding with just a getRoot method, which returns the private RecyclerView held
 * in its rootView field.
 */
package com.dalriro.health.app.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FilmPopLayoutBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
