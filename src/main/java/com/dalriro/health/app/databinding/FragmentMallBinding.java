/*
 * Wraps the fragment_mall layout, whose root must be a FrameLayout, in a view binding that exposes
 * only that root.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class FragmentMallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMallBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when rootView is not a FrameLayout.
    return new FragmentMallBinding((FrameLayout) rootView);
  }
}
