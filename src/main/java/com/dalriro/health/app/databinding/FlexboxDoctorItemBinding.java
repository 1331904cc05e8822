/*
 * Declares the data-binding holder for R.layout.flexbox_doctor_item and exposes its single
 * TextView, textDepartment. Every inflate overload funnels into ViewDataBinding.inflateInternal,
 * and the bind overloads funnel into ViewDataBinding.bind, always with that layout id. When no
 * component is given, DataBindingUtil.getDefaultComponent is supplied. The library builds the
 * instance, and the result is cast back to this type.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FlexboxDoctorItemBinding extends ViewDataBinding {


  @NonNull
  public final TextView textDepartment;



  /**
   * Subclasses supply the views already found; _bindingComponent, _root and _localFieldCount go
   * straight to ViewDataBinding.
   */
  protected FlexboxDoctorItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView textDepartment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textDepartment = textDepartment;
  }

    @NonNull
    public static FlexboxDoctorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Supplies the default binding component, so most callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlexboxDoctorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Parent, attach flag and component are forwarded unchanged together with the layout id.
        return ViewDataBinding.<FlexboxDoctorItemBinding>inflateInternal(inflater, R.layout.flexbox_doctor_item, root, attachToRoot, component);
    }

    @NonNull
    public static FlexboxDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FlexboxDoctorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the view comes
        // back detached.
        return ViewDataBinding.<FlexboxDoctorItemBinding>inflateInternal(inflater, R.layout.flexbox_doctor_item, null, false, component);
    }

    /**
     * Binds a view already inflated from flexbox_doctor_item, using the default component.
     */
    public static FlexboxDoctorItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlexboxDoctorItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the base binding type.
        return (FlexboxDoctorItemBinding) bind(component, view, R.layout.flexbox_doctor_item);
    }
}
