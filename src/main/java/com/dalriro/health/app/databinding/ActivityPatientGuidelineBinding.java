/*
 * Wraps the activity_patient_guideline layout, rooted in a ConstraintLayout, in an object with
 * final references to a header, a FrameLayout and a CardView. Either inflate overload creates the
 * tree and passes it to bind. bind checks each id in turn and calls the private constructor only
 * when all three are present, so every field is non-null in any instance.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;
import com.dalriro.health.app.widget.header.CommonHeader;

public final class ActivityPatientGuidelineBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so the layout's root must be that class
   * or the cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final CommonHeader commonHeader;

  /**
   * This class only finds the FrameLayout; nothing here adds views to it or changes it.
   */
  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final FrameLayout fragmentPatientGuideline;

  @SuppressWarnings("NullableProblems") // View binding cannot validate nullability of field.
  @NonNull
  public final CardView layoutGuideContent;

  private ActivityPatientGuidelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonHeader commonHeader, @NonNull FrameLayout fragmentPatientGuideline,
      @NonNull CardView layoutGuideContent) {
    this.rootView = rootView;
    this.commonHeader = commonHeader;
    this.fragmentPatientGuideline = fragmentPatientGuideline;
    this.layoutGuideContent = layoutGuideContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so root is the layout root that bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_patient_guideline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientGuidelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks common_header, then fragment_patient_guideline, then layout_guide_content. The first
    // null stops the search, and id still names that view for the message below.
    missingId: {
      id = R.id.common_header;
      CommonHeader commonHeader = rootView.findViewById(id);
      if (commonHeader == null) {
        break missingId;
      }

      id = R.id.fragment_patient_guideline;
      FrameLayout fragmentPatientGuideline = rootView.findViewById(id);
      if (fragmentPatientGuideline == null) {
        break missingId;
      }

      id = R.id.layout_guide_content;
      CardView layoutGuideContent = rootView.findViewById(id);
      if (layoutGuideContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The argument order must match the
      // constructor's parameter order.
      return new ActivityPatientGuidelineBinding((ConstraintLayout) rootView, commonHeader,
          fragmentPatientGuideline, layoutGuideContent);
    }
    // Converts the stored id into its resource name, so the exception says which view is missing
    // rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
