/*
 * Wraps the patient picker footer layout and exposes its add-patient text view next to the
 * ConstraintLayout root. Both inflate overloads lead to bind, which resolves the one required
 * child by id and throws a NullPointerException naming that id when the child is absent.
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

public final class LayoutPickerPatientFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView addPatient;

  private LayoutPickerPatientFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView addPatient) {
    this.rootView = rootView;
    this.addPatient = addPatient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerPatientFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated detached and the root element's
    // layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerPatientFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_picker_patient_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerPatientFooterBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail in this block, so after a break id is always R.id.add_patient.
    missingId: {
      id = R.id.add_patient;
      AppCompatTextView addPatient = rootView.findViewById(id);
      if (addPatient == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout.
      return new LayoutPickerPatientFooterBinding((ConstraintLayout) rootView, addPatient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
