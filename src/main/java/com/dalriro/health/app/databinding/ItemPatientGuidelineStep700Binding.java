/*
 * Wraps the views of one inflated layout so callers reach them through typed final fields instead
 * of repeated lookups. inflate builds the view tree from the layout resource and passes it to
 * bind, which finds each required child by ID and throws if any is absent. A caller that already
 * holds the view can call bind directly. Both root and rootContainer point at the same root
 * object.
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

public final class ItemPatientGuidelineStep700Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout payInsuranceTipsLayout;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView payInsuranceTips;

  @NonNull
  public final AppCompatTextView title;

  private ItemPatientGuidelineStep700Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout payInsuranceTipsLayout, @NonNull ConstraintLayout rootContainer,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView payInsuranceTips,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.payInsuranceTipsLayout = payInsuranceTipsLayout;
    this.rootContainer = rootContainer;
    this.description = description;
    this.payInsuranceTips = payInsuranceTips;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPatientGuidelineStep700Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The view is inflated against parent
   * without attaching, so parent's layout params apply, and is then added with addView.
   */
  @NonNull
  public static ItemPatientGuidelineStep700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_patient_guideline_step_70_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientGuidelineStep700Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labeled block with id still set to the ID just tried. The
    // exception therefore names the first missing view in lookup order: a layout lacking
    // description reports that ID even if title is also absent.
    missingId: {
      id = R.id.cl_pay_insurance_tips;
      ConstraintLayout payInsuranceTipsLayout = rootView.findViewById(id);
      if (payInsuranceTipsLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so rootView must be a ConstraintLayout or a
      // ClassCastException is thrown.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pay_insurance_tips;
      AppCompatTextView payInsuranceTips = rootView.findViewById(id);
      if (payInsuranceTips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemPatientGuidelineStep700Binding((ConstraintLayout) rootView,
          payInsuranceTipsLayout, rootContainer, description, payInsuranceTips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
