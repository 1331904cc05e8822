/*
 * Binds fragment_video_item, whose LinearLayout root is the only view the binding keeps; no child
 * views are looked up.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class FragmentVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentVideoItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so the returned root is the item view
    // itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoItemBinding bind(@NonNull View rootView) {
    // No lookups are needed; a root that is not a LinearLayout fails the cast.
    return new FragmentVideoItemBinding((LinearLayout) rootView);
  }
}
