/*
 * Typed base for the binding of the item_search_result_doctor_view layout. It holds the one view
 * the layout gives an id, viewLine, and an untyped doctor variable. Its static inflate and bind
 * methods pass the default binding component to the library's inflateInternal or bind, which build
 * the concrete binding for this layout. The doctor value can be read here but is set only through
 * the subclass, which also flags it for rebinding.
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
 * One doctor in the search results.
 */
public abstract class ItemSearchResultDoctorViewBinding extends ViewDataBinding {
  /**
   * Filled from the view with id view_line when the layout is mapped, and final, so it names the
   * same view for the life of the binding.
   */
  @NonNull
  public final android.view.View viewLine;

  /**
   * Typed as Object, so setDoctor accepts any value, including null; it stays null until the first
   * setDoctor call.
   */
  @Bindable
  protected java.lang.Object mDoctor;

  protected ItemSearchResultDoctorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLine = viewLine;
  }

  public abstract void setDoctor(@Nullable java.lang.Object doctor);

  @Nullable
  public java.lang.Object getDoctor() {
    return mDoctor;
  }

  @NonNull
  public static ItemSearchResultDoctorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same result as the four-argument overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultDoctorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated root is added to root; if false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemSearchResultDoctorViewBinding>inflateInternal(inflater, R.layout.item_search_result_doctor_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultDoctorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultDoctorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ItemSearchResultDoctorViewBinding>inflateInternal(inflater, R.layout.item_search_result_doctor_view, null, false, component);
  }

  public static ItemSearchResultDoctorViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultDoctorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_search_result_doctor_view.
    return (ItemSearchResultDoctorViewBinding)bind(component, view, R.layout.item_search_result_doctor_view);
  }
}
