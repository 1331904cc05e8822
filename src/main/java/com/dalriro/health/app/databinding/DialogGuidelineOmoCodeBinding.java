/*
 * Binds the dialog_guideline_omo_code layout, rooted in a ConstraintLayout, to the same three
 * kinds of view as DialogGuidelineMrnCodeBinding: a close image, a ViewPager2 and a RecyclerView
 * named viewpagerIndicator. Both inflate overloads end in bind. bind checks close, viewpager and
 * viewpager_indicator in that order and builds the binding only when all three exist; otherwise it
 * throws a NullPointerException naming the first id that is absent.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalriro.health.app.R;

public final class DialogGuidelineOmoCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final RecyclerView viewpagerIndicator;

  private DialogGuidelineOmoCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull ViewPager2 viewpager,
      @NonNull RecyclerView viewpagerIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.viewpager = viewpager;
    this.viewpagerIndicator = viewpagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidelineOmoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidelineOmoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; the explicit addView below
    // handles attaching.
    View root = inflater.inflate(R.layout.dialog_guideline_omo_code, parent, false);
    // Calling with true and a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidelineOmoCodeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Each failed lookup jumps past the return with id left on that lookup. For example, a layout
    // with close and viewpager but no viewpager_indicator ends with id equal to
    // R.id.viewpager_indicator.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = (ViewPager2) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      RecyclerView viewpagerIndicator = (RecyclerView) rootView.findViewById(id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      return new DialogGuidelineOmoCodeBinding((ConstraintLayout) rootView, close, viewpager,
          viewpagerIndicator);
    }
    // Turns the numeric id into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
