/*
 * Declares three bindable values for item_appointment_doctor_tab_view (selected, unusedTimes and
 * item) and leaves their setters to a concrete subclass. Every inflate and bind overload ends in
 * inflateInternal or the base bind, using this layout id. The overloads without a component pass
 * DataBindingUtil's default component; the deprecated ones let the caller supply their own.
 */
package com.dalriro.health.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalriro.health.app.R;

/**
 * One department tab of the doctor list.
 */
public abstract class ItemAppointmentDoctorTabViewBinding extends ViewDataBinding {
  /**
   * Boxed, so the value may be null. Readers must handle null separately from false.
   */
  @Bindable
  protected java.lang.Boolean mSelected;

  @Bindable
  protected java.lang.Integer mUnusedTimes;

  /**
   * Typed as Object, so any value can be stored here. What a binding pass makes of it depends on
   * its runtime type.
   */
  @Bindable
  protected java.lang.Object mItem;

  /**
   * No views are passed up, so this class exposes no id'd views from the layout as fields.
   */
  protected ItemAppointmentDoctorTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelected(@Nullable java.lang.Boolean selected);

  @Nullable
  public java.lang.Boolean getSelected() {
    return mSelected;
  }

  public abstract void setUnusedTimes(@Nullable java.lang.Integer unusedTimes);

  @Nullable
  public java.lang.Integer getUnusedTimes() {
    return mUnusedTimes;
  }

  public abstract void setItem(@Nullable java.lang.Object item);

  @Nullable
  public java.lang.Object getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAppointmentDoctorTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppointmentDoctorTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppointmentDoctorTabViewBinding>inflateInternal(inflater, R.layout.item_appointment_doctor_tab_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching. The caller adds the returned root to a
   * container itself.
   */
  @NonNull
  public static ItemAppointmentDoctorTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAppointmentDoctorTabViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemAppointmentDoctorTabViewBinding>inflateInternal(inflater, R.layout.item_appointment_doctor_tab_view, null, false, component);
  }

  /**
   * Uses the default component. The deprecated overload below does the cast to this type.
   */
  public static ItemAppointmentDoctorTabViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAppointmentDoctorTabViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // class.
    return (ItemAppointmentDoctorTabViewBinding)bind(component, view, R.layout.item_appointment_doctor_tab_view);
  }
}
