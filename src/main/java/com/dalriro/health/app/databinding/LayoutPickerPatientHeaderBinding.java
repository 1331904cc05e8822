/*
 * Gives typed access to the patient picker header layout: an all-patients container, its icon, a
 * checked marker and a name text. The two inflate overloads build the tree and hand it to bind.
 * bind resolves the four children in order and returns a binding only when every one is found;
 * otherwise it reports the first missing id in a NullPointerException.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

public final class LayoutPickerPatientHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allPatient;

  @NonNull
  public final AppCompatImageView icPatientAll;

  @NonNull
  public final AppCompatImageView imgChecked;

  @NonNull
  public final AppCompatTextView name;

  private LayoutPickerPatientHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allPatient, @NonNull AppCompatImageView icPatientAll,
      @NonNull AppCompatImageView imgChecked, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.allPatient = allPatient;
    this.icPatientAll = icPatientAll;
    this.imgChecked = imgChecked;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerPatientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent, so nothing is attached and the parent is
    // never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerPatientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, and the view is attached below only on request, so the
    // returned root is always the header view itself.
    View root = inflater.inflate(R.layout.layout_picker_patient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerPatientHeaderBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so the error names the missing one
    int id;
    // Lookups run in the order all_patient, ic_patient_all, imgChecked, name. If both imgChecked
    // and name are missing, the error names imgChecked, because that lookup fails first.
    missingId: {
      id = R.id.all_patient;
      ConstraintLayout allPatient = rootView.findViewById(id);
      if (allPatient == null) {
        break missingId;
      }

      id = R.id.ic_patient_all;
      AppCompatImageView icPatientAll = rootView.findViewById(id);
      if (icPatientAll == null) {
        break missingId;
      }

      id = R.id.imgChecked;
      AppCompatImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The private constructor is reached only here, after all four lookups returned non-null
      // views; rootView must be a ConstraintLayout for the cast.
      return new LayoutPickerPatientHeaderBinding((ConstraintLayout) rootView, allPatient,
          icPatientAll, imgChecked, name);
    }
    // Reached only through a break, so id is never left unset when getResourceName runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
