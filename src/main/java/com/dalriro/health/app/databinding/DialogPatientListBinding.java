/*
 * Declares typed references to the add-patient button, the close icon and the patient list for the
 * dialog_patient_list layout, and leaves rebinding to a ViewDataBinding subclass. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id. Overloads
 * without a component pass DataBindingUtil's default component. The data binding runtime supplies
 * the concrete instance, such as DialogPatientListBindingImpl.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.ui.report.widget.MaxHeightRecyclerView;

public abstract class DialogPatientListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAddPatient;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaxHeightRecyclerView rvPatient;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * DialogPatientListBindingImpl passes 0. The three views arrive already cast by the subclass
   * from its binding slots.
   */
  protected DialogPatientListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAddPatient, AppCompatImageView ivClose,
      MaxHeightRecyclerView rvPatient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddPatient = btnAddPatient;
    this.ivClose = ivClose;
    this.rvPatient = rvPatient;
  }

    @NonNull
    public static DialogPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is forwarded unchanged, so with true the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogPatientListBinding>inflateInternal(inflater, R.layout.dialog_patient_list, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPatientListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPatientListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is always inflated detached.
        return ViewDataBinding.<DialogPatientListBinding>inflateInternal(inflater, R.layout.dialog_patient_list, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DialogPatientListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPatientListBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPatientListBinding) bind(component, view, R.layout.dialog_patient_list);
    }
}
