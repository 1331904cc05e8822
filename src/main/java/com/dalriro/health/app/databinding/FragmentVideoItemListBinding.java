/*
 * Binds fragment_video_item_list, whose root is itself a RecyclerView, so the binding holds only
 * that list and no child views.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class FragmentVideoItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentVideoItemListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and added by hand, so the RecyclerView is returned rather
    // than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoItemListBinding bind(@NonNull View rootView) {
    // A root of any other type fails this cast.
    return new FragmentVideoItemListBinding((RecyclerView) rootView);
  }
}
