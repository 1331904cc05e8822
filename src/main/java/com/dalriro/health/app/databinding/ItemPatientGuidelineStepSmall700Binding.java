/*
 * Wraps a step layout whose root is a ConstraintLayout and holds typed references to its title,
 * description and insurance-tip views. Both inflate overloads inflate
 * R.layout.item_patient_guideline_step_small_70_0 and pass the new root to bind. bind looks up
 * each child by id and builds the immutable instance, and it can also be called directly on a view
 * that was inflated elsewhere.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class ItemPatientGuidelineStepSmall700Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayInsuranceTips;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView clinicalPageDescription;

  @NonNull
  public final AppCompatTextView descriptionPayInsuranceTips;

  @NonNull
  public final AppCompatTextView stepTitle;

  private ItemPatientGuidelineStepSmall700Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayInsuranceTips, @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView clinicalPageDescription,
      @NonNull AppCompatTextView descriptionPayInsuranceTips,
      @NonNull AppCompatTextView stepTitle) {
    this.rootView = rootView;
    this.clPayInsuranceTips = clPayInsuranceTips;
    this.rootLayout = rootLayout;
    this.clinicalPageDescription = clinicalPageDescription;
    this.descriptionPayInsuranceTips = descriptionPayInsuranceTips;
    this.stepTitle = stepTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall700Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall700Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is the view bind needs; the parent still supplies layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_patient_guideline_step_small_70_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientGuidelineStepSmall700Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing id, so the
    // exception names the first absent view in lookup order. For example, if both description and
    // title are absent, the message names description.
    missingId: {
      id = R.id.cl_pay_insurance_tips;
      ConstraintLayout clPayInsuranceTips = rootView.findViewById(id);
      if (clPayInsuranceTips == null) {
        break missingId;
      }

      // Field names do not match the ids: clinicalPageDescription comes from R.id.description,
      // descriptionPayInsuranceTips from R.id.pay_insurance_tips and stepTitle from R.id.title.
      id = R.id.description;
      AppCompatTextView clinicalPageDescription = rootView.findViewById(id);
      if (clinicalPageDescription == null) {
        break missingId;
      }

      id = R.id.pay_insurance_tips;
      AppCompatTextView descriptionPayInsuranceTips = rootView.findViewById(id);
      if (descriptionPayInsuranceTips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView stepTitle = rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      // rootLayout is the same object as rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemPatientGuidelineStepSmall700Binding((ConstraintLayout) rootView,
          clPayInsuranceTips, rootLayout, clinicalPageDescription, descriptionPayInsuranceTips,
          stepTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
