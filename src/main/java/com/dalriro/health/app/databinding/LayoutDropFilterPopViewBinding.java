/*
 * Wraps the drop filter pop layout: a ConstraintLayout root holding a mask View, a
 * MaxHeightRecyclerView list and a top line View. inflate builds the tree without attaching it,
 * adds it to the parent only on request, and hands it to bind. bind checks the three ids in order
 * and builds the binding only when every one resolves.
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
import com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView;

public final class LayoutDropFilterPopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mask;

  @NonNull
  public final MaxHeightRecyclerView recFilter;

  @NonNull
  public final View viewLineTop;

  private LayoutDropFilterPopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mask, @NonNull MaxHeightRecyclerView recFilter,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.mask = mask;
    this.recFilter = recFilter;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropFilterPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropFilterPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_drop_filter_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropFilterPopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the check, so a break leaves id naming the first
    // missing view; for example, if mask resolves but rec_filter does not, the error names
    // rec_filter.
    missingId: {
      id = R.id.mask;
      View mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rec_filter;
      MaxHeightRecyclerView recFilter = rootView.findViewById(id);
      if (recFilter == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutDropFilterPopViewBinding((ConstraintLayout) rootView, mask, recFilter,
          viewLineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
