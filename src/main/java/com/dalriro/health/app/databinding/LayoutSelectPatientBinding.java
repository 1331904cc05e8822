/*
 * Plain view binding for layout_select_patient: bind looks up the two text views by id and uses
 * the root itself as the group, and inflate creates the tree and then calls bind. A missing view
 * ends the lookup with a NullPointerException that names the absent resource.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dalriro.health.app.R;

/**
 * Binding for layout_select_patient (widget/PatientSelectView): the row that opens the patient
 * picker, the selected patient's name and the "choose"/"add family" label.
 */
public final class LayoutSelectPatientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupSelect;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView tvSelect;

  private LayoutSelectPatientBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupSelect, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView tvSelect) {
    this.rootView = rootView;
    this.groupSelect = groupSelect;
    this.name = name;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectPatientBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes of the root LinearLayout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectPatientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding the view afterwards keeps the parent's layout
    // parameters on root while bind still receives the root itself; parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_select_patient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectPatientBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just tried; for example, a layout
    // without tv_select leaves id as R.id.tv_select, and the message names that resource.
    missingId: {
      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_select;
      AppCompatTextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      // The root row is the group that opens the picker.
      LinearLayout groupSelect = (LinearLayout) rootView;
      // The same LinearLayout is both the root returned by getRoot() and groupSelect; the cast
      // above throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutSelectPatientBinding(groupSelect, groupSelect, name, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
