/*
 * Gives a typed handle for fragment_medical_progress_layout, which exposes no views or variables,
 * so the handle offers only inflate and bind factories that go through ViewDataBinding.
 */
package com.dalriro.health.app.databinding;

import com.dalriro.health.app.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMedicalProgressLayoutBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are passed up; there are no view fields to
   * fill.
   */
  protected FragmentMedicalProgressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

    @NonNull
    public static FragmentMedicalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The short overloads use the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMedicalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching only if requested, and returns its binding cast
        // to this type.
        return ViewDataBinding.<FragmentMedicalProgressLayoutBinding>inflateInternal(inflater, R.layout.fragment_medical_progress_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMedicalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMedicalProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach; the caller places the root.
        return ViewDataBinding.<FragmentMedicalProgressLayoutBinding>inflateInternal(inflater, R.layout.fragment_medical_progress_layout, null, false, component);
    }

    public static FragmentMedicalProgressLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMedicalProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the lookup to return this binding type.
        return (FragmentMedicalProgressLayoutBinding) bind(component, view, R.layout.fragment_medical_progress_layout);
    }
}
