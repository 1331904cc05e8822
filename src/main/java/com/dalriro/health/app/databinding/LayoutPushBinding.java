/*
 * Wraps the push layout, whose root is a custom CardView, and exposes no child views. inflate
 * builds the tree and passes it to bind. bind only casts the root, so it never fails on a missing
 * child and throws only when the root is not that CardView.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.cardview.CardView;

/**
 * View binding for R.layout.layout_push; getRoot returns its root CardView.
 */
public final class LayoutPushBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private LayoutPushBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches the view by hand, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushBinding bind(@NonNull View rootView) {
    // No child lookups happen, so the constructor runs for any view whose class is this CardView.
    return new LayoutPushBinding((CardView) rootView);
  }
}
