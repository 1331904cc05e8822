/*
 * Binds the dialog_map_view layout, rooted in a ConstraintLayout, to one ScrollScaleImageView
 * exposed as picture. inflate inflates the layout unattached, optionally adds it to the parent,
 * and calls bind. bind either finds the image view or throws a NullPointerException naming the
 * missing id.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.imageview.ScrollScaleImageView;

public final class DialogMapViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the iv_picture id, not an id called picture, so renaming either the field or the
   * id means updating the lookup in bind.
   */
  @NonNull
  public final ScrollScaleImageView picture;

  private DialogMapViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollScaleImageView picture) {
    this.rootView = rootView;
    this.picture = picture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root, so bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // With a single lookup, iv_picture is the only id this error path can report.
    missingId: {
      id = R.id.iv_picture;
      ScrollScaleImageView picture = (ScrollScaleImageView) rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      return new DialogMapViewBinding((ConstraintLayout) rootView, picture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
