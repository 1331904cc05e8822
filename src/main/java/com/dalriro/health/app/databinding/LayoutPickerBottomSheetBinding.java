/*
 * Holds typed references to the views of the picker bottom-sheet layout, so callers need no
 * repeated findViewById calls. inflate builds the view tree and passes its root to bind. bind
 * looks up the line, close icon, title, list and top views by id in a fixed order and only then
 * calls the private constructor. If any lookup returns null, bind throws an exception naming that
 * id, so every binding it returns has all fields set.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.IconFont;

public final class LayoutPickerBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final IconFont mClose;

  @NonNull
  public final AppCompatTextView mTvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout top;

  private LayoutPickerBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull IconFont mClose, @NonNull AppCompatTextView mTvTitle,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.line = line;
    this.mClose = mClose;
    this.mTvTitle = mTvTitle;
    this.recyclerView = recyclerView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view to the parent afterwards, so the returned
    // root is the inflated layout and not the parent. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_picker_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // A failed lookup breaks out of this block and skips the constructor call. The return inside
    // is reached only when all five lookups succeed; for example, an absent mTvTitle leaves id at
    // R.id.mTvTitle for the throw below.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mClose;
      IconFont mClose = rootView.findViewById(id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      AppCompatTextView mTvTitle = rootView.findViewById(id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutPickerBottomSheetBinding((ConstraintLayout) rootView, line, mClose, mTvTitle,
          recyclerView, top);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
