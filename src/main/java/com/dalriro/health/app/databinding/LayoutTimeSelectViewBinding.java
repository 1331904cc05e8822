/*
 * Gives typed entry points that inflate R.layout.layout_time_select_view, or attach to a view made
 * from it, and return its binding. Each overload ends in one of two ViewDataBinding helpers:
 * inflateInternal for a new view, or bind for an existing one. Because the layout id is fixed, the
 * result can be cast to this type. The overloads without a component pass DataBindingUtil's
 * default component. No child views are exposed as fields, so callers reach them through
 * getRoot().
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
 * Time picker.
 */
public abstract class LayoutTimeSelectViewBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the count is handed straight to ViewDataBinding, which sizes its
   * field tracking from it.
   */
  protected LayoutTimeSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutTimeSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true the new view is added to root. If false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  @Deprecated
  public static LayoutTimeSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimeSelectViewBinding>inflateInternal(inflater, R.layout.layout_time_select_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTimeSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the view is neither attached nor given layout parameters from a
   * parent.
   */
  @NonNull
  @Deprecated
  public static LayoutTimeSelectViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTimeSelectViewBinding>inflateInternal(inflater, R.layout.layout_time_select_view, null, false, component);
  }

  public static LayoutTimeSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding is looked up by the layout id, so view must be the root of a
   * layout_time_select_view tree for the cast to hold.
   */
  @Deprecated
  public static LayoutTimeSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTimeSelectViewBinding)bind(component, view, R.layout.layout_time_select_view);
  }
}
