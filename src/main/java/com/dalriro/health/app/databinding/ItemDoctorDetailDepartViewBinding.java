/*
 * Exposes the single name text view of item_doctor_detail_depart_view as a public final field.
 * There are no bindable variables, so callers set the text directly. Every inflate and bind
 * overload ends in inflateInternal or the base bind with this layout id, and the non-deprecated
 * ones pass DataBindingUtil's default component.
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
 * One department name on the doctor page.
 */
public abstract class ItemDoctorDetailDepartViewBinding extends ViewDataBinding {
  /**
   * No binding expression writes this view; callers set its text.
   */
  @NonNull
  public final android.widget.TextView tvName;

  /**
   * The subclass passes the text view in from slot 1 of the array that mapBindings builds.
   */
  protected ItemDoctorDetailDepartViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ItemDoctorDetailDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoctorDetailDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDoctorDetailDepartViewBinding>inflateInternal(inflater, R.layout.item_doctor_detail_depart_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDoctorDetailDepartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDoctorDetailDepartViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return ViewDataBinding.<ItemDoctorDetailDepartViewBinding>inflateInternal(inflater, R.layout.item_doctor_detail_depart_view, null, false, component);
  }

  public static ItemDoctorDetailDepartViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDoctorDetailDepartViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the binding mapper resolves this layout id to a subclass of this
    // class.
    return (ItemDoctorDetailDepartViewBinding)bind(component, view, R.layout.item_doctor_detail_depart_view);
  }
}
